package com.lib.base.di.module;

import android.app.Application;

import com.lib.base.prefs.AppPreferences;
import com.milavia.yiqiwan.gps.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings, built once by BaseApp.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Retrofit over OkHttp with Gson and RxJava2; the base URL is the string resource base_url.
     * Every call names the logged-in user in a "uid" header.
     */
    public Retrofit provideMainRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String uid = AppPreferences.getLoginInfo().getUid();
                    return chain.proceed(uid == null ? chain.request()
                            : chain.request().newBuilder().header("uid", uid).build());
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
