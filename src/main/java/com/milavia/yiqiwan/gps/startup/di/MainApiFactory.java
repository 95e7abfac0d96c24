/*
 * Turns StartModule.provideMainApi into a Factory: get() first pulls a Retrofit from the given
 * provider, passes it to the module and turns a null result into a NullPointerException. It keeps
 * nothing between calls; the component wraps it in DoubleCheck, so this runs once per component.
 */
package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.main.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainApiFactory implements Factory<MainApi> {
  private final StartModule startModule;

  private final Provider<Retrofit> retrofit;

  public MainApiFactory(StartModule startModule, Provider<Retrofit> retrofit) {
    this.startModule = startModule;
    this.retrofit = retrofit;
  }

  @Override
  public MainApi get() {
    return Preconditions.checkNotNull(
        startModule.provideMainApi(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainApi> create(StartModule startModule, Provider<Retrofit> retrofit) {
    return new MainApiFactory(startModule, retrofit);
  }
}
