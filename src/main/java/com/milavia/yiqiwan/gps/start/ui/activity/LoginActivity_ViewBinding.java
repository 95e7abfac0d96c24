/*
 * Connects LoginActivity to its layout: each bound field is looked up by id in the source view and
 * cast to its type. Six views get debounced click listeners that all forward to onViewClicked. The
 * clicked views are also kept here so unbind can detach their listeners, and unbind nulls the
 * activity's fields and may run only once.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.start.widget.SmoothCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvWx;

  private View viewTvPhone;

  private View viewTvLoginDesc;

  private View viewIvBack;

  private View viewServiceTerms;

  private View viewPrivacy;

  /**
   * With only the activity given, lookups start from its window's decor view, so the activity's
   * layout must already be in place.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent, and castView throws
    // when the view has another type. The quoted text names the field or method in that error
    // message.
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    viewTvWx = view;
    // DebouncingOnClickListener drops a click arriving right after another debounced click, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_desc, "field 'tvLoginDesc' and method 'onViewClicked'");
    target.tvLoginDesc = Utils.castView(view, R.id.tv_login_desc, "field 'tvLoginDesc'", TextView.class);
    viewTvLoginDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbPolicy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cbPolicy'", SmoothCheckBox.class);
    // iv_back, service_terms and privacy have no field in the activity; only their listener and
    // the private reference here are kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_terms, "method 'onViewClicked'");
    viewServiceTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivApp = null;
    target.tvWx = null;
    target.tvPhone = null;
    target.tvLoginDesc = null;
    target.cbPolicy = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity afterwards.
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvLoginDesc.setOnClickListener(null);
    viewTvLoginDesc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewServiceTerms.setOnClickListener(null);
    viewServiceTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
