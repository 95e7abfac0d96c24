/*
 * Fills a GroupCreateActivity's injectable fields in a fixed order: the base-activity helper sets
 * the permission, activity, context and progress-dialog fields, the presenter helper sets the
 * GroupCreatePresenter, and the createGroupDialog field is then assigned directly from its
 * provider. All six providers are stored at construction and used only inside injectMembers.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupCreatePresenter;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of a GroupCreateActivity, and its GroupCreatePresenter, its
 * createGroupDialog (CreateCustomGroupDialog); each is taken from its provider at injection.
 */
public final class GroupCreateActivityMembersInjector implements MembersInjector<GroupCreateActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<GroupCreatePresenter> presenter;

  /**
   * Unlike the other five, this provider is read with get() in this class itself rather than
   * handed to a helper.
   */
  private final Provider<CreateCustomGroupDialog> createGroupDialog;

  /**
   * Keeps references only; no provider is invoked while building the injector.
   */
  public GroupCreateActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<GroupCreatePresenter> presenterProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.createGroupDialog = createGroupDialogProvider;
  }

  public static MembersInjector<GroupCreateActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<GroupCreatePresenter> presenterProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider) {
    return new GroupCreateActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        createGroupDialogProvider);
  }

  @Override
  public void injectMembers(GroupCreateActivity instance) {
    // Null is refused with NullPointerException before any provider or helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, then the presenter, then the dialog; the helpers are handed provider
    // objects, not values.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // A direct write, so createGroupDialog must be non-private; it compiles only because this
    // injector lives in GroupCreateActivity's package. Each call gets a dialog from the provider
    // again.
    instance.createGroupDialog = createGroupDialog.get();
  }
}
