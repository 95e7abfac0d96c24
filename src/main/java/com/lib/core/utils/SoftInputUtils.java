/*
 * This class only forwards to KeyboardUtils, so any change to how the keyboard opens belongs
 * there.
 */
package com.lib.core.utils;

import android.view.View;

public class SoftInputUtils {

    private SoftInputUtils() {
    }

    /**
     * Same as KeyboardUtils.showSoftInput.
     */
    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }
}
