/*
 * Wires the views of a GroupEditActivity layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked(View). The constructor looks up every view under a root view
 * and stores it on the target. For each clickable view it also keeps its own reference, so unbind
 * can later detach that view's listener. unbind clears the target's fields and those listeners,
 * and it may run only once per binding.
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

public class GroupEditActivity_ViewBinding implements Unbinder {
    private GroupEditActivity target;

    private View viewIvBack;

    private View viewIvRightFunc;

    private View viewToolbar;

    private View viewTvQuit;

    public GroupEditActivity_ViewBinding(GroupEditActivity target) {
        // Binds against the window's decor view, so every id below is searched for across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
        this.target = target;

        View view;
        // A view missing from the tree makes findRequiredView throw with the quoted field name, so
        // the layout must contain every id bound here.
        target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        viewIvBack = view;
        // Butter Knife's debouncing listener drops a click that comes in before the previous one
        // has been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this one handler, which has to tell them apart by
                // the id of v.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_func, "field 'ivRightFunc' and method 'onViewClicked'");
        target.ivRightFunc = Utils.castView(view, R.id.iv_right_func, "field 'ivRightFunc'", AppCompatImageView.class);
        viewIvRightFunc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewTvQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupEditActivity target = this.target;
        // A second call to unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFill = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivRightFunc = null;
        target.toolbar = null;
        target.rvContent = null;
        target.tvQuit = null;

        // Each listener is removed through the reference this binding kept, because the target's
        // fields have just been nulled.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRightFunc.setOnClickListener(null);
        viewIvRightFunc = null;
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
    }
}
