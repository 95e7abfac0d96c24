/*
 * Binds one member to a row of the group edit list. It sets up the swipe layout, shows the
 * member's name or 我 for the logged-in user, loads the avatar and wires the delete button to
 * QuitClickListener. It holds the GroupEditActivity so those helpers can reach its presenter,
 * group, adapter and swipedUser.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.bean.net.GroupInfo;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class UserItemBinder implements SlimInjector<GroupInfo.UsersBean> {
    final  GroupEditActivity activity ;
    UserItemBinder(GroupEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onInject(final GroupInfo.UsersBean user, IViewInjector injector) {
        // A new action and listener are created on every bind, so a recycled row always refers to
        // the user it currently shows, not an earlier one.
        injector.with(R.id.swipe_image,new SwipeSetupAction(this,user));
        injector.text(R.id.tv_user_name,user.getUid().equals(AppPreferences.getLoginInfo().getUid()) ? "我":user.getName());
        injector.with(R.id.iv_user_icon, new IViewInjector.Action() {
            @Override
            public void action(View view) {
                MapUtils.loadUserHead(user.getHead(), (ImageView) view);
            }
        });
        injector.clicked(R.id.tv_delete,new QuitClickListener(this,injector,user));
    }

}
