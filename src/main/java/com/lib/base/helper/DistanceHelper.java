/*
 * Turns coordinate pairs into distances and display text. calculateLineDistance places both points
 * on a unit sphere and converts the chord between them into meters. getDistance and
 * getDistanceNumber measure from the location stored in AppPreferences, and getDistance formats
 * the result.
 */
package com.lib.base.helper;

import com.amap.api.location.DPoint;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.bean.normal.LocationInfo;

public class DistanceHelper {
    /**
     * 格式化距离（米）为显示文本
     */
    private static String formatDistance(double distance) {
        String distanceStr = "";
        if (distance <= 0) {
            return distanceStr;
        }
        // Above 1000 the value is shown in km to one decimal: 1534.6 → round(15.346) = 15 →
        // "1.5km". Up to 1000 the meters are truncated, so 850.9 gives "850m".
        if (distance > 1000) {
            distanceStr = Math.round(distance / 1000 * 10) / 10d + "km";
        } else {
            distanceStr = (int) distance + "m";
        }
        return distanceStr;
    }

    /**
     * 计算两点之间的直线距离
     *
     * @param point1 坐标点
     * @param point2 坐标点
     * @return 返回点1和点2之间的直线距离，米
     */
    public static double calculateLineDistance(DPoint point1, DPoint point2) {
        if ((point1 == null) || (point2 == null)) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }
        double x1 = point1.getLongitude();
        double y1 = point1.getLatitude();
        double x2 = point2.getLongitude();
        double y2 = point2.getLatitude();


        // Degrees are scaled to the radians that Math.sin and Math.cos expect.
        double radLat1 = (y1 * 0.01745329251994329);
        double radLat2 = (y2 * 0.01745329251994329);
        double radLon1 = (x1 * 0.01745329251994329);
        double radLon2 = (x2 * 0.01745329251994329);

        // The vectors below are (cos lon·cos lat, sin lon·cos lat, sin lat) on the unit sphere.
        double sinLng1 = Math.sin(radLon1);
        double sinLat1 = Math.sin(radLat1);
        double cosLng1 = Math.cos(radLon1);
        double cosLat1 = Math.cos(radLat1);

        double sinLng2 = Math.sin(radLon2);
        double sinLat2 = Math.sin(radLat2);
        double cosLng2 = Math.cos(radLon2);
        double cosLat2 = Math.cos(radLat2);

        //经纬度转换为直角坐标（x,y,z）
        double[] cartesianForPoint1 = new double[]{cosLng1 * cosLat1, sinLng1 * cosLat1, sinLat1};
        double[] cartesianForPoint2 = new double[]{cosLng2 * cosLat2, sinLng2 * cosLat2, sinLat2};
        //计算欧氏距离
        double s = Math.sqrt((cartesianForPoint1[0] - cartesianForPoint2[0]) * (cartesianForPoint1[0] - cartesianForPoint2[0])
                + (cartesianForPoint1[1] - cartesianForPoint2[1]) * (cartesianForPoint1[1] - cartesianForPoint2[1])
                + (cartesianForPoint1[2] - cartesianForPoint2[2]) * (cartesianForPoint1[2] - cartesianForPoint2[2]));
        //s 即为两点之间距离
        s = Math.asin(s / 2) * 1.27420015798544E07;
        // s is now asin(chord/2), half the central angle, times the constant, giving the
        // documented meters; equal points give 0.
        return s;
    }

    /**
     * 获取指定距离
     *
     * @param disDsrcByKm 距离（千米）
     */
    public static String getDisDsrcFromKm(double disDsrcByKm) {
        String disDsrc = "";
        if (disDsrcByKm > 0) {
            if (disDsrcByKm >= 1) {
                // The value is printed as Java double text without rounding: 0.5 km → 500.0 →
                // "500.0m". Zero or negative input gives "".
                disDsrc = "" + disDsrcByKm + "km";
            } else {
                disDsrc = "" + disDsrcByKm * 1000 + "m";
            }
        } else {
            return disDsrc;
        }
        return disDsrc;
    }

    /**
     * 获取当前位置到对应gpsY位置的距离string
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static String getDistance(double latitude, double longitude) {
        LocationInfo locationInfo = AppPreferences.getLocationInfo();
        // Exactly 0 on any coordinate of either point counts as no position, so "" is returned.
        if (latitude == 0 || longitude == 0 || locationInfo.getLatitude() == 0 || locationInfo.getLongitude() == 0) {
            return "";
        }
        return formatDistance(calculateLineDistance(new DPoint(locationInfo.getLatitude(), locationInfo.getLongitude()), new DPoint(latitude, longitude)));
    }

    /**
     * 获取当前位置到对应gpsY位置的距离number
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static double getDistanceNumber(double latitude, double longitude) {
        LocationInfo locationInfo = AppPreferences.getLocationInfo();
        // Same zero rule as getDistance, but returns raw meters, so 0 also means unknown.
        if (latitude == 0 || longitude == 0 || locationInfo.getLatitude() == 0 || locationInfo.getLongitude() == 0) {
            return 0;
        }
        return calculateLineDistance(new DPoint(locationInfo.getLatitude(), locationInfo.getLongitude()), new DPoint(latitude, longitude));
    }
}
