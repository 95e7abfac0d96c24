package com.lib.base.bean.normal;

import lombok.Data;

/**
 * Facts about this device, collected once on the splash screen and stored as JSON by
 * AppPreferences.
 */
@Data
public class DeviceConfig {

    private String brand;
    private String model;
    private boolean emulator;
    private String firmware;
    private int sdkVersion;
    private String abi;
    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    private String resolution;
    private String density;
    private String version;
    private int versionCode;
    private String mac;
    private String androidId;
    private String simId;
    private String imei;
    /**
     * Every slot's IMEI (and MEID), comma separated.
     */
    private String imeiall;
    private String oaid;
}
