package com.milavia.yiqiwan.gps.mvp.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.milavia.yiqiwan.gps.mvp.presenter.contract.SplashView;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.base.bean.normal.DeviceConfig;
import com.lib.base.prefs.AppPreferences;

/**
 * The splash screen's calls: registering the device, its first activation, the stored user.
 */
public class SplashPresenter extends StartScreenPresenter<SplashView> {

    public SplashPresenter(StartApi startApi) {
        super(startApi);
    }

    /**
     * Registers the stored device token with the collected device info. On a first launch the
     * full collection runs only after the permissions (after this call), so the fields that need
     * no permission go along from here.
     */
    public void regdevice() {
        DeviceConfig config = AppPreferences.getDeviceInfo();
        if (TextUtils.isEmpty(config.getModel())) {
            config.setBrand(Build.MANUFACTURER);
            config.setModel(Build.MODEL);
            config.setFirmware(Build.VERSION.RELEASE);
            config.setSdkVersion(Build.VERSION.SDK_INT);
        }
        call(startApi.regdevice(AppPreferences.getDeviceTokenInfo(), config), false,
                o -> view.regdeviceSuccess());
    }

    /**
     * A failure is only logged: the screen retries on the next launch.
     */
    public void atrack(String type) {
        call(startApi.atrack(AppPreferences.getDeviceTokenInfo(), type), false,
                o -> view.atractSuccess(), error -> { });
    }

    public void getInfo() {
        call(startApi.getInfo(), false, info -> view.getInfoSuccess(info.userinfo, info.vipinfo),
                error -> view.getInfoFailed());
    }
}
