/*
 * Static wrappers over SpUtils store app-wide settings under fixed string keys. Primitive values
 * are saved directly, while object types are serialized to JSON with Gson and parsed back on each
 * read, so every getter returns a new object rather than a shared one. When nothing is stored, the
 * object getters return a fresh default instance, except the Envirenment getter, which returns
 * null. clearUserInfo removes only a subset of keys and leaves the others in place.
 */
package com.lib.base.prefs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.normal.DeviceConfig;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.core.constants.Envirenment;
import com.lib.core.utils.SpUtils;

import java.util.UUID;

/**
 * @描述 存储一些要在全局使用的相关信息的静态方法，使用方便
 */
public class AppPreferences {
    /**
     * The key text is part of the persisted data, so renaming any of these strings makes values
     * that are already saved unreadable.
     */
    private static final String AGREE = "agree";
    private static final String VIP_INFO = "vip";
    private static final String LOCATION_INTERVAL = "location_interval";
    private static final String LOGIN_PHONE = "login_phone";
    private static final String TRACK_PHONE = "track_phone";
    private static final String GUIDE_VERSION = "guide_version";
    private static final String LOCATION_INFO = "location_info";
    private static final String LOGIN_INFO = "login_info";
    private static final String UMENG_TOKEN = "ument_token";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String CHANNEL_NAME = "channel_name";
    private static final String ENVIRENMENT_INFO = "envirenment_info";
    private static final String BATTERY_INFO = "battery_info";
    private static final String DEVICE_INFO = "device_info";

    public static int getGuideVersion() {
        return SpUtils.getInt(GUIDE_VERSION, 0);
    }

    public static void saveGuideVersion(int guideVersion) {
        SpUtils.put(GUIDE_VERSION, guideVersion);
    }

    public static boolean getAgree() {
        return SpUtils.getBoolean(AGREE, false);
    }

    public static void saveAgree(boolean agree) {
        SpUtils.put(AGREE, agree);
    }

    public static String getTrackPhone() {
        return SpUtils.getString(TRACK_PHONE, "");
    }

    public static void saveTrackPhone(String trackPhone) {
        SpUtils.put(TRACK_PHONE, trackPhone);
    }

    /**
     * Unlike getTrackPhone, this passes no default, so the result for a missing key is whatever
     * SpUtils.getString returns.
     */
    public static String getLoginPhone() {
        return SpUtils.getString(LOGIN_PHONE);
    }

    public static void saveLoginPhone(String loginPhone) {
        SpUtils.put(LOGIN_PHONE, loginPhone);
    }

    public static String getChannelName() {
        return SpUtils.getString(CHANNEL_NAME);
    }

    public static void setChannelName(String channelName) {
        SpUtils.put(CHANNEL_NAME, channelName);
    }

    public static int getLocationInterval() {
        // Defaults to 60 when the value is unset or has been removed, for example after
        // clearUserInfo.
        return SpUtils.getInt(LOCATION_INTERVAL, 60);
    }

    public static void saveLocationInterval(int locationInterval) {
        SpUtils.put(LOCATION_INTERVAL, locationInterval);
    }

    public static VipInfo getVipInfo() {
        String str = SpUtils.getString(VIP_INFO);
        // An empty or missing string yields a new VipInfo rather than null, so callers can read
        // its fields without a null check.
        if (TextUtils.isEmpty(str)) {
            return new VipInfo();
        }
        // If the stored JSON is malformed, Gson throws here instead of falling back to the
        // default.
        return new Gson().fromJson(str, VipInfo.class);
    }

    public static void saveVipInfo(VipInfo vipInfo) {
        // A null argument is stored as the JSON text null, which getVipInfo then parses back to
        // null rather than to a default.
        SpUtils.put(VIP_INFO, new Gson().toJson(vipInfo));
    }

    public static String getUmengToken() {
        return SpUtils.getString(UMENG_TOKEN, "");
    }

    public static void saveUmengToken(String umengToken) {
        SpUtils.put(UMENG_TOKEN, umengToken);
    }

    public static String getDeviceTokenInfo() {
        return SpUtils.getString(DEVICE_TOKEN, "");
    }

    public static void saveDeviceTokenInfo() {
        // Each call overwrites any previous token with a new random one: a UUID with its dashes
        // removed, which gives 32 lowercase hex characters.
        SpUtils.put(DEVICE_TOKEN, UUID.randomUUID().toString().replace("-", "").toLowerCase());
    }

    public static Envirenment getEnvirenmentInfo() {
        String str = SpUtils.getString(ENVIRENMENT_INFO);
        if (TextUtils.isEmpty(str)) {
            // Returns null, not a default, so callers must handle the unset case.
            return null;
        }
        return new Gson().fromJson(str, Envirenment.class);
    }

    public static void saveEnvirenmentInfo(Envirenment envirenment) {
        // This is the only setter here that writes with SpUtils.putCommit rather than put.
        SpUtils.putCommit(ENVIRENMENT_INFO, new Gson().toJson(envirenment));
    }

    public static int getBatteryInfo() {
        // Returns -1000 when no value is stored, which lets callers tell the unset case apart from
        // a stored value.
        return SpUtils.getInt(BATTERY_INFO, -1000);
    }

    public static void saveBatteryInfo(int batteryInfo) {
        SpUtils.put(BATTERY_INFO, batteryInfo);
    }

    public static DeviceConfig getDeviceInfo() {
        String str = SpUtils.getString(DEVICE_INFO);
        if (TextUtils.isEmpty(str)) {
            return new DeviceConfig();
        }
        return new Gson().fromJson(str, DeviceConfig.class);
    }

    public static void saveDeviceInfo(DeviceConfig deviceConfig) {
        SpUtils.put(DEVICE_INFO, new Gson().toJson(deviceConfig));
    }

    public static LocationInfo getLocationInfo() {
        String str = SpUtils.getString(LOCATION_INFO);
        if (TextUtils.isEmpty(str)) {
            return new LocationInfo();
        }
        return new Gson().fromJson(str, LocationInfo.class);
    }

    public static void saveLocationInfo(LocationInfo locationInfo) {
        SpUtils.put(LOCATION_INFO, new Gson().toJson(locationInfo));
    }

    public static LoginInfo getLoginInfo() {
        String str = SpUtils.getString(LOGIN_INFO);
        if (TextUtils.isEmpty(str)) {
            return new LoginInfo();
        }
        return new Gson().fromJson(str, LoginInfo.class);
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        SpUtils.put(LOGIN_INFO, new Gson().toJson(loginInfo));
    }

    /**
     * Removes the location interval, login, VIP, Umeng token and battery entries; location info,
     * device info, environment, both phones, agreement, guide version, channel name and device
     * token are kept.
     */
    public static void clearUserInfo() {
        removeLocationInterval();
        removeLoginInfo();
        removeVipInfo();
        removeUmengToken();
        removeBatteryInfo();
    }

    public static void removeLocationInfo() {
        SpUtils.remove(LOCATION_INFO);
    }

    public static void removeLocationInterval() {
        SpUtils.remove(LOCATION_INTERVAL);
    }

    public static void removeEnvirenmentInfo() {
        SpUtils.remove(ENVIRENMENT_INFO);
    }

    public static void removeLoginInfo() {
        SpUtils.remove(LOGIN_INFO);
    }

    public static void removeUmengToken() {
        SpUtils.remove(UMENG_TOKEN);
    }

    public static void removeVipInfo() {
        SpUtils.remove(VIP_INFO);
    }

    public static void removeDeviceInfo() {
        SpUtils.remove(DEVICE_INFO);
    }

    public static void removeBatteryInfo() {
        SpUtils.remove(BATTERY_INFO);
    }
}
