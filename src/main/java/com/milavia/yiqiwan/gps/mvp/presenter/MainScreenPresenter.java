package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.lib.core.base.BaseView;
import com.lib.core.rx.ApiException;
import com.lib.core.rx.ErrorConsumer;
import com.lib.core.rx.HttpResponse;
import com.lib.core.rx.RxPresenter;
import com.lib.core.rx.RxUtils;
import com.lib.core.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * Base of the presenters of the main side's screens other than home: runs one MainApi call and
 * hands its data to the view on the main thread.
 */
public abstract class MainScreenPresenter<V extends BaseView> extends RxPresenter<V> {

    protected final Context context;
    protected final MainApi mainApi;

    protected MainScreenPresenter(Context context, MainApi mainApi) {
        this.context = context;
        this.mainApi = mainApi;
    }

    /**
     * Runs the call; with loading the loading dialog shows until the answer. A refusal shows the
     * server's message; either way a failure reaches the view's onLoadError.
     */
    protected <T> void call(Flowable<HttpResponse<T>> request, boolean loading, Consumer<T> onSuccess) {
        if (loading && view != null) {
            view.onStartLoad();
        }
        addSubscribe(request
                .compose(RxUtils.<T>handleResult())
                .compose(RxUtils.<T>rxSchedulerHelper())
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    if (loading) {
                        // the base screen's onLoadError is its "hide the loading dialog"
                        view.onLoadError();
                    }
                    onSuccess.accept(data);
                }, error -> {
                    ToastUtils.showShortToast(error instanceof ApiException ? error.getMessage() : "网络异常，请稍后再试");
                    if (view != null) {
                        view.onLoadError();
                    }
                    new ErrorConsumer().accept(error);
                }));
    }
}
