/*
 * An InviteCodeActivity gets its dependencies here. Seven providers are stored by the constructor
 * or create and are read only when injectMembers runs. The base fields and the JoinGroupPresenter
 * go to the base helpers as providers. The popup and dialog are fetched with get() and written
 * straight into the activity's fields. The injector holds no state besides these final providers.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.milavia.yiqiwan.gps.mvp.presenter.JoinGroupPresenter;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.base.BaseActivityPresenterInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of an InviteCodeActivity, and its JoinGroupPresenter, its
 * groupListPopup (GroupListPopupWindow), its createGroupDialog (CreateCustomGroupDialog); each is
 * taken from its provider at injection.
 */
public final class InviteCodeActivityMembersInjector implements MembersInjector<InviteCodeActivity> {
  /**
   * Held as providers so that each injectMembers call draws its own values at injection time.
   */
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  private final Provider<JoinGroupPresenter> presenter;

  /**
   * Providers for the activity's own fields; this class calls get() on them itself instead of
   * handing them to a helper.
   */
  private final Provider<GroupListPopupWindow> groupListPopup;

  private final Provider<CreateCustomGroupDialog> createGroupDialog;

  public InviteCodeActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<JoinGroupPresenter> presenterProvider,
      Provider<GroupListPopupWindow> groupListPopupProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.presenter = presenterProvider;
    this.groupListPopup = groupListPopupProvider;
    this.createGroupDialog = createGroupDialogProvider;
  }

  /**
   * Factory with the same effect as the constructor, typed as the MembersInjector interface; the
   * seven arguments keep the constructor's order.
   */
  public static MembersInjector<InviteCodeActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<JoinGroupPresenter> presenterProvider,
      Provider<GroupListPopupWindow> groupListPopupProvider,
      Provider<CreateCustomGroupDialog> createGroupDialogProvider) {
    return new InviteCodeActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        presenterProvider,
        groupListPopupProvider,
        createGroupDialogProvider);
  }

  @Override
  public void injectMembers(InviteCodeActivity instance) {
    // Rejects a null target before anything is read from the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four base fields and then the presenter are set through helpers that receive the
    // providers, not the values.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    BaseActivityPresenterInjector.injectPresenter(instance, presenter);
    // Written directly, so groupListPopup and createGroupDialog must stay non-private in
    // InviteCodeActivity for this to compile.
    instance.groupListPopup = groupListPopup.get();
    instance.createGroupDialog = createGroupDialog.get();
  }
}
