/*
 * Each method is a success callback. Two carry a LoginInfo from signing in by phone or by SMS, and
 * the others report the push-id binding, the VIP state and the SMS request.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.base.BaseView;

/**
 * The password / SMS code screen as LoginInputPwdPresenter sees it.
 */
public interface LoginView extends BaseView {

    void regByPhoneSuccess(LoginInfo loginInfo);

    void regBySMSSuccess(LoginInfo loginInfo);

    void bindPushIdSuccess(LoginInfo loginInfo);

    void checkvipSuccess(VipInfo vipInfo);

    void getPhoneSMSSuccess(String unused);
}
