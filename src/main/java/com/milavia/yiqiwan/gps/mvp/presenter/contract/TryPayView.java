package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.OrderWxPayInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.base.BaseView;

/**
 * The two pay screens as their presenters see them.
 */
public interface TryPayView extends BaseView {

    void aliOrderCreated(String orderInfo);

    void wxOrderCreated(OrderWxPayInfo orderInfo);

    /**
     * After a payment: the VIP state as the server now has it, or null when it could not be asked.
     */
    void vipRefreshed(VipInfo vipInfo);
}
