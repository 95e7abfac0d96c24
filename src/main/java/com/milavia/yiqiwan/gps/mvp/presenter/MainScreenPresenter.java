package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.lib.core.base.BaseView;
import com.lib.core.rx.RxPresenter;

/**
 * Base of the presenters of the main side's screens: their MainApi (RxPresenter.call runs each
 * call). The screens' component also hands each presenter a Context, which none of them needs.
 */
public abstract class MainScreenPresenter<V extends BaseView> extends RxPresenter<V> {

    protected final MainApi mainApi;

    protected MainScreenPresenter(MainApi mainApi) {
        this.mainApi = mainApi;
    }
}
