/*
 * Sends a new group's name through MainApi.creategp and passes the group the server returns to the
 * view.
 */
package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.GroupCreateView;

/**
 * Creates a group owned by the caller.
 */
public class GroupCreatePresenter extends MainScreenPresenter<GroupCreateView> {

    public GroupCreatePresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void createGroup(String name) {
        // true shows the loading dialog until the server answers.
        call(mainApi.creategp(name), true, group -> view.createGroupSuccess(group));
    }
}
