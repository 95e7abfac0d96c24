/*
 * A HomeActivity gets its dependencies here. Nine providers are stored by the constructor or
 * create and are read only when injectMembers runs. The four base fields and the presenter are
 * passed as providers to BaseActivityInjector and BaseActivityPresenterInjector. The popup and
 * dialogs are set by assigning provider.get() directly to the activity's fields. One ChooseDialog
 * provider feeds two fields, so its get is called twice on every injection.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.TrailHistoryDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.milavia.yiqiwan.gps.mvp.presenter.HomePresenter;
import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a HomeActivity: the four base fields, the HomePresenter, the group popup, the join dialog,
 * the trail history dialog and two separate ChooseDialogs (location permission and push action).
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<HomePresenter> presenter;

  /**
   * Providers for the activity's own UI pieces; unlike the base fields, their values are taken
   * with get() inside this class.
   */
  private final Provider<GroupListPopupWindow> groupListPopup;

  private final Provider<CreateCustomGroupDialog> createGroupDialog;

  private final Provider<TrailHistoryDialog> trailHistoryDialog;

  /**
   * Backs both locationPermissionDialog and pushActionDialog, so it is read twice on each
   * injectMembers call.
   */
  private final Provider<ChooseDialog> chooseDialog;

  public HomeActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<GroupListPopupWindow> groupListPopupProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider,
      Provider<TrailHistoryDialog> trailHistoryDialogProvider,
      Provider<ChooseDialog> chooseDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.groupListPopup = groupListPopupProvider;
    this.createGroupDialog = createGroupDialogProvider;
    this.trailHistoryDialog = trailHistoryDialogProvider;
    this.chooseDialog = chooseDialogProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface; the argument order
   * must match the constructor's nine parameters.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<GroupListPopupWindow> groupListPopupProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider,
      Provider<TrailHistoryDialog> trailHistoryDialogProvider,
      Provider<ChooseDialog> chooseDialogProvider) {
    return new HomeActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        groupListPopupProvider,
        createGroupDialogProvider,
        trailHistoryDialogProvider,
        chooseDialogProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Checked before any helper or field assignment, so a null target fails with nothing
    // half-done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // These direct assignments mean the activity's fields cannot be private, since they are
    // written from this class in the same package.
    instance.groupListPopup = groupListPopup.get();
    instance.createGroupDialog = createGroupDialog.get();
    instance.trailHistoryDialog = trailHistoryDialog.get();
    // two gets, two dialogs: each keeps its own listener
    instance.locationPermissionDialog = chooseDialog.get();
    // A second read of the same provider, not a reuse of the first result; whether it returns a
    // distinct object depends on how that provider is bound.
    instance.pushActionDialog = chooseDialog.get();
  }
}
