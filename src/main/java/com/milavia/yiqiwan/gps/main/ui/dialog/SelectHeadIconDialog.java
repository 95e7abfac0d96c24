/*
 * Builds the head picker from main_dialog_select_head and fills it in the constructor. Each view
 * gets its picture and a click handler there, so the dialog is ready at once and only the listener
 * can be set later.
 */
package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.ImageView;

import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.util.MapUtils;

/**
 * The six bundled heads; tapping one hands its index (0-5, as MapUtils.headImageIds counts them)
 * to the listener and closes the dialog.
 */
public class SelectHeadIconDialog extends AppCompatDialog {

    public interface OnHeadClickListener {
        void onHeadClick(int index);
    }

    /**
     * The position in this array is the index reported on click, so reordering it changes which
     * head a tap returns.
     */
    private static final int[] HEAD_VIEWS = {
            R.id.iv_select_head_0, R.id.iv_select_head_1, R.id.iv_select_head_2,
            R.id.iv_select_head_3, R.id.iv_select_head_4, R.id.iv_select_head_5};

    private OnHeadClickListener listener;

    public SelectHeadIconDialog(Context context) {
        super(context);
        setContentView(R.layout.main_dialog_select_head);
        for (int i = 0; i < HEAD_VIEWS.length; i++) {
            final int index = i;
            ImageView head = findViewById(HEAD_VIEWS[i]);
            // View i shows headImageIds entry i, so the index handed to the listener names the
            // picture that was tapped.
            head.setImageResource(MapUtils.headImageIds.get(i));
            head.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHeadClick(index);
                }
                // The dialog closes on every tap, with or without a listener.
                dismiss();
            });
        }
    }

    public void setOnDialogHandleListener(OnHeadClickListener listener) {
        this.listener = listener;
    }
}
