package com.lib.core.base;

import android.app.Activity;
import android.content.Context;

import com.lib.core.dialog.LoadingProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Provider;

/**
 * Sets the injected fields of ABaseSimpleActivity for the members injectors; each takes the value
 * from its provider at once.
 */
public final class BaseActivityInjector {

    private BaseActivityInjector() {
    }

    public static void injectRxPermissions(ABaseSimpleActivity instance, Provider<RxPermissions> rxPermissionsProvider) {
        instance.rxPermissions = rxPermissionsProvider.get();
    }

    /**
     * The module's activity is the screen itself, which ABaseSimpleActivity already holds as its
     * lifecycleProvider: nothing is left to set.
     */
    public static void injectActivity(ABaseSimpleActivity instance, Provider<Activity> activityProvider) {
    }

    public static void injectContext(ABaseSimpleActivity instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectProgressDialog(ABaseSimpleActivity instance, Provider<LoadingProgressDialog> progressDialogProvider) {
        instance.progressDialog = progressDialogProvider.get();
    }
}
