package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.main.api.MainApi;

import dagger.internal.b_2;
import dagger.internal.c_2;

import f.a.a_2;

import retrofit2.Retrofit;

public final class MainApiFactory implements b_2<MainApi> {
  private final StartModule startModule;

  private final a_2<Retrofit> retrofit;

  public MainApiFactory(StartModule startModule, a_2<Retrofit> retrofit) {
    this.startModule = startModule;
    this.retrofit = retrofit;
  }

  /**
   * Fetches Retrofit from the provider and calls the module on every get. Each call therefore
   * builds a new MainApi over a newly created MainService.
   */
  @Override
  public MainApi get() {
    return c_2.checkNotNull(
        startModule.provideMainRetrofit(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<MainApi> create(StartModule startModule, a_2<Retrofit> retrofit) {
    return new MainApiFactory(startModule, retrofit);
  }
}
