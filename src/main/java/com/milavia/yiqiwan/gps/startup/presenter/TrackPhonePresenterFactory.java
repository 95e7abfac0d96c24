/*
 * Supplies TrackPhonePresenter objects for dependency injection. Each get asks startApiProvider
 * for a StartApi, builds a new presenter with it through the constructor, and then lets
 * membersInjector fill the presenter's injectable fields before returning it. Nothing is cached,
 * so two gets give two separate presenters.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhonePresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TrackPhonePresenter on every get, from the startApi of its providers.
 */
public final class TrackPhonePresenterFactory implements Factory<TrackPhonePresenter> {
  private final MembersInjector<TrackPhonePresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public TrackPhonePresenterFactory(
      MembersInjector<TrackPhonePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public TrackPhonePresenter get() {
    // Constructor injection runs first and member injection second, so injected fields are set on
    // a presenter that is already built.
    return MembersInjectors.injectMembers(
        membersInjector, new TrackPhonePresenter(startApiProvider.get()));
  }

  public static Factory<TrackPhonePresenter> create(
      MembersInjector<TrackPhonePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new TrackPhonePresenterFactory(membersInjector, startApiProvider);
  }
}
