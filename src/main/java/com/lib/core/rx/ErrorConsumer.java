package com.lib.core.rx;

import android.util.Log;

import com.lib.core.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * onError handler for subscriptions that only need the failure logged.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    private static final String TAG = "ErrorConsumer";

    @Override
    public void accept(Throwable throwable) {
        LogUtils.e(TAG, Log.getStackTraceString(throwable));
    }
}
