/*
 * Creates HistoryRecordDetailPresenter objects for Dagger by constructor injection followed by
 * member injection. get reads a Context and a MainApi from their providers, passes them to the
 * constructor, then runs the stored MembersInjector on the new object. Every get repeats all of
 * this, so no detail presenter is shared through this class.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new HistoryRecordDetailPresenter on every get, from the context and MainApi of its providers.
 */
public final class HistoryRecordDetailPresenterFactory implements Factory<HistoryRecordDetailPresenter> {
  private final MembersInjector<HistoryRecordDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public HistoryRecordDetailPresenterFactory(
      MembersInjector<HistoryRecordDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public HistoryRecordDetailPresenter get() {
    // Members are injected after the constructor returns, so the constructor cannot depend on
    // them; injectMembers returns the instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new HistoryRecordDetailPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<HistoryRecordDetailPresenter> create(
      MembersInjector<HistoryRecordDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new HistoryRecordDetailPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
