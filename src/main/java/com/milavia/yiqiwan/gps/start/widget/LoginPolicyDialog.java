package com.milavia.yiqiwan.gps.start.widget;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;

import com.milavia.yiqiwan.gps.R;

/**
 * Asks to accept the terms and the privacy policy before signing in; the listener hears the
 * agree button. Back or a tap outside closes it without agreeing.
 */
public class LoginPolicyDialog extends AppCompatDialog {

    private OnDialogHandleListener listener;

    public LoginPolicyDialog(Activity activity) {
        super(activity);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.start_dialog_login_policy);
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (listener != null) {
                listener.agree();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnDialogHandleListener(OnDialogHandleListener listener) {
        this.listener = listener;
    }

    public interface OnDialogHandleListener {
        void agree();
    }
}
