/*
 * Supplies JoinGroupPresenter instances under this factory's own name: get constructs one from a
 * context and a MainApi taken from two providers, applies the members injector, and returns it.
 * create just forwards to the constructor.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.JoinGroupPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The invite code screen's presenter (the component's InviteCodePresenter): builds a new
 * JoinGroupPresenter on every get, from the context and MainApi of its providers.
 */
public final class InviteCodePresenterFactory implements Factory<JoinGroupPresenter> {
  /**
   * Typed for JoinGroupPresenter, so it has to be the injector for that class; it runs only after
   * construction, never inside the constructor.
   */
  private final MembersInjector<JoinGroupPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public InviteCodePresenterFactory(
      MembersInjector<JoinGroupPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public JoinGroupPresenter get() {
    // A fresh presenter per call, never cached here; the context is fetched before the MainApi
    // because arguments evaluate left to right.
    return MembersInjectors.injectMembers(
        membersInjector, new JoinGroupPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<JoinGroupPresenter> create(
      MembersInjector<JoinGroupPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new InviteCodePresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
