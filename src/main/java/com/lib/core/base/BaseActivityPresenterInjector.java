package com.lib.core.base;

import com.lib.core.rx.RxPresenter;

import javax.inject.Provider;

/**
 * Sets ABaseActivity.presenter for the members injectors; it is attached later, in onCreate.
 */
public final class BaseActivityPresenterInjector {

    private BaseActivityPresenterInjector() {
    }

    public static <T extends RxPresenter> void injectPresenter(ABaseActivity<T> instance, Provider<? extends T> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
