/*
 * Populates a TrackPhoneDetailActivity from five providers captured when the injector is built:
 * four base-activity dependencies and a TrackPhoneDetailPresenter. injectMembers validates the
 * target and forwards the base providers in a fixed order to BaseActivityInjector. It then hands
 * the presenter provider to BaseActivityPresenterInjector, and the same providers are reused on
 * every call.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhoneDetailPresenter;
import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPhoneDetailActivityMembersInjector
    implements MembersInjector<TrackPhoneDetailActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  /**
   * Holds the TrackPhoneDetailPresenter provider. It is given whole to the presenter helper, and
   * this class never resolves it.
   */
  private final Provider<TrackPhoneDetailPresenter> presenter;

  public TrackPhoneDetailActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TrackPhoneDetailPresenter> presenterProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
  }

  /**
   * Static factory taking the constructor's five providers in the same order and returning the
   * MembersInjector interface.
   */
  public static MembersInjector<TrackPhoneDetailActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TrackPhoneDetailPresenter> presenterProvider) {
    return new TrackPhoneDetailActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(TrackPhoneDetailActivity instance) {
    // Fails fast on null so that no helper receives a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    // The presenter is injected last, after the four base-activity fields.
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
  }
}
