/*
 * Dagger factory for LoginPresenter, which needs three dependencies: the activity, StartApi and
 * MainApi. get() pulls one value from each provider in that order, passes them to the constructor,
 * then applies membersInjector to the new presenter before returning it. Each call builds a new
 * presenter; none is stored here.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import android.app.Activity;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LoginPresenter on every get, from the activity and startApi and mainApi of its providers.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<StartApi> startApiProvider;

  private final Provider<MainApi> mainApiProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<StartApi> startApiProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.startApiProvider = startApiProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public LoginPresenter get() {
    // Fields set by membersInjector are not visible to the constructor, which sees only these
    // three arguments.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter(activityProvider.get(), startApiProvider.get(), mainApiProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<StartApi> startApiProvider,
      Provider<MainApi> mainApiProvider) {
    // Takes the same arguments, in the same order, as the constructor and adds nothing to them.
    return new LoginPresenterFactory(membersInjector, activityProvider, startApiProvider, mainApiProvider);
  }
}
