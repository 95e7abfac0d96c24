package com.lib.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.LogUtils;

/**
 * Keeps the AMap location client running while the app lives. Each fix is stored as the last
 * known location and posted on the RxBus as event 1202 (HomeActivity queues it for upload).
 */
public class LocationService extends Service implements AMapLocationListener {

    /**
     * Event type of a new fix; its data is the LocationInfo.
     */
    public static final int EVENT_LOCATION = 1202;

    /**
     * Milliseconds between fixes: home uploads one queued fix per period of its upload timer
     * (30 s by default), so fixes come no faster than that.
     */
    private static final long INTERVAL = 30 * 1000;

    private AMapLocationClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // GPS only: works without the network positioning service
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setInterval(INTERVAL);
        option.setNeedAddress(false);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // started again by every launch; one running client is enough
        if (!client.isStarted()) {
            client.startLocation();
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            LogUtils.e("LocationService", "location error " + location.getErrorCode() + ": " + location.getErrorInfo());
            return;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setBearing(location.getBearing());
        info.setSpeed(location.getSpeed());
        AppPreferences.saveLocationInfo(info);
        RxBus.getInstance().post(new RxEvent(EVENT_LOCATION, info));
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
