/*
 * Dagger factory for TrackPhoneDetailPresenter. Each get() builds one presenter around a StartApi
 * taken from startApiProvider at that moment, passes it through membersInjector for field
 * injection and returns it. No presenter is kept, so two get() calls give two objects unless the
 * component scopes this factory.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhoneDetailPresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TrackPhoneDetailPresenter on every get, from the startApi of its providers.
 */
public final class TrackPhoneDetailPresenterFactory implements Factory<TrackPhoneDetailPresenter> {
  private final MembersInjector<TrackPhoneDetailPresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public TrackPhoneDetailPresenterFactory(
      MembersInjector<TrackPhoneDetailPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public TrackPhoneDetailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TrackPhoneDetailPresenter(startApiProvider.get()));
  }

  /**
   * Mirrors the constructor's parameters and order, returning the factory typed as Factory rather
   * than as this class.
   */
  public static Factory<TrackPhoneDetailPresenter> create(
      MembersInjector<TrackPhoneDetailPresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new TrackPhoneDetailPresenterFactory(membersInjector, startApiProvider);
  }
}
