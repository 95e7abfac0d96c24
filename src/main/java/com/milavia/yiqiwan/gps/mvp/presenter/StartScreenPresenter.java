package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.core.base.BaseView;
import com.lib.core.rx.RxPresenter;

/**
 * Base of the start side's presenters: their StartApi (RxPresenter.call runs each call).
 */
public abstract class StartScreenPresenter<V extends BaseView> extends RxPresenter<V> {

    protected final StartApi startApi;

    protected StartScreenPresenter(StartApi startApi) {
        this.startApi = startApi;
    }
}
