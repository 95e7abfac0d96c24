/*
 * Fills the dependency fields of a CountryActivity from four javax.inject providers kept since
 * construction. The caller builds the injector once, through create or the constructor, and then
 * calls injectMembers on each activity. Every call passes the same provider objects on to
 * BaseActivityInjector, in a fixed order.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryActivityMembersInjector implements MembersInjector<CountryActivity> {
  /**
   * Each field holds a provider rather than a value. This class never calls get on these providers
   * itself; it hands them to BaseActivityInjector.
   */
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  public CountryActivityMembersInjector(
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
   * Static factory that takes the same arguments, in the same order, as the constructor. It
   * returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<CountryActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider) {
    return new CountryActivityMembersInjector(
        rxPermissionsProvider, activityProvider, contextProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(CountryActivity instance) {
    // A null target is rejected here, before any provider is handed on, so no field is left partly
    // set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
  }
}
