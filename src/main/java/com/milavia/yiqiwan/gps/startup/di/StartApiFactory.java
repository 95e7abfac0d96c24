/*
 * Turns StartModule.provideStartApi into a Factory: get() first pulls a Retrofit from the given
 * provider, passes it to the module and turns a null result into a NullPointerException. It keeps
 * nothing between calls; the component wraps it in DoubleCheck, so this runs once per component.
 */
package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StartApiFactory implements Factory<StartApi> {
  private final StartModule startModule;

  private final Provider<Retrofit> retrofit;

  public StartApiFactory(StartModule startModule, Provider<Retrofit> retrofit) {
    this.startModule = startModule;
    this.retrofit = retrofit;
  }

  @Override
  public StartApi get() {
    return Preconditions.checkNotNull(
        startModule.provideStartApi(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartApi> create(StartModule startModule, Provider<Retrofit> retrofit) {
    return new StartApiFactory(startModule, retrofit);
  }
}
