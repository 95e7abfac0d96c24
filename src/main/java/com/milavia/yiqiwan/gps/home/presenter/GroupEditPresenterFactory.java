/*
 * Produces GroupEditPresenter instances for Dagger. Each get constructs one from a Context and
 * MainApi obtained from the providers, then lets the MembersInjector inject its members before
 * returning it. The factory keeps no presenter between calls.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupEditPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new GroupEditPresenter on every get, from the context and MainApi of its providers.
 */
public final class GroupEditPresenterFactory implements Factory<GroupEditPresenter> {
  private final MembersInjector<GroupEditPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public GroupEditPresenterFactory(
      MembersInjector<GroupEditPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public GroupEditPresenter get() {
    // The constructor sees only the Context and MainApi; anything set by member injection becomes
    // available only once injectMembers returns the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new GroupEditPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<GroupEditPresenter> create(
      MembersInjector<GroupEditPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    // Same as calling the constructor with these three arguments.
    return new GroupEditPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
