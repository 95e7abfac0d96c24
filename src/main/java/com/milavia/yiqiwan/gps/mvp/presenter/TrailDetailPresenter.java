/*
 * Builds the trail screen from a TripInfo.HistoryBean it is handed. showTrip turns the waypoints
 * into AMap LatLng points for showRoute, then formats the mode, distance, duration and speeds as
 * text for showSummary. modeName and durationText keep no state, and the Context passed in is not
 * kept.
 */
package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrailDetailView;
import com.lib.base.bean.net.TripInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns one trip (from the history screen) into what the trail screen shows: the route and its
 * figures. The trip arrives with the screen, so no call is made.
 */
public class TrailDetailPresenter extends MainScreenPresenter<TrailDetailView> {

    public TrailDetailPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void showTrip(TripInfo.HistoryBean trip) {
        List<LatLng> points = new ArrayList<>();
        // Null waypoints give an empty list, so showRoute still runs.
        if (trip.getWaypoints() != null) {
            for (TripInfo.HistoryBean.WayPointBean point : trip.getWaypoints()) {
                // LatLng takes latitude first, so getWd fills the latitude slot and getJd the
                // longitude.
                points.add(new LatLng(point.getWd(), point.getJd()));
            }
        }
        view.showRoute(points);
        // Formatting follows the device locale, so 3.456 becomes 3.46公里 where the decimal mark is
        // a dot.
        view.showSummary(modeName(trip.getDriveType()),
                String.format(Locale.getDefault(), "%.2f公里", trip.getDistance()),
                durationText(trip.getDuration()),
                String.format(Locale.getDefault(), "%.1f公里/小时", trip.getTopSpeed()),
                String.format(Locale.getDefault(), "%.1f公里/小时", trip.getAverageSpeed()));
    }

    static String modeName(String driveType) {
        if ("drive".equals(driveType)) {
            return "驾车";
        }
        if ("ride".equals(driveType)) {
            return "骑行";
        }
        // Any other value, null included, gives an empty string; calling equals on the literal
        // keeps null from throwing.
        return "walk".equals(driveType) ? "步行" : "";
    }

    /**
     * e.g. 3725 s gives 1小时2分钟; seconds show only under a minute.
     */
    static String durationText(long seconds) {
        long hours = seconds / 3600;
        // For 3725, 3725 / 3600 gives 1 hour and 3725 % 3600 = 125 gives 2 minutes; the 5 seconds
        // left over are dropped.
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        // Seconds show only when hours and minutes are both zero: 45 gives 45秒, 0 gives 0秒, and
        // 3600 gives just 1小时.
        if (hours == 0 && minutes == 0) {
            sb.append(seconds).append("秒");
        }
        return sb.toString();
    }
}
