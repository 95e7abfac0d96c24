/*
 * Binds the HistoryRecordActivity's views by id into its fields and sends clicks on the back arrow
 * to its no-argument onViewClicked. Only that one view gets a listener, so it is the only view
 * whose reference is kept for unbind to detach.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
    private HistoryRecordActivity target;

    private View viewIvBack;

    public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
        // Uses the decor view as root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryRecordActivity_ViewBinding(final HistoryRecordActivity target, View source) {
        this.target = target;

        View view;
        target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
        // Each lookup throws with the quoted description if the id is absent, or, for the typed
        // lookups, if the view is of another class.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightFunc = Utils.findRequiredViewAsType(source, R.id.tv_right_func, "field 'tvRightFunc'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryRecordActivity target = this.target;
        // Unbinding twice is an error, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFill = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRightFunc = null;
        target.toolbar = null;
        target.rvContent = null;

        // Detaching the listener stops the back arrow from calling into the activity after
        // unbinding.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
