/*
 * Injects a TryPayActivity in three steps: four base-activity fields through BaseActivityInjector,
 * a TryPayPresenter through BaseActivityPresenterInjector, and a ChoosePayDialog assigned
 * directly. All six providers are kept from construction. Only the pay-dialog provider is resolved
 * within this class, with a fresh get on each injectMembers call.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.mvp.presenter.TryPayPresenter;
import com.milavia.yiqiwan.gps.start.widget.ChoosePayDialog;
import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TryPayActivityMembersInjector implements MembersInjector<TryPayActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<TryPayPresenter> presenter;

  /**
   * The one provider this class calls get on itself. Whether each call yields a new
   * ChoosePayDialog or a shared one depends on the provider's binding.
   */
  private final Provider<ChoosePayDialog> choosePayDialog;

  public TryPayActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TryPayPresenter> presenterProvider,
      Provider<ChoosePayDialog> choosePayDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.choosePayDialog = choosePayDialogProvider;
  }

  /**
   * Static factory with the constructor's six arguments in order; the pay-dialog provider comes
   * last.
   */
  public static MembersInjector<TryPayActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TryPayPresenter> presenterProvider,
      Provider<ChoosePayDialog> choosePayDialogProvider) {
    return new TryPayActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        choosePayDialogProvider);
  }

  @Override
  public void injectMembers(TryPayActivity instance) {
    // Rejected before any step, including the direct field assignment at the end.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // Writes the resolved dialog straight into the activity's choosePayDialog field, which must
    // therefore be accessible from this package. Calling injectMembers again replaces the field
    // with a newly obtained value.
    instance.choosePayDialog = choosePayDialog.get();
  }
}
