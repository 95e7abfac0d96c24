/*
 * Holds a user record with a nested config object and a nested GPS object, which carries a
 * TripInfo. Lombok's @Data generates getters, setters, equals, hashCode and toString for each
 * class.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class UserGpsInfo {

    private String uid;
    private String head;
    private int isvip;
    private String name;
    private String openid;
    private String deviceid;
    private String devicetoken;
    private Object pushid;
    private String phone;
    private String expires;
    private int freindNum;
    private ConfigBean config;
    private GpsBean gps;
    private int defaultgp;
    private int isnew;
    private String psd;
    /**
     * For a primitive boolean, Lombok names the getter isSelect rather than getSelect.
     */
    private boolean select;

    public UserGpsInfo() {
    }


    @Data
    public static class ConfigBean {

        private String uid;
        private int allowbattery;
        private int allowgps;
    }

    @Data
    public static class GpsBean {

        private String uid;
        private double jd;
        private double wd;
        private int battery;
        private long time;
        private double speed;
        private double course;
        private int motion;
        private long createtime;
        private TripInfo trip;

    }
}
