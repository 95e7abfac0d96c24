/*
 * Shows one recorded trip on a map. onCreateMapView builds the map view and the MapController that
 * does all the drawing. initData then reads the trip from the intent and hands it to the
 * presenter. The presenter reports back through showRoute, which draws the path, markers and
 * camera, and showSummary, which fills the text views. The lifecycle overrides forward each
 * activity state to the map view.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.mvp.presenter.TrailDetailPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrailDetailView;
import com.milavia.yiqiwan.gps.util.MapController;
import com.lib.base.BaseApp;
import com.lib.base.bean.wrap.HistoryWrap;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One trip on the map: the route through its waypoints, start and end markers, the camera fitted
 * to them, and the trip's mode, distance, duration, top and average speed. The trip comes in
 * "key_history_detail" (a HistoryWrap whose historyBean is the trip).
 */
@Route(path = "/gps/main/trail/detail")
public class TrailDetailActivity extends OneBaseActivity<TrailDetailPresenter> implements TrailDetailView {

    /**
     * Route line colour passed to drawPolyLine; the top byte 0xFF is full alpha in Android's ARGB
     * ints.
     */
    private static final int ROUTE_COLOR = 0xFF3C73F1;

    /**
     * Both are set in onCreateMapView; the lifecycle overrides below use mapView without a null
     * check.
     */
    private TextureMapView mapView;
    private MapController mapController;
    private TextView tvTitle;
    private TextView tvMode;
    private TextView tvDistance;
    private TextView tvDuration;
    private TextView tvTopSpeed;
    private TextView tvAverageSpeed;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_trail_detail;
    }

    @Override
    protected void initInjector() {
        MainComponentImpl.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreateMapView(Bundle savedInstanceState) {
        // The map view receives the saved state before its map is wrapped in MapController, which
        // every later draw goes through.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapController = new MapController(this, mapView.getMap());
    }

    @Override
    protected void initView() {
        setStatusBarFillView(findViewById(R.id.view_fill));
        tvTitle = findViewById(R.id.tv_title);
        tvMode = findViewById(R.id.tv_trail_mode);
        tvDistance = findViewById(R.id.tv_trail_distance);
        tvDuration = findViewById(R.id.tv_trail_duration);
        tvTopSpeed = findViewById(R.id.tv_trail_top_speed);
        tvAverageSpeed = findViewById(R.id.tv_trail_average_speed);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing wrap, or a wrap with no trip, closes the page; the return keeps showTrip from
        // running with nothing.
        HistoryWrap wrap = getIntent().getParcelableExtra("key_history_detail");
        if (wrap == null || wrap.getHistoryBean() == null) {
            finish();
            return;
        }
        // With no name a fixed title is used; a name "A" gives "A的轨迹".
        tvTitle.setText(wrap.getName() == null ? "轨迹详情" : wrap.getName() + "的轨迹");
        presenter.showTrip(wrap.getHistoryBean());
    }

    @Override
    public void showRoute(List<LatLng> points) {
        // An empty route draws nothing and leaves the camera unchanged.
        if (points.isEmpty()) {
            return;
        }
        // With one point, start and end are the same: no line is drawn, both markers sit on it,
        // and the camera centres there. With three points, the line joins all three, the markers
        // go on the first and third, and the camera fits their bounds.
        LatLng start = points.get(0);
        LatLng end = points.get(points.size() - 1);
        if (points.size() > 1) {
            mapController.drawPolyLine(points, ROUTE_COLOR);
        }
        mapController.addMarker(start, R.drawable.ic_trail_start);
        mapController.addMarker(end, R.drawable.ic_trail_end);
        if (points.size() > 1) {
            // Bounds come from a fresh copy of the list, and 48dp is converted to pixels for the
            // padding around them.
            mapController.moveMapToBounds(mapController.getLatLngBounds(new ArrayList<>(points)),
                    DensityUtils.dip2px(48));
        } else {
            mapController.moveMapToTarget(start.latitude, start.longitude);
        }
    }

    @Override
    public void showSummary(String mode, String distance, String duration, String topSpeed, String averageSpeed) {
        tvMode.setText(mode);
        // An empty mode hides its view instead of showing a blank label.
        tvMode.setVisibility(mode.isEmpty() ? View.GONE : View.VISIBLE);
        tvDistance.setText(distance);
        tvDuration.setText(duration);
        tvTopSpeed.setText(topSpeed);
        tvAverageSpeed.setText(averageSpeed);
    }

    @Override
    protected void onResume() {
        // The map view resumes after the activity does.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view pauses before the activity, the reverse of onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's state goes into the same bundle that onCreateMapView later passes back to
        // it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity tears down.
        mapView.onDestroy();
        super.onDestroy();
    }
}
