/*
 * Supplies VipPresenter instances: get constructs one from a context and a MainApi pulled from two
 * providers, hands it to the members injector, and returns the injected object. create forwards to
 * the constructor.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.VipPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new VipPresenter on every get, from the context and MainApi of its providers.
 */
public final class VipPresenterFactory implements Factory<VipPresenter> {
  /**
   * Invoked after construction, so the VipPresenter constructor cannot depend on fields this
   * injector sets.
   */
  private final MembersInjector<VipPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public VipPresenterFactory(
      MembersInjector<VipPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public VipPresenter get() {
    // No caching: every get queries both providers, context before MainApi, and yields a new
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new VipPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<VipPresenter> create(
      MembersInjector<VipPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new VipPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
