package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.contract.TryPayView;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.base.constants.AppPayType;

/**
 * The pay screen's calls: an order for the chosen channel, and the VIP state after a payment.
 */
public class TryPayPresenter extends StartScreenPresenter<TryPayView> {

    /** The product both pay screens offer. */
    public static final String PRODUCT_VIP = "vip";

    public TryPayPresenter(StartApi startApi) {
        super(startApi);
    }

    public void createOrder(AppPayType payType) {
        if (payType == AppPayType.ALI) {
            call(startApi.createAliOrder(PRODUCT_VIP), true, order -> view.aliOrderCreated(order));
        } else {
            call(startApi.createWxOrder(PRODUCT_VIP), true, order -> view.wxOrderCreated(order));
        }
    }

    public void refreshVip() {
        call(startApi.getInfo(), true, info -> view.vipRefreshed(info.vipinfo), error -> view.vipRefreshed(null));
    }
}
