/*
 * Creates a BatteryTipPresenter on each get. Its constructor receives a Context and a MainApi
 * taken from the two providers at that moment, and the MembersInjector then fills any member
 * injection points before the object is returned. No presenter is cached here.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.BatteryTipPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new BatteryTipPresenter on every get, from the context and MainApi of its providers.
 */
public final class BatteryTipPresenterFactory implements Factory<BatteryTipPresenter> {
  private final MembersInjector<BatteryTipPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public BatteryTipPresenterFactory(
      MembersInjector<BatteryTipPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public BatteryTipPresenter get() {
    // Order matters: the arguments are fetched and the constructor finishes first, so code in the
    // constructor cannot rely on members that injectMembers sets afterwards.
    return MembersInjectors.injectMembers(
        membersInjector, new BatteryTipPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<BatteryTipPresenter> create(
      MembersInjector<BatteryTipPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new BatteryTipPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
