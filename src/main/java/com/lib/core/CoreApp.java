package com.lib.core;

import android.app.Application;

import com.lib.core.utils.ContextUtils;

/**
 * Application base: keeps the application context for ContextUtils before the app's own start-up
 * runs, so everything started from onAppCreate can read it.
 */
public abstract class CoreApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.init(this);
        onAppCreate();
    }

    /**
     * The app's own start-up; runs once, from onCreate.
     */
    public abstract void onAppCreate();
}
