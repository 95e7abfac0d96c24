package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.startup.api.StartApi;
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
 * Base of the start side's presenters: runs one call and hands its data to the view on the main
 * thread.
 */
public abstract class StartScreenPresenter<V extends BaseView> extends RxPresenter<V> {

    protected final StartApi startApi;

    protected StartScreenPresenter(StartApi startApi) {
        this.startApi = startApi;
    }

    /**
     * With loading the loading dialog shows until the answer. A failure reaches the view's
     * onLoadError and shows the server's message.
     */
    protected <T> void call(Flowable<HttpResponse<T>> request, boolean loading, Consumer<T> onSuccess) {
        call(request, loading, onSuccess, null);
    }

    /**
     * As above; a given onFailure takes the failure instead of the message.
     */
    protected <T> void call(Flowable<HttpResponse<T>> request, boolean loading, Consumer<T> onSuccess,
                            Consumer<Throwable> onFailure) {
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
                    new ErrorConsumer().accept(error);
                    if (view == null) {
                        return;
                    }
                    view.onLoadError();
                    if (onFailure != null) {
                        onFailure.accept(error);
                    } else {
                        ToastUtils.showShortToast(error instanceof ApiException
                                ? error.getMessage() : "网络异常，请稍后再试");
                    }
                }));
    }
}
