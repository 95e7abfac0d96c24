package com.lib.base.di.module;

import android.content.Context;

import com.lib.core.dialog.LoadingProgressDialog;

/**
 * Dialogs shared by every screen; the context is the screen's activity.
 */
public class DialogModule {
    private final Context context;

    public DialogModule(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new dialog.
     */
    public LoadingProgressDialog provideLoadingProgressDialog() {
        return new LoadingProgressDialog(context);
    }
}
