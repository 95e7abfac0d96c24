package com.lib.core.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.milavia.yiqiwan.gps.R;

/**
 * A spinner shown while a request runs (see ABaseSimpleActivity.onStartLoad / onLoadError).
 */
public class LoadingProgressDialog extends AppCompatDialog {

    public LoadingProgressDialog(Context context) {
        super(context, R.style.CoreLoadingDialog);
        setContentView(R.layout.core_dialog_loading);
        // a tap beside the spinner does not hide it; back still does
        setCanceledOnTouchOutside(false);
    }
}
