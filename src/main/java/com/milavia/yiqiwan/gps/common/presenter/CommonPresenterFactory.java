/*
 * Dagger factory producing a new CommonPresenter on each get() from the current Context and
 * CommonService providers, then running a members injector over it.
 */
package com.milavia.yiqiwan.gps.common.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.common.model.CommonService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  private final MembersInjector<CommonPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CommonService> serviceProvider;

  public CommonPresenterFactory(
      MembersInjector<CommonPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CommonService> serviceProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CommonPresenter get() {
    // The presenter is constructed first and only then handed to the injector, so field injection
    // can fill members the constructor does not take; a no-op injector returns it exactly as
    // constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new CommonPresenter(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<CommonPresenter> create(
     MembersInjector<CommonPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CommonService> serviceProvider) {
    return new CommonPresenterFactory(membersInjector, contextProvider, serviceProvider);
  }
}
