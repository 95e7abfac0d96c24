/*
 * Runs app launch as a chain gated by agreement, device registration and runtime permissions.
 * initData shows the agreement dialog until it is accepted; after that, checkDeviceRegistration
 * either registers the device or goes straight to requestPermissions. Once permissions are
 * answered it starts the location and step services, stores device identifiers and records a
 * one-time "active" track. It then refreshes a logged-in user's info or waits, and next routes
 * onward and finishes. Presenter callbacks resume each waiting step.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.App;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.mvp.presenter.SplashPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.SplashView;
import com.milavia.yiqiwan.gps.start.widget.AgreementDialog;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.normal.DeviceConfig;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.helper.DeviceHelper;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.service.LocationService;
import com.lib.core.sensor.StepService;
import com.lib.core.utils.ContextUtils;
import com.lib.core.utils.LogUtils;
import com.lib.core.utils.SpUtils;
import com.lib.core.utils.SystemUtils;
import com.lib.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

@Route(path = "/gps/start/spalash")
public class SplashActivity extends OneBaseActivity<SplashPresenter> implements SplashView {


    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;

    /**
     * Must be set before initView and initData run, since both use it.
     */
    public AgreementDialog agreementDialog;

    @Override
    protected void initWindow() {

        // Android accepts window features only before content is added, so this belongs in the
        // window setup step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }



    private void requestPermissions() {
        // All three permissions are asked for together, and granted is true only if every one is
        // allowed. A denial only shows a toast; the rest of the chain still runs.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.showShortToastSafe(getString(2131755139));
                    }
                    // Only the coarse-location result is stored, under "permission_gps".
                    SpUtils.put("permission_gps", rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION));
                    startService(new Intent(this, LocationService.class));
                    startService(new Intent(this, StepService.class));
                    collectDeviceInfo();
                    LogUtils.e("LogUtils", DeviceHelper.getDeviceInfo(context));
                    // The flag is set only by atractSuccess, so the track call repeats on each
                    // launch until one succeeds.
                    if (!SpUtils.getBoolean("active", false)) {
                        presenter.atrack("active");
                    }
                    // A logged-in user waits for getInfo, whose callbacks call next after 1000 ms;
                    // a logged-out user goes to next after 2000 ms.
                    if (AppPreferences.getLoginInfo().isLogin()) {
                        presenter.getInfo();
                    } else {
                        ivBg.postDelayed(() -> next(), 2000);

                    }

                }, t -> {
                    // A step above that throws (a refused device-identifier read, say) still lets
                    // the app move on, as a logged-out launch does.
                    LogUtils.i(t.toString());
                    ivBg.postDelayed(() -> next(), 2000);
                });
    }

    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the wlan0 interface is read; if it has no hardware address, an empty string
                // comes back at once.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is then removed: bytes 0x0A and 0x1B give "0A:1B".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }

                return mac.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This fixed value is returned when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }

    @Override
    protected void initData() {

        // Agreement comes first; the dialog listener in initView saves it and resumes with
        // checkDeviceRegistration.
        if (!AppPreferences.getAgree()) {
            agreementDialog.show();
        } else {
            checkDeviceRegistration();
        }
    }

    private void checkDeviceRegistration() {
        // With no stored device token, the token info is saved and regdevice is sent, and
        // regdeviceSuccess then calls requestPermissions, so permissions follow registration on
        // both paths.
        if (TextUtils.isEmpty(AppPreferences.getDeviceTokenInfo())) {
            AppPreferences.saveDeviceTokenInfo();
            presenter.regdevice();
        } else {
            requestPermissions();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492915;
    }

    @Override
    protected void initView() {
        agreementDialog.setOnDialogHandleListener(() -> {
            AppPreferences.saveAgree(true);
            agreementDialog.dismiss();
            checkDeviceRegistration();
        });
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this)).dialogModule(new DialogModule(this))
                .startModule(new StartModule(this)).build().inject(this);
    }


    public void next() {

        if (AppPreferences.getLoginInfo().isLogin()) {
            ARouter.getInstance().build("/gps/main/home").navigation();

        } else {
            // The guide is skipped only when a non-zero guide version is stored and the app
            // version code does not exceed it. Code 12 with stored 12 goes to login with
            // FLOW_TRACK; stored 0 or 11 goes to guide1.
            if (SystemUtils.getAppVersionCode(this) <= AppPreferences.getGuideVersion() && AppPreferences.getGuideVersion() != 0) {
                CommonIntentWrap intentWrap = new CommonIntentWrap();
                intentWrap.setIntValue(LoginActivity.FLOW_TRACK);
                ARouter.getInstance().build("/gps/start/login/registered").withParcelable("key_common", intentWrap).navigation();

            } else {
                ARouter.getInstance().build("/gps/start/guide1").navigation();
            }
        }
        // The splash closes after every branch.
        finish();
    }

    @SuppressLint("MissingPermission")
    private void collectDeviceInfo() {
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.setBrand(Build.MANUFACTURER);
        deviceConfig.setModel(Build.MODEL);
        deviceConfig.setEmulator(SystemUtils.isEmulator(context));
        deviceConfig.setFirmware(Build.VERSION.RELEASE);
        deviceConfig.setSdkVersion(Build.VERSION.SDK_INT);
        deviceConfig.setAbi(SystemUtils.getCpuAbi());
        WindowManager windowManager = (WindowManager) ContextUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Resolution is stored as width "x" height, for example "1080x2340".
        deviceConfig.setResolution(metric.widthPixels + "x" + metric.heightPixels);
        deviceConfig.setDensity(String.valueOf(SystemUtils.getDensityDpi(metric)));


        try {
            PackageInfo info = ContextUtils.getContext().
                    getPackageManager().
                    getPackageInfo(ContextUtils.getContext().getPackageName(), 0);
            deviceConfig.setVersion(info.versionName);
            deviceConfig.setVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            deviceConfig.setMac(getMacAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceConfig.setAndroidId(androidID);

        // Telephony identifiers are filled only with READ_PHONE_STATE; otherwise those fields stay
        // unset.
        if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);

            String IMSI = tm.getSubscriberId();
            deviceConfig.setSimId(IMSI);


            String IMEI = "";
            // On O and later, each slot's IMEI and then each slot's MEID is appended, each
            // non-empty one followed by a comma. Two IMEIs A and B with no MEIDs give "A,B,";
            // imeiall is set only if something was found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceConfig.setImei(tm.getImei());
                int phoneCount = tm.getPhoneCount();
                String imeiAll = "";
                for (int idx = 0; idx < phoneCount; ++idx) {
                    IMEI = tm.getImei(idx);
                    if (IMEI != null && IMEI.length() > 0) {
                        imeiAll += IMEI;
                        imeiAll += ",";
                    }
                }
                for (int idx = 0; idx < phoneCount; ++idx) {
                    IMEI = tm.getMeid(idx);
                    if (IMEI != null && IMEI.length() > 0) {
                        imeiAll += IMEI;
                        imeiAll += ",";
                    }
                }
                if (imeiAll.length() > 0) {
                    deviceConfig.setImeiall(imeiAll);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // On M up to O, only slots 0 and 1 are read, with a comma only after slot 0: both
                // present give "A,B", and slot 0 missing gives "B".
                deviceConfig.setImei(tm.getDeviceId());
                String imeiAll = "";

                IMEI = tm.getDeviceId(0);
                if (IMEI != null) {
                    imeiAll += IMEI;
                    imeiAll += ",";
                }
                IMEI = tm.getDeviceId(1);
                if (IMEI != null) {
                    imeiAll += IMEI;
                }
                if (imeiAll.length() > 0) {
                    deviceConfig.setImeiall(imeiAll);
                }


            } else {

                // Below M there is one device id, used for both fields.
                IMEI = tm.getDeviceId();
                deviceConfig.setImei(IMEI);
                deviceConfig.setImeiall(IMEI);

            }
        }

        deviceConfig.setOaid(App.oaid);
        AppPreferences.saveDeviceInfo(deviceConfig);
    }

    @Override
    public void atractSuccess() {
        // Recording success stops the track call being repeated on later launches.
        SpUtils.put("active", true);
    }

    @Override
    public void regdeviceSuccess() {

        requestPermissions();

    }

    @Override
    public void bindPushIdSuccess() {
    }

    @Override
    public void getInfoSuccess(LoginInfo loginInfo, VipInfo vipInfo) {
        // Both results are handled the same way after saving: success stores the refreshed info
        // first, and failure still reaches next after the same 1000 ms.
        AppPreferences.saveLoginInfo(loginInfo);
        AppPreferences.saveVipInfo(vipInfo);
        ivBg.postDelayed(() -> next(), 1000);
    }

    @Override
    public void getInfoFailed() {
        ivBg.postDelayed(() -> next(), 1000);
    }
}
