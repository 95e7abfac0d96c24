package com.lib.core.rx;

import com.lib.core.base.BaseView;
import com.lib.core.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter base. The screen attaches itself after injection and detaches in onDestroy; detaching
 * disposes every subscription added here, so no result reaches a view that is gone.
 */
public class RxPresenter<V extends BaseView> {

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear, not dispose: a presenter attached again can still add subscriptions
        disposables.clear();
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs one call and hands its data to the view on the main thread. With loading the loading
     * dialog shows until the answer. A failure reaches the view's onLoadError and shows the
     * server's message.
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
