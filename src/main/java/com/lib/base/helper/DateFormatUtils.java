package com.lib.base.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private DateFormatUtils() {
    }

    /**
     * Formats epoch milliseconds in the device's time zone, e.g. format(millis, "HH:mm").
     * SimpleDateFormat is not thread-safe, so each call makes its own.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
