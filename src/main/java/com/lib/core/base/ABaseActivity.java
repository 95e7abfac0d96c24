package com.lib.core.base;

import com.lib.core.rx.RxPresenter;

import javax.inject.Inject;

/**
 * A screen with a presenter: the injected presenter is attached to the screen right after
 * initInjector and detached in onDestroy.
 */
public abstract class ABaseActivity<T extends RxPresenter> extends ABaseSimpleActivity implements BaseView {

    @Inject
    public T presenter;

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
