/*
 * Stand-in for RxPermissions (the library is not served from any package registry): real Android
 * runtime-permission requests. request() emits true at once when every permission is already
 * granted (Context.checkSelfPermission), and otherwise asks the system for the missing ones on
 * the main thread, through a headless fragment in the activity, and emits whether all were
 * granted when the answer comes back.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    /** Told whether every permission asked for was granted. */
    interface Answer {
        void onAnswer(boolean allGranted);
    }

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once, true when all the permissions are granted, and completes. */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        return Observable.create(emitter -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final String[] asked = missing.toArray(new String[0]);
            final Answer answer = allGranted -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(allGranted);
                    emitter.onComplete();
                }
            };
            Runnable ask = () -> {
                try {
                    ask(asked, answer);
                } catch (RuntimeException e) {
                    emitter.tryOnError(e);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask.run();
            } else {
                new Handler(Looper.getMainLooper()).post(ask);
            }
        });
    }

    /**
     * On the main thread: hands the request to the activity's headless fragment. Every screen
     * here is a FragmentActivity (an AppCompat activity).
     */
    private void ask(String[] permissions, Answer answer) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            answer.onAnswer(false);
        } else {
            RxPermissionsFragment.of((FragmentActivity) activity).ask(permissions, answer);
        }
    }
}
