/*
 * Receives SplashPresenter's answers: regdevice, atrack and getInfo each report here, and getInfo
 * gives either the stored user with its VIP state or getInfoFailed.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.base.BaseView;

/**
 * The splash screen as SplashPresenter sees it.
 */
public interface SplashView extends BaseView {

    void atractSuccess();

    void regdeviceSuccess();

    void bindPushIdSuccess();

    void getInfoSuccess(LoginInfo loginInfo, VipInfo vipInfo);

    void getInfoFailed();
}
