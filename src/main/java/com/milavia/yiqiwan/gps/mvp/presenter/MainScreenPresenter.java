package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.lib.core.base.BaseView;
import com.lib.core.rx.RxPresenter;

/**
 * Base of the presenters of the main side's screens other than home: their Context and MainApi
 * (RxPresenter.call runs each call).
 */
public abstract class MainScreenPresenter<V extends BaseView> extends RxPresenter<V> {

    protected final Context context;
    protected final MainApi mainApi;

    protected MainScreenPresenter(Context context, MainApi mainApi) {
        this.context = context;
        this.mainApi = mainApi;
    }
}
