package com.lib.share;

import android.app.Activity;

/**
 * A ShareListener that tells the user nothing: the screen decides in onResult, onError and
 * onCancel.
 */
public abstract class SimpleShareListener extends ShareListener {

    public SimpleShareListener(Activity activity) {
        super(activity, false);
    }
}
