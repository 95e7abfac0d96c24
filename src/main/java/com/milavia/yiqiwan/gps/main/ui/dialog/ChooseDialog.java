/*
 * Builds the dialog from main_dialog_choose and wires both buttons once in the constructor. The
 * setters return the dialog so calls can be chained before one of the showDialog variants. Each
 * showDialog variant sets the message row's text and visibility and then calls show().
 */
package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.milavia.yiqiwan.gps.R;

/**
 * A yes/no dialog: a title, an optional message and two buttons. "No" closes it; "yes" hands over
 * to the listener, which decides whether to close it.
 */
public class ChooseDialog extends AppCompatDialog {

    public interface OnDialogHandleListener {
        void onYesClick();
    }

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvYes;
    private final TextView tvNo;
    private OnDialogHandleListener listener;

    public ChooseDialog(Context context) {
        super(context);
        setContentView(R.layout.main_dialog_choose);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
        tvNo.setOnClickListener(v -> dismiss());
        // With a listener set, a yes click leaves the dialog open and the listener must call
        // dismiss(); with none, the click closes it.
        tvYes.setOnClickListener(v -> {
            if (listener != null) {
                listener.onYesClick();
            } else {
                dismiss();
            }
        });
    }

    public ChooseDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        // A null or empty title hides the title row entirely rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ChooseDialog setOnDialogHandleListener(OnDialogHandleListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        // The message is hidden here, so a reused dialog does not keep showing the text from an
        // earlier showDialog(msg).
        tvMsg.setVisibility(View.GONE);
        show();
    }

    public void showDialog(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * The message with the two buttons' words.
     */
    public void showDialog(String msg, String yes, String no) {
        tvYes.setText(yes);
        tvNo.setText(no);
        // The button words are not reset by the other variants, so they stay on this dialog for
        // later shows.
        showDialog(msg);
    }
}
