package com.lib.core.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and text of blanks only, e.g. "  ".
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
