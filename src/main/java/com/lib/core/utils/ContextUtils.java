package com.lib.core.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class ContextUtils {

    private static Context context;

    private ContextUtils() {
    }

    /**
     * Called by the Application (CoreApp.onCreate) before anything reads the context. The
     * application context is kept, so passing an activity does not leak it.
     */
    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
