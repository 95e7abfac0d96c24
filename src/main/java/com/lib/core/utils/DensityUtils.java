package com.lib.core.utils;

/**
 * Units by the application's display density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded: 8 dp at density 3 gives 24.
     */
    public static int dip2px(float dpValue) {
        float density = ContextUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
