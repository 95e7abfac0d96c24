/*
 * Supplies HistoryRecordPresenter to Dagger. Each get asks the Context and MainApi providers for
 * values, constructs a presenter with them, and runs member injection through the MembersInjector
 * before returning it. Because only the injector and providers are fields, each call yields a
 * distinct presenter.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new HistoryRecordPresenter on every get, from the context and MainApi of its providers.
 */
public final class HistoryRecordPresenterFactory implements Factory<HistoryRecordPresenter> {
  private final MembersInjector<HistoryRecordPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public HistoryRecordPresenterFactory(
      MembersInjector<HistoryRecordPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public HistoryRecordPresenter get() {
    // Constructor arguments are resolved first, left to right; then injectMembers sets the
    // remaining members on that same object and hands it back.
    return MembersInjectors.injectMembers(
        membersInjector, new HistoryRecordPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<HistoryRecordPresenter> create(
      MembersInjector<HistoryRecordPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new HistoryRecordPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
