package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.JoinGroupView;

/**
 * Joins the group whose invite code is given (the invite code screen).
 */
public class JoinGroupPresenter extends MainScreenPresenter<JoinGroupView> {

    public JoinGroupPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void joingp(String code) {
        call(mainApi.joingp(code), true, group -> view.joingpSuccess(group));
    }
}
