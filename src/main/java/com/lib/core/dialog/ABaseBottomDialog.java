package com.lib.core.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.milavia.yiqiwan.gps.R;

import butterknife.ButterKnife;

/**
 * A dialog along the bottom edge, as wide as the screen. The constructor sets the layout, binds
 * the subclass's views and calls setupViews, so its views can be filled before the first show.
 */
public abstract class ABaseBottomDialog extends AppCompatDialog {

    public ABaseBottomDialog(Context context) {
        super(context, R.style.CoreBottomDialog);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setupViews();
    }

    public abstract int getLayoutId();

    /**
     * Runs once, from the constructor, after the views are bound.
     */
    protected abstract void setupViews();
}
