/*
 * Configures a member row's swipe layout each time the row is bound. Swiping is disabled on the
 * logged-in user's own row. A row whose menu is not marked open is closed while another user holds
 * the open menu. A new SwipeStateListener is then attached to track when the menu opens and
 * closes.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.view.View;

import com.lib.base.prefs.AppPreferences;
import com.lib.base.bean.net.GroupInfo;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SwipeSetupAction implements IViewInjector.Action {
    final UserItemBinder userItemBinder;
    final GroupInfo.UsersBean user;

    SwipeSetupAction(UserItemBinder userItemBinder, GroupInfo.UsersBean user) {
        this.userItemBinder = userItemBinder;
        this.user = user;
    }

    @Override
    public void action(View view) {
        SwipeHorizontalMenuLayout swipeHorizontalMenuLayout = (SwipeHorizontalMenuLayout) view;
        // Compares uids with the login info, so the current user cannot open the delete menu on
        // their own row.
        swipeHorizontalMenuLayout.setSwipeEnable(!AppPreferences.getLoginInfo().getUid().equals(user.getUid()));
        if (!user.isSwipe()) {
            //关闭已展开的
            if(userItemBinder.activity.swipedUser != null && !user.getUid().equals(userItemBinder.activity.swipedUser.getUid())){
                swipeHorizontalMenuLayout.smoothCloseMenu();
            }
        }
        swipeHorizontalMenuLayout.setSwipeListener(new SwipeStateListener(this));
    }
}
