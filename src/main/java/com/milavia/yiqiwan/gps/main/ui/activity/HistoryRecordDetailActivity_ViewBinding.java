/*
 * Attaches the history detail activity's views to its fields and detaches them again. The
 * constructor looks up each required id under a source view, casts it to the field's declared type
 * and stores it on the target. The back icon gets a debouncing listener that calls the target's
 * no-argument onViewClicked. unbind reverses all of this by nulling every field and detaching that
 * one listener, and it may run only once per binding.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;
import com.lib.base.view.xview.XLoadView;

public class HistoryRecordDetailActivity_ViewBinding implements Unbinder {
  private HistoryRecordDetailActivity target;

  /**
   * Held separately so unbind can still detach the back icon's listener after the target's ivBack
   * field has been nulled.
   */
  private View viewIvBack;

  public HistoryRecordDetailActivity_ViewBinding(HistoryRecordDetailActivity target) {
    // Without an explicit source, lookups search the window's decor view, so the content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryRecordDetailActivity_ViewBinding(final HistoryRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is absent, so the layout
    // must contain every id bound below.
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightFunc = Utils.findRequiredViewAsType(source, R.id.tv_right_func, "field 'tvRightFunc'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XLoadView.class);
  }

  @Override
  public void unbind() {
    HistoryRecordDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently over fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFill = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightFunc = null;
    target.toolbar = null;
    target.tvDate = null;
    target.llBody = null;
    target.rvContent = null;
    target.xlv = null;

    // Removing the listener drops the anonymous class's reference to the old target, so the view
    // no longer keeps the activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
