package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.startup.api.StartApi;

/**
 * The phone input screen's call: what the server knows of the phone.
 */
public class LoginInputPhonePresenter extends StartScreenPresenter<LoginContract.LoginPhoneView> {

    public LoginInputPhonePresenter(StartApi startApi) {
        super(startApi);
    }

    public void usephonefirsttime(String phone) {
        call(startApi.usephonefirsttime(phone), true, code -> view.getUsePhoneFirstTimeSuccess(code));
    }
}
