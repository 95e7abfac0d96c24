package com.lib.base.di.component;

import com.lib.base.BaseApp;

import retrofit2.Retrofit;

/**
 * App-wide bindings. The screen components (DaggerStartComponent, MainComponentImpl) take their
 * Retrofit from here.
 */
public interface AppComponent {

    /**
     * The one Retrofit of the app, pointed at the server's base URL.
     */
    Retrofit getMainRetrofit();

    void inject(BaseApp app);
}
