/*
 * Static put, get and remove calls on one private preferences file. Each call fetches the file
 * again from the application context. Every write except putCommit opens its own editor and
 * applies at once, so several puts in a row are not one atomic change.
 */
package com.lib.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file of the application context (ContextUtils must be initialised).
 */
public class SpUtils {

    /**
     * Renaming this file leaves values stored earlier behind in the old file.
     */
    private static final String FILE_NAME = "sp_app";

    private SpUtils() {
    }

    private static SharedPreferences getSp() {
        return ContextUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes asynchronously through apply().
     */
    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * Writes to disk before returning; false when the write failed.
     */
    public static boolean putCommit(String key, String value) {
        return getSp().edit().putString(key, value).commit();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * Reading a key with a getter of another type throws ClassCastException, e.g. put(key, 5) and
     * then getString(key).
     */
    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    /**
     * 0 when nothing is stored.
     */
    public static long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        // Removing a key that is not stored changes nothing.
        getSp().edit().remove(key).apply();
    }
}
