/*
 * Fills an AccountActivity's injectable fields in one pass: injectMembers first has the shared
 * base-activity helper set the permission, activity, context and progress-dialog fields, then the
 * presenter through the presenter helper, and finally assigns the two dialog fields directly.
 * Providers are held from construction and queried only during injection, so one injector can
 * serve repeated calls.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.SelectHeadIconDialog;
import com.milavia.yiqiwan.gps.mvp.presenter.AccountPresenter;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of an AccountActivity, and its AccountPresenter, its
 * logoutDialog (ChooseDialog), its headIconDialog (SelectHeadIconDialog); each is taken from its
 * provider at injection.
 */
public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
  /**
   * Held as providers, not values, so nothing is created until injectMembers runs.
   */
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<AccountPresenter> presenter;

  private final Provider<ChooseDialog> logoutDialog;

  private final Provider<SelectHeadIconDialog> headIconDialog;

  public AccountActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<AccountPresenter> presenterProvider,
      Provider<ChooseDialog> logoutDialogProvider,
      Provider<SelectHeadIconDialog> headIconDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.logoutDialog = logoutDialogProvider;
    this.headIconDialog = headIconDialogProvider;
  }

  /**
   * Equivalent to the constructor, argument for argument; the seven providers must be passed in
   * the same order.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<AccountPresenter> presenterProvider,
      Provider<ChooseDialog> logoutDialogProvider,
      Provider<SelectHeadIconDialog> headIconDialogProvider) {
    return new AccountActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        logoutDialogProvider,
        headIconDialogProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // Rejects null before any provider is touched, so a failed call leaves no side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, then the presenter, then the screen's own dialogs; the helpers are
    // handed the provider objects themselves, not fetched values.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // Direct field writes need logoutDialog and headIconDialog to be non-private; this compiles
    // only because the injector shares AccountActivity's package. Each call fetches a dialog anew
    // from its provider.
    instance.logoutDialog = logoutDialog.get();
    instance.headIconDialog = headIconDialog.get();
  }
}
