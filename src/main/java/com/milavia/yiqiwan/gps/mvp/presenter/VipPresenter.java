/*
 * Asks MainApi.getvip through RxPresenter.call, with false as its second argument, and hands the
 * answer to getvipSuccess; the Context passed in is not kept.
 */
package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.VipView;

/**
 * The caller's VIP state as the server holds it.
 */
public class VipPresenter extends MainScreenPresenter<VipView> {

    public VipPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void getvip() {
        call(mainApi.getvip(), false, vip -> view.getvipSuccess(vip));
    }
}
