/*
 * Supplies TryPayShortPresenter objects in the same way. A StartApi from startApiProvider goes to
 * the constructor, and membersInjector then sets the remaining injectable fields on the new
 * presenter.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.TryPayShortPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TryPayShortPresenter on every get, from the startApi of its providers.
 */
public final class TryPayShortPresenterFactory implements Factory<TryPayShortPresenter> {
  private final MembersInjector<TryPayShortPresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public TryPayShortPresenterFactory(
      MembersInjector<TryPayShortPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public TryPayShortPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TryPayShortPresenter(startApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the two providers. No StartApi is fetched until get is
   * called, so creating the factory does not touch either provider.
   */
  public static Factory<TryPayShortPresenter> create(
      MembersInjector<TryPayShortPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new TryPayShortPresenterFactory(membersInjector, startApiProvider);
  }
}
