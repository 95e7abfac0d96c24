/*
 * Carries one sample: double jd and wd, battery, a long time, speed, course and motion.
 */
package com.lib.base.bean.net;

import lombok.Data;

@Data
public class LocationIntervalBean {

    private double jd;
    private double wd;
    private int battery;
    private long time;
    private double speed;
    private double course;
    private int motion;


}
