/*
 * Extends the start-side presenter, which supplies startApi, and keeps a MainApi for the calls
 * that belong to the main side. Each method runs one request and forwards the parsed answer to the
 * matching view callback.
 */
package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.LoginView;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.prefs.AppPreferences;

/**
 * The password / SMS code screen's calls: the code, sign-in, then the push id and the VIP state.
 */
public class LoginInputPwdPresenter extends StartScreenPresenter<LoginView> {

    private final MainApi mainApi;

    public LoginInputPwdPresenter(StartApi startApi, MainApi mainApi) {
        super(startApi);
        this.mainApi = mainApi;
    }

    public void getphonesms(String phone) {
        // Passes false, so no loading dialog is shown while the SMS code is requested.
        call(startApi.getphonesms(phone), false, answer -> view.getPhoneSMSSuccess(answer));
    }

    public void regbysms(String phone, String code) {
        // The stored device token goes with the sign-in, as it does in regbyphone.
        call(startApi.regbysms(phone, code, AppPreferences.getDeviceTokenInfo()), true,
                loginInfo -> view.regBySMSSuccess(loginInfo));
    }

    public void regbyphone(String phone, String pwd) {
        call(startApi.regbyphone(phone, pwd, AppPreferences.getDeviceTokenInfo()), true,
                loginInfo -> view.regByPhoneSuccess(loginInfo));
    }

    public void bindpushid(String token, LoginInfo loginInfo) {
        // Takes the uid from the LoginInfo returned by sign-in, so it can only run after regbysms
        // or regbyphone succeeds.
        call(mainApi.bindpushid(loginInfo.getUid(), token), true, info -> view.bindPushIdSuccess(info));
    }

    public void checkvip(LocationIntervalBean bean, int hasLocation) {
        // hasLocation and the interval bean go up together with the VIP check, and the view
        // receives the server's VipInfo.
        call(mainApi.checkvip(bean, hasLocation), true, vipInfo -> view.checkvipSuccess(vipInfo));
    }
}
