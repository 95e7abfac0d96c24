/*
 * Supplies TryPayPresenter objects for dependency injection, building a new one on each get from a
 * StartApi taken from startApiProvider at that moment.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.TryPayPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TryPayPresenter on every get, from the startApi of its providers.
 */
public final class TryPayPresenterFactory implements Factory<TryPayPresenter> {
  private final MembersInjector<TryPayPresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public TryPayPresenterFactory(
      MembersInjector<TryPayPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public TryPayPresenter get() {
    // The presenter is built before membersInjector sees it. The StartApi is fetched on every
    // call, so the provider's own scope decides whether presenters share one API object.
    return MembersInjectors.injectMembers(
        membersInjector, new TryPayPresenter(startApiProvider.get()));
  }

  public static Factory<TryPayPresenter> create(
      MembersInjector<TryPayPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new TryPayPresenterFactory(membersInjector, startApiProvider);
  }
}
