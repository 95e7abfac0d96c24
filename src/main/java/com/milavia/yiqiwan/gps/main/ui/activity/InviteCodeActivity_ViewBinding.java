/*
 * Binds the invite code screen's views to InviteCodeActivity and routes four of them to its
 * onViewClicked(View): back, title, copy and WeChat row. Each lookup is required, so a missing id
 * throws at construction with the quoted description. Each clickable view is kept in a private
 * field alongside the target's field, so unbind can null the target's fields and still detach
 * every listener. unbind may be called once only.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * This and the three fields below are the four views that carry listeners. unbind detaches and
   * clears them.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvCopyCode;

  private View viewRlWx;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Lookups run over the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is clickable here so that onViewClicked can open the group drop-down under it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvRightFunc and the toolbar are bound without listeners, so clicks on them do not reach the
    // activity's handler.
    target.tvRightFunc = Utils.findRequiredViewAsType(source, R.id.tv_right_func, "field 'tvRightFunc'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvCode has no listener of its own. The copy action is reached through tvCopyCode, bound just
    // below.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'onViewClicked'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    viewTvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFill = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightFunc = null;
    target.toolbar = null;
    target.tvCode = null;
    target.tvCopyCode = null;
    target.rlWx = null;

    // Removing each listener drops the anonymous class's reference to the old activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvCopyCode.setOnClickListener(null);
    viewTvCopyCode = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
  }
}
