/*
 * Registers an ARouter interceptor that logs each navigation path and lets every route through
 * unchanged.
 */
package com.lib.base.route;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 路由拦截器
 */
@Interceptor(priority = 1, name = "routeInterceptor")
public class RouteInterceptor implements IInterceptor {

    private String tag = RouteInterceptor.class.getSimpleName();

    @Override
    public void init(Context context) {
        // Runs once when ARouter loads its interceptors; logging at error level keeps the line
        // visible under default filters.
        Log.e(tag, "routeInterceptor init");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Log.e(tag, "routeInterceptor process" + postcard.getPath());
        // Handing the postcard on lets navigation proceed, so this interceptor never blocks or
        // alters a route.
        callback.onContinue(postcard);
    }
}
