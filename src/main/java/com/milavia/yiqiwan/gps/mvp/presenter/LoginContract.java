package com.milavia.yiqiwan.gps.mvp.presenter;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.base.BaseView;

/**
 * The sign-in screen (LoginPresenter) and the phone input screen (LoginInputPhonePresenter).
 */
public interface LoginContract {

    interface LoginView extends BaseView {

        void reguserSuccess(LoginInfo loginInfo);

        void bindPushIdSuccess(LoginInfo loginInfo);

        void checkvipSuccess(VipInfo vipInfo);
    }

    interface LoginPhoneView extends BaseView {

        /**
         * 0 a new phone, 1 its user has no password yet, 2 its user has one.
         */
        void getUsePhoneFirstTimeSuccess(Integer code);
    }
}
