/*
 * Binds BatteryTipActivity's views with ButterKnife's Utils, looking up each required id under the
 * given root and casting it to its field's type. Only the back button gets a click handler, a
 * DebouncingOnClickListener that calls the no-argument onViewClicked. unbind may run once and
 * clears the fields, the target and the back listener.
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
import com.lib.base.view.xview.XLoadView;

public class BatteryTipActivity_ViewBinding implements Unbinder {
  private BatteryTipActivity target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the activity.
   */
  private View backView;

  public BatteryTipActivity_ViewBinding(BatteryTipActivity target) {
    // The decor view is the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryTipActivity_ViewBinding(final BatteryTipActivity target, View source) {
    this.target = target;

    View view;
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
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
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XLoadView.class);
  }

  @Override
  public void unbind() {
    BatteryTipActivity target = this.target;
    // Repeated calls throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFill = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightFunc = null;
    target.toolbar = null;
    target.rvContent = null;
    target.xlv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
