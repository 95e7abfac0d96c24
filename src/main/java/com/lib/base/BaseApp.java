/*
 * Prepares the app at startup: it picks and saves the runtime environment, reads the distribution
 * channel, then sets up crash reporting, routing, the WeChat API, analytics, push and the
 * dependency graph. The results sit in static fields that other code reads. initEnvironment must
 * run first, because initWechat and initPush read the environment it sets. The app registers
 * itself as the push handler callback.
 */
package com.lib.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.base.di.module.AppModule;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.CoreApp;
import com.lib.core.constants.Envirenment;
import com.lib.core.utils.StringUtils;
import com.lib.push.PushAgent2;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.socialize.PlatformConfig;

public abstract class BaseApp extends CoreApp implements PushAgent2.PushHandleCallback {
    /**
     * Null until initEnvironment runs in onAppCreate; any code that reads it earlier gets null.
     */
    public static Envirenment environment;
    /**
     * Built at the end of onAppCreate, so getAppComponent returns null before then.
     */
    public static com.lib.base.di.component.AppComponent appComponent;
    public static IWXAPI wxApi;

    /**
     * Sets the environment and channel, and treats a saved environment as the choice to keep
     * across launches.
     */
    private void initEnvironment() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 4 is the environment code this build was made for
        if (Envirenment.PROD.getCode() != 4) {
            if (null != AppPreferences.getEnvirenmentInfo()) {
                environment = AppPreferences.getEnvirenmentInfo();
            } else {
                if (Envirenment.DEV.getCode() == 4) {
                    environment = Envirenment.DEV;
                } else {
                    if (Envirenment.TEST.getCode() == 4) {
                        environment = Envirenment.TEST;
                    } else {
                        environment = Envirenment.PRE_PROD;
                    }
                }
                AppPreferences.saveEnvirenmentInfo(environment);
            }
        } else {
            environment = Envirenment.PROD;
            AppPreferences.saveEnvirenmentInfo(environment);
        }


        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the channel from the manifest meta-data. An empty or null channel leaves any
            // stored name as it is.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (!StringUtils.isEmptyString(channel)) {
                AppPreferences.setChannelName(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRouter() {
        ARouter.init(this);
    }

    private void initAnalytics() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 设置页面收集模式：MANUAL也为手动方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    private void initPush() {
        // Analytics catches uncaught exceptions only when the environment code matches PROD or
        // PRE_PROD.
        MobclickAgent.setCatchUncaughtExceptions(environment.getCode() == Envirenment.PROD.getCode() || environment.getCode() == Envirenment.PRE_PROD.getCode());

        // Both register outcomes are only logged; a failed registration does not stop startup.
        PushAgent2 pushAgent2 = PushAgent2.getInstance(this);
        pushAgent2.setPushHandleCallback(this);
        pushAgent2.initPush("YOUR_UMENG_APP_KEY", new PushAgent2.PushRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                MLog.e("PushAgent", "register token" + ":" + token);
            }

            @Override
            public void onFailure(String errCode, String description) {
                MLog.e("PushAgent", "register onFailure" + " errCode:" + errCode + " description:" + description);
            }
        });

        // Vendor push channels are registered after the main push service is set up.
        PushAgent2.registarMiPush(this, "", "");
        PushAgent2.registerHuaWei(this);
        PushAgent2.registerMeizu(this, "", "");
        PushAgent2.registerOppo(this, "", "");
        PushAgent2.registerVivo(this);
    }

    private void initWechat() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        wxApi = WXAPIFactory.createWXAPI(this, null);
        if (environment.getCode() == Envirenment.PROD.getCode() || environment.getCode() == Envirenment.PRE_PROD.getCode()) {
            // 将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        } else {
            // 将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public static com.lib.base.di.component.AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onAppCreate() {
        /*init envirenment*/
        initEnvironment();

        initRouter();

        initWechat();
        initAnalytics();

        initPush();
        // The graph gets an AppModule wrapping this app, and inject then fills this app's injected
        // fields.
        appComponent = com.lib.base.di.component.AppComponentBuilder.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
    }
}
