/*
 * Binds the call-style screen's nick, time, board and deny views to PretendAnswerActivity, and
 * makes deny call its no-argument onViewClicked. Construction binds everything at once. unbind
 * nulls the four fields, detaches the one listener, and throws if it is called a second time.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class PretendAnswerActivity_ViewBinding implements Unbinder {
  private PretendAnswerActivity target;

  /**
   * Kept so unbind can remove the deny listener after the target's ivDeny field is cleared.
   */
  private View viewIvDeny;

  public PretendAnswerActivity_ViewBinding(PretendAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PretendAnswerActivity_ViewBinding(final PretendAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBoard = Utils.findRequiredViewAsType(source, R.id.iv_board, "field 'ivBoard'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_deny, "field 'ivDeny' and method 'onViewClicked'");
    target.ivDeny = Utils.castView(view, R.id.iv_deny, "field 'ivDeny'", AppCompatImageView.class);
    viewIvDeny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument because deny is the only clickable view on this
        // screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PretendAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.tvTime = null;
    target.ivBoard = null;
    target.ivDeny = null;

    // Detaching the listener drops its reference to the finished activity.
    viewIvDeny.setOnClickListener(null);
    viewIvDeny = null;
  }
}
