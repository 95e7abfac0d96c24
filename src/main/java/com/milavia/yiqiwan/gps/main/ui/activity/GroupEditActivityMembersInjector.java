/*
 * Fills a GroupEditActivity's injectable fields in a fixed order: base-activity fields for
 * permissions, activity, context and progress dialog through the shared helper, then the
 * GroupEditPresenter through the presenter helper, then quitDialog and editNameDialog by direct
 * assignment. The seven providers are held from construction and consulted only during
 * injectMembers.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.GroupEditNameDialog;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupEditPresenter;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of a GroupEditActivity, and its GroupEditPresenter, its
 * quitDialog (ChooseDialog), its editNameDialog (GroupEditNameDialog); each is taken from its
 * provider at injection.
 */
public final class GroupEditActivityMembersInjector implements MembersInjector<GroupEditActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<GroupEditPresenter> presenter;

  /**
   * This and editNameDialog are the only providers whose get() this class calls itself; the rest
   * are passed to the helpers.
   */
  private final Provider<ChooseDialog> quitDialog;

  private final Provider<GroupEditNameDialog> editNameDialog;

  public GroupEditActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<GroupEditPresenter> presenterProvider,
      Provider<ChooseDialog> quitDialogProvider,
      Provider<GroupEditNameDialog> editNameDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.quitDialog = quitDialogProvider;
    this.editNameDialog = editNameDialogProvider;
  }

  /**
   * Same seven providers in the same order as the constructor.
   */
  public static MembersInjector<GroupEditActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<GroupEditPresenter> presenterProvider,
      Provider<ChooseDialog> quitDialogProvider,
      Provider<GroupEditNameDialog> editNameDialogProvider) {
    return new GroupEditActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        quitDialogProvider,
        editNameDialogProvider);
  }

  @Override
  public void injectMembers(GroupEditActivity instance) {
    // A null activity throws NullPointerException before anything is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields, presenter, then dialogs: the two dialogs come last, after every helper has run.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // Plain field writes: quitDialog and editNameDialog must be non-private and reachable from
    // this package, which GroupEditActivity shares. Each injection asks the providers again, so
    // the dialogs are whatever they supply at that moment.
    instance.quitDialog = quitDialog.get();
    instance.editNameDialog = editNameDialog.get();
  }
}
