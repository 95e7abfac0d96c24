/*
 * Looks up GroupCreateActivity's views by id under a root view, assigns them to its fields, and
 * routes clicks on back and the create row to onViewClicked. Every lookup is required and throws
 * if the id is missing, naming the field in the message. unbind nulls the fields, removes both
 * click listeners and clears target; a second unbind throws.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  private GroupCreateActivity target;

  private View ivBackView;

  private View rlCreateGroupView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first.
   */
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    // The back view and the create row are also kept in this binding's own fields, so unbind can
    // detach their listeners after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // Repeated rapid clicks are filtered before onViewClicked runs, which keeps one tap on the
    // create row from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_group, "field 'rlCreateGroup' and method 'onViewClicked'");
    target.rlCreateGroup = Utils.castView(view, R.id.rl_create_group, "field 'rlCreateGroup'", RelativeLayout.class);
    rlCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupCreateActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFill = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rvContent = null;
    target.rlCreateGroup = null;

    // Detaching the listeners releases the handlers that still reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCreateGroupView.setOnClickListener(null);
    rlCreateGroupView = null;
  }
}
