/*
 * Builds a GroupCreatePresenter on demand: the Context and MainApi providers are queried inside
 * get and passed to the constructor, and the result goes to the MembersInjector for field and
 * method injection. Only the injector and providers are stored, so repeated gets produce separate
 * presenters.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupCreatePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new GroupCreatePresenter on every get, from the context and MainApi of its providers.
 */
public final class GroupCreatePresenterFactory implements Factory<GroupCreatePresenter> {
  private final MembersInjector<GroupCreatePresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public GroupCreatePresenterFactory(
      MembersInjector<GroupCreatePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public GroupCreatePresenter get() {
    // Both providers are called on each get, so if they are unscoped the presenter also gets new
    // dependencies; members are injected only after construction completes.
    return MembersInjectors.injectMembers(
        membersInjector, new GroupCreatePresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<GroupCreatePresenter> create(
      MembersInjector<GroupCreatePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new GroupCreatePresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
