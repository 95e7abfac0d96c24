/*
 * Adapts AppModule's Retrofit method to Dagger's Factory interface. create and the constructor
 * only store the module, so nothing is built until get runs, and a null from the module throws
 * NullPointerException.
 */
package com.lib.base.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MainRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  public MainRetrofitFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Builds a new Retrofit on every get; AppComponentBuilder wraps this in DoubleCheck.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideMainRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AppModule module) {
    return new MainRetrofitFactory(module);
  }
}
