/*
 * Supplies SplashPresenter instances to Dagger. get() takes a StartApi from its provider,
 * constructs the presenter, lets membersInjector set its injectable fields and hands back that
 * object. The factory holds only these two references and makes a new presenter on each call.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.SplashPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SplashPresenter on every get, from the startApi of its providers.
 */
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public SplashPresenterFactory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public SplashPresenter get() {
    // Injection happens after construction, so the constructor sees only the StartApi.
    return MembersInjectors.injectMembers(
        membersInjector, new SplashPresenter(startApiProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new SplashPresenterFactory(membersInjector, startApiProvider);
  }
}
