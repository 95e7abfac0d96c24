/*
 * Click handler for a member row's delete button. It asks the presenter to remove that user from
 * the current group and passes along the row's swipe layout. The presenter's result then reaches
 * quitgpSuccess, which closes that row's menu. The handler does nothing while the activity has no
 * group loaded.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.view.View;

import com.milavia.yiqiwan.gps.R;
import com.lib.base.bean.net.GroupInfo;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class QuitClickListener implements View.OnClickListener {
    final UserItemBinder userItemBinder;
    final IViewInjector injector;
    final GroupInfo.UsersBean user;

    QuitClickListener(UserItemBinder userItemBinder, IViewInjector injector, GroupInfo.UsersBean user) {
        this.userItemBinder = userItemBinder;
        this.injector = injector;
        this.user  = user;
    }

    @Override
    public void onClick(View v) {
        if (null == userItemBinder.activity.groupInfo){ return; }
        // Looked up through this row's injector at click time, so the layout passed on is the one
        // in the tapped row.
        SwipeHorizontalMenuLayout swipeMenuLayoutItemView = injector.findViewById(R.id.swipe_image);
        userItemBinder.activity.presenter.quitgp(userItemBinder.activity.groupInfo.getGpid(),user.getUid(), swipeMenuLayoutItemView);
   }
}
