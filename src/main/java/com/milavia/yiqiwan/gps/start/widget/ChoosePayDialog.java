/*
 * A bottom sheet offering two pay channels and a cancel action. A channel tap goes through
 * choose(), which hands the matching AppPayType to the one registered listener; cancel only
 * dismisses and tells no one.
 */
package com.milavia.yiqiwan.gps.start.widget;

import android.app.Activity;

import com.milavia.yiqiwan.gps.R;
import com.lib.base.constants.AppPayType;
import com.lib.core.dialog.ABaseBottomDialog;

/**
 * Chooses how to pay: Alipay or WeChat. The dialog closes on a choice and hands it on.
 */
public class ChoosePayDialog extends ABaseBottomDialog {

    private OnPayTypeChosenListener listener;

    public ChoosePayDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_dialog_choose_pay;
    }

    @Override
    protected void setupViews() {
        findViewById(R.id.tv_pay_ali).setOnClickListener(v -> choose(AppPayType.ALI));
        findViewById(R.id.tv_pay_wx).setOnClickListener(v -> choose(AppPayType.WEI_XIN));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before notifying, so the sheet is already closing when the listener runs. With no
     * listener set, a choice only closes it.
     */
    private void choose(AppPayType type) {
        dismiss();
        if (listener != null) {
            listener.onPayTypeChosen(type);
        }
    }

    public void setOnPayTypeChosenListener(OnPayTypeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeChosenListener {
        void onPayTypeChosen(AppPayType type);
    }
}
