/*
 * A TrailDetailActivity gets its dependencies here. The constructor, or create, keeps five
 * providers, and injectMembers reads them when an activity is injected. The four base fields are
 * passed as providers to BaseActivityInjector. The TrailDetailPresenter is passed to
 * BaseActivityPresenterInjector, which gives initData the presenter it calls showTrip on. Nothing
 * else is stored.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.mvp.presenter.TrailDetailPresenter;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of a TrailDetailActivity, and its TrailDetailPresenter; each
 * is taken from its provider at injection.
 */
public final class TrailDetailActivityMembersInjector implements MembersInjector<TrailDetailActivity> {
  /**
   * Providers only; their values are fetched when injectMembers runs, not when the injector is
   * built.
   */
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<TrailDetailPresenter> presenter;

  public TrailDetailActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TrailDetailPresenter> presenterProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
  }

  /**
   * Factory with the constructor's effect, typed as the MembersInjector interface; arguments keep
   * the constructor's order.
   */
  public static MembersInjector<TrailDetailActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<TrailDetailPresenter> presenterProvider) {
    return new TrailDetailActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(TrailDetailActivity instance) {
    // A null target throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set in a fixed order through helpers that take the provider, and the
    // presenter is set last.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
  }
}
