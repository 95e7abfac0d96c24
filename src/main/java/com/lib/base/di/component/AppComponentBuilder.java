/*
 * Builds the app-wide component from an AppModule. The builder holds the module, and build refuses
 * to run without one. The private Component wraps MainRetrofitFactory in DoubleCheck, so the first
 * getMainRetrofit call builds the Retrofit and later calls return that same instance.
 */
package com.lib.base.di.component;

import com.lib.base.BaseApp;
import com.lib.base.di.module.AppModule;
import com.lib.base.di.module.MainRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the AppComponent: {@code AppComponentBuilder.builder().appModule(module).build()}.
 */
public final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public AppComponentBuilder appModule(AppModule appModule) {
        // A null module throws here at once, not later at build.
        this.appModule = Preconditions.checkNotNull(appModule);
        return this;
    }

    public AppComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        return new Component(this);
    }

    private static final class Component implements AppComponent {
        // cached, so every screen shares one Retrofit and one OkHttp client
        private final Provider<Retrofit> mainRetrofit;

        private Component(AppComponentBuilder builder) {
            mainRetrofit = DoubleCheck.provider(MainRetrofitFactory.create(builder.appModule));
        }

        @Override
        public Retrofit getMainRetrofit() {
            // DoubleCheck locks the first call, so concurrent first calls still share one
            // instance.
            return mainRetrofit.get();
        }

        @Override
        public void inject(BaseApp app) {
            // BaseApp has no injected members
            Preconditions.checkNotNull(app);
        }
    }
}
