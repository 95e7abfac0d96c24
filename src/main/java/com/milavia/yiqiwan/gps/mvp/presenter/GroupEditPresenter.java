package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.GroupEditView;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;

/**
 * The group edit screen's calls: the groups with their members, quitting, removing a member and
 * renaming.
 */
public class GroupEditPresenter extends MainScreenPresenter<GroupEditView> {

    public GroupEditPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void getgp() {
        call(mainApi.getgp(), false, groups -> view.getgpSuccess(groups));
    }

    /**
     * The caller leaves the group.
     */
    public void quitgp(String gpid) {
        call(mainApi.quitgp(gpid, null), true, group -> view.quitgpSuccess(group));
    }

    /**
     * The owner removes member uid; swipeLayout is that member's row, whose menu closes after.
     */
    public void quitgp(String gpid, String uid, SwipeHorizontalMenuLayout swipeLayout) {
        call(mainApi.quitgp(gpid, uid), true, group -> view.quitgpSuccess(group, swipeLayout));
    }

    public void updategp(String gpid, String name) {
        call(mainApi.updategp(gpid, name), true, group -> view.updategpSuccess(group.getGpname()));
    }
}
