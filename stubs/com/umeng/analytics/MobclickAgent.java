/*
 * Stand-in for Umeng analytics' MobclickAgent. The real SDK is not served from any package
 * registry and reports to an online analytics service, so this one keeps the events in memory,
 * in the order they were sent, and writes each to the Android log. Tests read them through
 * getRecordedEvents().
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** How page views are collected. */
    public enum PageMode {
        MANUAL
    }

    /** One recorded event: its name and the optional value sent with it. */
    public static final class Event {
        private final String name;
        private final String value;

        Event(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        /** Null when the event was sent without a value. */
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value == null ? name : name + "=" + value;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String value) {
        record(eventId, value);
    }

    private static void record(String name, String value) {
        Event event = new Event(name, value);
        synchronized (events) {
            events.add(event);
        }
        Log.i(TAG, "event " + event);
    }

    /** No page views are recorded here, so the mode is only logged. */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "page collection mode " + mode);
    }

    /**
     * When on, uncaught exceptions are logged before they reach the handler that was in place;
     * when off, that handler is put back.
     */
    public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (enabled && !(current instanceof CrashLogger)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(current));
        } else if (!enabled && current instanceof CrashLogger) {
            Thread.setDefaultUncaughtExceptionHandler(((CrashLogger) current).previous);
        }
    }

    /** Events sent so far, oldest first (a copy). */
    public static List<Event> getRecordedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public static void clearRecordedEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    private static final class CrashLogger implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        CrashLogger(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            Log.e(TAG, "uncaught exception in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
