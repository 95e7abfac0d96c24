/*
 * Dagger factory that asks ServiceModule for a CommonService on every get(), pulling Retrofit from
 * its provider each time.
 */
package com.milavia.yiqiwan.gps.common.di.module;

import com.milavia.yiqiwan.gps.common.model.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModuleFactory implements Factory<CommonService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModuleFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonService get() {
    // Nothing is cached here, so two get() calls build two services; a null from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
      module.provideCommonService(retrofitProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModuleFactory(module, retrofitProvider);
  }
}
