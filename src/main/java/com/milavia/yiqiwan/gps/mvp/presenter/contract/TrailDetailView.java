package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.amap.api.maps.model.LatLng;
import com.lib.core.base.BaseView;

import java.util.List;

public interface TrailDetailView extends BaseView {

    /**
     * The trip's waypoints in order (the first is the start, the last the end).
     */
    void showRoute(List<LatLng> points);

    void showSummary(String mode, String distance, String duration, String topSpeed, String averageSpeed);
}
