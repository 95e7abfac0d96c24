/*
 * Presenter for CommonContract views, created by CommonPresenterFactory from a Context and a
 * CommonService; it also implements the empty CommonView interface.
 */
package com.milavia.yiqiwan.gps.common.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.common.model.CommonService;
import com.milavia.yiqiwan.gps.common.presenter.contract.CommonContract;
import com.milavia.yiqiwan.gps.common.presenter.contract.CommonView;

import com.lib.core.rx.RxPresenter;

public class CommonPresenter extends RxPresenter<CommonContract> implements CommonView {

    public CommonPresenter(Context context, CommonService service) {
    }
}
