/*
 * Fills a CustomerActivity's injectable fields using only the shared base-activity helper:
 * injectMembers hands it the permission, activity, context and progress-dialog providers in that
 * order. No presenter and no screen-specific fields are injected, so the four providers stored at
 * construction are the whole of its state.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of a CustomerActivity; each is taken from its provider at
 * injection.
 */
public final class CustomerActivityMembersInjector implements MembersInjector<CustomerActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  /**
   * Stores the providers without calling them, so nothing is built until injection.
   */
  public CustomerActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
  }

  /**
   * Same four arguments in the same order as the constructor.
   */
  public static MembersInjector<CustomerActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider) {
    return new CustomerActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider);
  }

  @Override
  public void injectMembers(CustomerActivity instance) {
    // A null activity throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper call receives the provider itself rather than a fetched value.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
  }
}
