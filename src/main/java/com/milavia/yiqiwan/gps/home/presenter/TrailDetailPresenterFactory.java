/*
 * Supplies TrailDetailPresenter instances: get builds one from a context and a MainApi pulled from
 * two providers, passes it through the members injector, and returns that same object. create
 * forwards to the constructor.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.TrailDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TrailDetailPresenter on every get, from the context and MainApi of its providers.
 */
public final class TrailDetailPresenterFactory implements Factory<TrailDetailPresenter> {
  /**
   * Fills injectable fields of the presenter only after its constructor has run, so the
   * constructor cannot rely on them.
   */
  private final MembersInjector<TrailDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public TrailDetailPresenterFactory(
      MembersInjector<TrailDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public TrailDetailPresenter get() {
    // Each call constructs a new presenter; both providers are queried on every call, context
    // first, then MainApi.
    return MembersInjectors.injectMembers(
        membersInjector, new TrailDetailPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<TrailDetailPresenter> create(
      MembersInjector<TrailDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new TrailDetailPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
