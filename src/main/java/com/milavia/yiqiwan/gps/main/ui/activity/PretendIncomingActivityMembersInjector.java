/*
 * A PretendIncomingActivity gets its dependencies here. The constructor, or create, keeps five
 * providers, and injectMembers reads them for one activity. The four base fields are handed to
 * BaseActivityInjector as providers. The MediaPlayer is taken with get() and written to the public
 * player field that the activity starts and releases. No presenter helper is called here.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.lib.core.base.BaseActivityInjector;
import com.lib.core.dialog.LoadingProgressDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four base-activity fields of a PretendIncomingActivity, and its player (MediaPlayer);
 * each is taken from its provider at injection.
 */
public final class PretendIncomingActivityMembersInjector implements MembersInjector<PretendIncomingActivity> {
  private final Provider<RxPermissions> rxPermissions;

  private final Provider<Activity> activity;

  private final Provider<Context> context;

  private final Provider<LoadingProgressDialog> progressDialog;

  /**
   * Source of the player the activity starts in initListener; one value is drawn per injection.
   */
  private final Provider<MediaPlayer> player;

  public PretendIncomingActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<MediaPlayer> playerProvider) {
    this.rxPermissions = rxPermissionsProvider;
    this.activity = activityProvider;
    this.context = contextProvider;
    this.progressDialog = progressDialogProvider;
    this.player = playerProvider;
  }

  /**
   * Factory equivalent to the constructor, typed as the MembersInjector interface, with the same
   * argument order.
   */
  public static MembersInjector<PretendIncomingActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider,
      Provider<LoadingProgressDialog> progressDialogProvider,
      Provider<MediaPlayer> playerProvider) {
    return new PretendIncomingActivityMembersInjector(
        rxPermissionsProvider,
        activityProvider,
        contextProvider,
        progressDialogProvider,
        playerProvider);
  }

  @Override
  public void injectMembers(PretendIncomingActivity instance) {
    // Fails on a null target before reading any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set in a fixed order through helpers that receive the providers.
    BaseActivityInjector.injectRxPermissions(instance, rxPermissions);
    BaseActivityInjector.injectActivity(instance, activity);
    BaseActivityInjector.injectContext(instance, context);
    BaseActivityInjector.injectProgressDialog(instance, progressDialog);
    // The player field is public in PretendIncomingActivity, so it is assigned here without a
    // helper.
    instance.player = player.get();
  }
}
