/*
 * Builds AccountPresenter for Dagger in two steps: first constructor injection with a Context and
 * a MainApi pulled from their providers, then member injection of its @Inject fields or methods
 * through the MembersInjector. Each get constructs a new presenter and reads both providers again;
 * the factory itself holds no instance.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AccountPresenter on every get, from the context and MainApi of its providers.
 */
public final class AccountPresenterFactory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public AccountPresenterFactory(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public AccountPresenter get() {
    // The constructor runs before injectMembers, so injected members are not yet set while
    // AccountPresenter's constructor executes; the same object is returned after injection.
    return MembersInjectors.injectMembers(
        membersInjector, new AccountPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<AccountPresenter> create(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new AccountPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
