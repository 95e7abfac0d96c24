/*
 * Binds Guide4Activity's head image and next text from the layout and sends taps on tv_next to
 * onViewClicked; unbind clears them again.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class Guide4Activity_ViewBinding implements Unbinder {
  private Guide4Activity target;

  private View tvNextView;

  public Guide4Activity_ViewBinding(Guide4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Guide4Activity_ViewBinding(final Guide4Activity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_guide_head is missing or is not an AppCompatImageView; the message names the
    // field ivGuideHead68 because it differs from the id.
    target.ivGuideHead68 = Utils.findRequiredViewAsType(source, R.id.iv_guide_head, "field 'ivGuideHead68'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Guide4Activity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideHead68 = null;
    target.tvNext = null;

    // Clearing the listener releases the captured target from the view.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
