/*
 * Dagger factory for LoginInputPhonePresenter. Each get() makes one request to its StartApi
 * provider, constructs the presenter, runs field injection on it and returns that instance. No
 * presenter is kept between calls.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPhonePresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LoginInputPhonePresenter on every get, from the startApi of its providers.
 */
public final class LoginPhonePresenterFactory implements Factory<LoginInputPhonePresenter> {
  private final MembersInjector<LoginInputPhonePresenter> membersInjector;

  /**
   * This is queried on every get(), not at construction, so the provider is first used when the
   * first presenter is requested.
   */
  private final Provider<StartApi> startApiProvider;

  public LoginPhonePresenterFactory(
      MembersInjector<LoginInputPhonePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public LoginInputPhonePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoginInputPhonePresenter(startApiProvider.get()));
  }

  public static Factory<LoginInputPhonePresenter> create(
      MembersInjector<LoginInputPhonePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new LoginPhonePresenterFactory(membersInjector, startApiProvider);
  }
}
