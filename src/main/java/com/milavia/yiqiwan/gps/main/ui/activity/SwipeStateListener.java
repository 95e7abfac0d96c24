/*
 * Records each row's menu state on its UsersBean and triggers a full rebind, so SwipeSetupAction
 * can close the other rows. Only the two end callbacks act; the begin callbacks do nothing.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import com.lib.widget.swipemenu.SwipeMenuLayout;
import com.lib.widget.swipemenu.listener.SwipeSwitchListener;

class SwipeStateListener implements SwipeSwitchListener {
    final SwipeSetupAction setupAction ;
    SwipeStateListener(SwipeSetupAction setupAction) {
        this.setupAction = setupAction;
    }
    @Override
    public void beginMenuClosed(SwipeMenuLayout swipeMenuLayout) {

    }

    @Override
    public void beginMenuOpened(SwipeMenuLayout swipeMenuLayout) {

    }

    @Override
    public void endMenuClosed(SwipeMenuLayout swipeMenuLayout) {
        // Clears only this user's flag; swipedUser still points at this user afterwards.
        setupAction.user.setSwipe(false);
        setupAction.userItemBinder.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void endMenuOpened(SwipeMenuLayout swipeMenuLayout) {
        // Clears the previous holder's flag first, so only the newly opened user has isSwipe true
        // during the rebind.
        if (setupAction.userItemBinder.activity.swipedUser != null){
            setupAction.userItemBinder.activity.swipedUser.setSwipe(false);
        }
        setupAction.user.setSwipe(true);
        setupAction.userItemBinder.activity.swipedUser = setupAction.user;
        setupAction.userItemBinder.activity.adapter.notifyDataSetChanged();
    }
}
