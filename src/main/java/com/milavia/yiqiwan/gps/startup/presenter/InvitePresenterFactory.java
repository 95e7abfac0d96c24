/*
 * Creates InvitePresenter objects for Dagger. get() asks startApiProvider for a StartApi, builds
 * the presenter with it, then lets membersInjector fill any injectable fields and returns that
 * same object. Nothing is cached, so each get() yields a fresh presenter unless the component
 * wraps this factory in a scope.
 */
package com.milavia.yiqiwan.gps.startup.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.InvitePresenter;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new InvitePresenter on every get, from the startApi of its providers.
 */
public final class InvitePresenterFactory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> membersInjector;

  private final Provider<StartApi> startApiProvider;

  public InvitePresenterFactory(
      MembersInjector<InvitePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    this.membersInjector = membersInjector;
    this.startApiProvider = startApiProvider;
  }

  @Override
  public InvitePresenter get() {
    // Construction comes before field injection, so injected fields are still unset inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new InvitePresenter(startApiProvider.get()));
  }

  public static Factory<InvitePresenter> create(
      MembersInjector<InvitePresenter> membersInjector,
      Provider<StartApi> startApiProvider) {
    return new InvitePresenterFactory(membersInjector, startApiProvider);
  }
}
