package com.milavia.yiqiwan.gps.util;

import java.util.Calendar;

public class ClickThrottle {
    /**
     * Static and starting at 0, so one window is shared by all callers and the first call passes.
     */
    private static long lastCheckTime;

    // Returns true when called again within 500 ms of the last accepted call
    public static boolean check() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastCheckTime > 500) {
            lastCheckTime = currentTime;
            return false;
        }
        return true;
    }
}
