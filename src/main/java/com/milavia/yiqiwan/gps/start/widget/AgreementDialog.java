package com.milavia.yiqiwan.gps.start.widget;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;

import com.milavia.yiqiwan.gps.R;

/**
 * The user agreement shown on first launch: its text, an agree button (the listener decides what
 * follows) and a decline button that leaves the app. It cannot be dismissed otherwise.
 */
public class AgreementDialog extends AppCompatDialog {

    private OnDialogHandleListener listener;

    public AgreementDialog(Activity activity) {
        super(activity);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.start_dialog_agreement);
        setCancelable(false);
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (listener != null) {
                listener.agree();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    public void setOnDialogHandleListener(OnDialogHandleListener listener) {
        this.listener = listener;
    }

    public interface OnDialogHandleListener {
        void agree();
    }
}
