/*
 * Binds Guide3Activity's views by id into its fields and routes clicks on tv_next to
 * onViewClicked; unbind reverses this and may be called only once.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class Guide3Activity_ViewBinding implements Unbinder {
  private Guide3Activity target;

  private View tvNextView;

  public Guide3Activity_ViewBinding(Guide3Activity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Guide3Activity_ViewBinding(final Guide3Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type, so the layout must
    // contain all three views.
    target.ivGuideJiache = Utils.findRequiredViewAsType(source, R.id.iv_guide_jiache, "field 'ivGuideJiache'", AppCompatImageView.class);
    target.ivGuideTushuguan = Utils.findRequiredViewAsType(source, R.id.iv_guide_tushuguan, "field 'ivGuideTushuguan'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Guide3Activity target = this.target;
    // Target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideJiache = null;
    target.ivGuideTushuguan = null;
    target.tvNext = null;

    // Removing the listener drops the view's reference to the anonymous class that captures
    // target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
