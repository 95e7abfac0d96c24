package com.lib.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context. The plain calls must be made on the main thread; the Safe
 * ones may be made from any thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(String text) {
        Toast.makeText(ContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(ContextUtils.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * At once on the main thread, otherwise posted to it.
     */
    public static void showShortToastSafe(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShortToast(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showShortToast(text));
        }
    }
}
