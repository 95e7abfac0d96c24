/*
 * Dagger factory for LoginInputPwdPresenter, built from a StartApi and a MainApi. Every get()
 * resolves both providers afresh, constructs the presenter with them, runs field injection through
 * membersInjector and returns that injected instance. Only the injector and the two providers are
 * held, so repeated calls give separate presenters unless a scope wraps this factory.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPwdPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LoginInputPwdPresenter on every get, from the startApi and mainApi of its providers.
 */
public final class LoginPwdPresenterFactory implements Factory<LoginInputPwdPresenter> {
  private final MembersInjector<LoginInputPwdPresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  private final Provider<MainApi> mainApiProvider;

  public LoginPwdPresenterFactory(
      MembersInjector<LoginInputPwdPresenter> membersInjector,
      Provider<StartApi> startApiProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public LoginInputPwdPresenter get() {
    // membersInjector runs last, once the presenter exists, so constructor code cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginInputPwdPresenter(startApiProvider.get(), mainApiProvider.get()));
  }

  public static Factory<LoginInputPwdPresenter> create(
      MembersInjector<LoginInputPwdPresenter> membersInjector,
      Provider<StartApi> startApiProvider,
      Provider<MainApi> mainApiProvider) {
    return new LoginPwdPresenterFactory(membersInjector, startApiProvider, mainApiProvider);
  }
}
