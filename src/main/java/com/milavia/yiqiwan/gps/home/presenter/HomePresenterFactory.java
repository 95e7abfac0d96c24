/*
 * Supplies HomePresenter instances: get constructs one from a context and a MainApi drawn from two
 * providers, runs the members injector over it, and returns it. create is a static shortcut to the
 * constructor.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new HomePresenter on every get, from the context and MainApi of its providers.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Applied after the constructor returns, so fields it fills are not yet set while the
   * HomePresenter constructor runs.
   */
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public HomePresenter get() {
    // Dagger's injectMembers hands back the same instance it filled; arguments evaluate left to
    // right, so the context provider is asked before the MainApi one.
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new HomePresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
