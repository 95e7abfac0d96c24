/*
 * Runs the sign-in screen's server calls through RxPresenter.call, each with true as its second
 * argument and a lambda that hands the answer to the view. startApi comes from
 * StartScreenPresenter and mainApi is kept here. reguser sends the stored device token with the
 * openid and name, and bindpushid sends the uid read from a LoginInfo.
 */
package com.milavia.yiqiwan.gps.mvp.presenter;

import android.app.Activity;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.prefs.AppPreferences;

/**
 * The sign-in screen's calls: WeChat sign-in, then the push id, then the VIP state.
 */
public class LoginPresenter extends StartScreenPresenter<LoginContract.LoginView> {

    private final Activity activity;
    private final MainApi mainApi;

    public LoginPresenter(Activity activity, StartApi startApi, MainApi mainApi) {
        super(startApi);
        this.activity = activity;
        this.mainApi = mainApi;
    }

    public void reguser(String openid, String name) {
        call(startApi.reguser(openid, name, AppPreferences.getDeviceTokenInfo()), true,
                loginInfo -> view.reguserSuccess(loginInfo));
    }

    public void bindpushid(String token, LoginInfo loginInfo) {
        // loginInfo must not be null, because getUid is read before the call is made.
        call(mainApi.bindpushid(loginInfo.getUid(), token), true, info -> view.bindPushIdSuccess(info));
    }

    public void checkvip(LocationIntervalBean bean, int hasLocation) {
        call(mainApi.checkvip(bean, hasLocation), true, vipInfo -> {
            // A VIP answer that arrives after the activity started finishing is dropped, so the
            // view never gets it.
            if (!activity.isFinishing()) {
                view.checkvipSuccess(vipInfo);
            }
        });
    }
}
