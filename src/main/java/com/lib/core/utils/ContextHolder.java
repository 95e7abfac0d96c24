package com.lib.core.utils;

import android.content.Context;

/**
 * Older name of ContextUtils; the context itself is kept there.
 */
public class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return ContextUtils.getContext();
    }
}
