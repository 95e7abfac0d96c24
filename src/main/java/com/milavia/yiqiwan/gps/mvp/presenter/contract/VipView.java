/*
 * View contract for the VIP screen: one callback with the VipInfo that VipPresenter.getvip
 * fetched.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.VipInfo;
import com.lib.core.base.BaseView;

public interface VipView extends BaseView {

    void getvipSuccess(VipInfo vipInfo);
}
