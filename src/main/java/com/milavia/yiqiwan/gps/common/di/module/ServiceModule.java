/*
 * Builds a CommonService around a Retrofit proxy of ServiceApi; ServiceModuleFactory calls this on
 * each get().
 */
package com.milavia.yiqiwan.gps.common.di.module;

import com.milavia.yiqiwan.gps.common.model.CommonService;
import com.milavia.yiqiwan.gps.common.model.ServiceApi;

import retrofit2.Retrofit;

public class ServiceModule {

    public CommonService provideCommonService(Retrofit retrofit) {
        return new CommonService(retrofit.create(ServiceApi.class));
    }
}
