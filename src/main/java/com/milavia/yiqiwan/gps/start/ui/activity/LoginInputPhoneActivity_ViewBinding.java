/*
 * Connects LoginInputPhoneActivity to its layout: eight fields are found by id and cast to their
 * types. The back, flag, arrow and next views get debounced listeners that forward to
 * onViewClicked. Those four views are kept here so unbind can remove their listeners. unbind
 * clears every bound field, and a second call throws.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.yiqiwan.gps.R;

public class LoginInputPhoneActivity_ViewBinding implements Unbinder {
  private LoginInputPhoneActivity target;

  private View viewIvBack;

  private View viewIvCountry;

  private View viewIvDown;

  private View viewTvNext;

  /**
   * With only the activity given, lookups start from its window's decor view, so the activity's
   * layout must already be in place.
   */
  public LoginInputPhoneActivity_ViewBinding(LoginInputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginInputPhoneActivity_ViewBinding(final LoginInputPhoneActivity target, View source) {
    this.target = target;

    View view;
    // viewFill needs no cast because its field type is View. The other lookups throw if the id is
    // missing or the view has another type.
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click arriving right after another debounced click, so a
    // quick double tap on next calls usephonefirsttime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_country, "field 'ivCountry' and method 'onViewClicked'");
    target.ivCountry = Utils.castView(view, R.id.iv_country, "field 'ivCountry'", AppCompatImageView.class);
    viewIvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", AppCompatImageView.class);
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginInputPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFill = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivCountry = null;
    target.ivDown = null;
    target.etPhone = null;
    target.tvNext = null;

    // Listeners are removed so the views no longer reach the activity through them after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCountry.setOnClickListener(null);
    viewIvCountry = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
