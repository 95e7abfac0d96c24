/*
 * Connects the dialog's fields to its layout with Butter Knife. It looks up ten views by id,
 * either under a given root or under the dialog window's decor view. The title, picture and track
 * views send their clicks to onViewClicked through debouncing listeners. unbind clears every field
 * and listener and can be called only once.
 */
package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrailHistoryDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TrailHistoryDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View titleView;

  private View guijiView;

  private View trackView;

  public TrailHistoryDialog_ViewBinding(TrailHistoryDialog target) {
    // Uses the decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrailHistoryDialog_ViewBinding(final TrailHistoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, 2131296733, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, 2131296733, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvItem1 = Utils.findRequiredViewAsType(source, 2131296699, "field 'tvItem1'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, 2131296474, "field 'llItem1'", LinearLayout.class);
    target.ivTripType = Utils.findRequiredViewAsType(source, 2131296457, "field 'ivTripType'", AppCompatImageView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, 2131296700, "field 'tvItem2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131296731, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, 2131296435, "field 'ivGuiji' and method 'onViewClicked'");
    target.ivGuiji = Utils.castView(view, 2131296435, "field 'ivGuiji'", AppCompatImageView.class);
    guijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llItem2 = Utils.findRequiredViewAsType(source, 2131296475, "field 'llItem2'", LinearLayout.class);
    target.tvUnlockTip = Utils.findRequiredViewAsType(source, 2131296736, "field 'tvUnlockTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131296734, "field 'tvTrack' and method 'onViewClicked'");
    target.tvTrack = Utils.castView(view, 2131296734, "field 'tvTrack'", TextView.class);
    trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrailHistoryDialog target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvItem1 = null;
    target.llItem1 = null;
    target.ivTripType = null;
    target.tvItem2 = null;
    target.tvTime = null;
    target.ivGuiji = null;
    target.llItem2 = null;
    target.tvUnlockTip = null;
    target.tvTrack = null;

    // Removing the listeners drops their references to the dialog.
    titleView.setOnClickListener(null);
    titleView = null;
    guijiView.setOnClickListener(null);
    guijiView = null;
    trackView.setOnClickListener(null);
    trackView = null;
  }
}
