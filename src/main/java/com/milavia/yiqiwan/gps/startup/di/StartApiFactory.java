package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.startup.api.StartApi;

import dagger.internal.b_2;
import dagger.internal.c_2;

import f.a.a_2;

import retrofit2.Retrofit;

public final class StartApiFactory implements b_2<StartApi> {
  private final StartModule startModule;

  private final a_2<Retrofit> retrofit;

  public StartApiFactory(StartModule startModule, a_2<Retrofit> retrofit) {
    this.startModule = startModule;
    this.retrofit = retrofit;
  }

  /**
   * Fetches Retrofit from the provider and calls the module on every get. Each call therefore
   * builds a new StartApi over a newly created StartService.
   */
  @Override
  public StartApi get() {
    return c_2.checkNotNull(
        startModule.provideStartRetorifit(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<StartApi> create(StartModule startModule, a_2<Retrofit> retrofit) {
    return new StartApiFactory(startModule, retrofit);
  }
}
