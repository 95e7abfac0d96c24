/*
 * Supplies MainApi by passing a Retrofit into MainModule.provideMainApi. The Retrofit is read from
 * its provider on each get, so whether one instance is shared depends on that provider, not on
 * this class.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls MainModule.provideMainApi on every get, with the Retrofit from its provider.
 */
public final class MainApiModule implements Factory<MainApi> {
  private final MainModule module;

  /**
   * Read only inside get, never in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MainApiModule(MainModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainApi get() {
    // The Retrofit is fetched first; a null MainApi then throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideMainApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainApi> create(MainModule module, Provider<Retrofit> retrofitProvider) {
    return new MainApiModule(module, retrofitProvider);
  }
}
