package com.lib.core.rx;

import com.lib.core.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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
}
