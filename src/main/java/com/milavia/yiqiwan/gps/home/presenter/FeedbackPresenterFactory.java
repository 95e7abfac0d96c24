/*
 * Supplies a FeedbackPresenter to Dagger by constructing it with a Context and MainApi drawn from
 * their providers, then applying member injection through the stored MembersInjector. Nothing is
 * cached, so two gets yield two presenters, each with whatever the providers returned at that
 * time.
 */
package com.milavia.yiqiwan.gps.home.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.FeedbackPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new FeedbackPresenter on every get, from the context and MainApi of its providers.
 */
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainApi> mainApiProvider;

  public FeedbackPresenterFactory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // injectMembers works on the already constructed instance and returns it, so constructor logic
    // runs before any injected field is assigned.
    return MembersInjectors.injectMembers(
        membersInjector, new FeedbackPresenter(contextProvider.get(), mainApiProvider.get()));
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<MainApi> mainApiProvider) {
    return new FeedbackPresenterFactory(membersInjector, contextProvider, mainApiProvider);
  }
}
