package com.lib.base.di.module;

import android.app.Activity;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Per-screen bindings: the activity itself, the activity as Context, and its RxPermissions.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    public Context provideContext() {
        return activity;
    }

    /**
     * A new RxPermissions for the given activity on each call.
     */
    public RxPermissions provideRxPermissions(Activity activity) {
        return new RxPermissions(activity);
    }
}
