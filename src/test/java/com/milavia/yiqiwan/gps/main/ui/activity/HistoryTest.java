/*
 * One Robolectric test plays a friend's day of GPS reports into the in-process server and follows
 * them through the friend list, the per-day detail screen and the trail map. Twenty-two reports a
 * minute apart, ten minutes moving north then eleven standing still, must show as two rows on
 * today's page, the walk and the stay. The trail screen opened from the walk row must draw the
 * walk as a single polyline with two markers and show its mode and distance.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.item;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.text;
import static com.milavia.yiqiwan.gps.TestSupport.post;
import static com.milavia.yiqiwan.gps.TestSupport.register;
import static com.milavia.yiqiwan.gps.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.lib.base.bean.net.LoginInfo;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Friends, a day's stops and trips, and the trail detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {


    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; this test asserts through the UI only.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void aFriendsWalkAndStopShowUpToTheTrail() throws Exception {
        LoginInfo me = signIn();
        LoginInfo friend = register();
        post(friend.getUid(), "joingp", "code", me.getDefaultgp());
        // today 10:00: a walk north, 80 m a minute for 10 minutes, then 11 minutes in one place
        Calendar ten = Calendar.getInstance();
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        ten.set(Calendar.SECOND, 0);
        // Reports carry seconds since the epoch, so t0 is 10:00 today in seconds.
        long t0 = ten.getTimeInMillis() / 1000;
        List<LatLng> walk = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            // 0.00072 degrees of latitude is about 80 m, so eleven points make ten 80 m steps,
            // about 0.8 km.
            walk.add(new LatLng(39.9 + i * 0.00072, 116.4));
        }
        for (int i = 0; i <= 21; i++) {
            // i from 0 to 21 gives 22 reports a minute apart; from i = 10 on, the point stays at
            // walk's last entry, so minutes 10 to 21 are the stop.
            LatLng at = walk.get(Math.min(i, 10));
            post(friend.getUid(), "submitgps", "jd", String.valueOf(at.longitude), "wd", String.valueOf(at.latitude),
                    "battery", "90", "time", String.valueOf(t0 + i * 60), "speed", "1.3", "course", "0", "motion", "1");
        }

        HistoryRecordActivity friends = open(HistoryRecordActivity.class, null);
        RecyclerView friendList = friends.findViewById(R.id.rv_content);
        idleUntil(() -> friendList.getAdapter().getItemCount() == 1);
        assertEquals(friend.getName(), text(item(friendList, 0), R.id.tv_name));
        item(friendList, 0).findViewById(R.id.tv_history).performClick();
        Intent detailIntent = nextStarted();

        HistoryRecordDetailActivity detail = open(HistoryRecordDetailActivity.class, detailIntent);
        ViewGroup days = detail.findViewById(R.id.ll_body);
        // Seven day tabs, the last one selected; that is today, as tab 5 is the day before.
        assertEquals(7, days.getChildCount());
        assertTrue(days.getChildAt(6).isSelected());
        RecyclerView rows = detail.findViewById(R.id.rv_content);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("步行 0.8公里", text(item(rows, 0), R.id.tv_address));
        assertEquals("10:00-10:10 停留10分钟", text(item(rows, 0), R.id.tv_time));
        assertFalse(text(item(rows, 1), R.id.tv_address).isEmpty());
        assertEquals("10:10-10:21 停留11分钟", text(item(rows, 1), R.id.tv_time));

        // iv_url on the walk row starts the trail screen; its intent is kept and opened after the
        // day switch below.
        item(rows, 0).findViewById(R.id.iv_url).performClick();
        Intent trailIntent = nextStarted();

        // yesterday: no reports
        days.getChildAt(5).performClick();
        assertTrue(days.getChildAt(5).isSelected());
        // The second child of xlv becomes visible for the day with no reports.
        assertEquals(View.VISIBLE, ((ViewGroup) detail.findViewById(R.id.xlv)).getChildAt(1).getVisibility());

        TrailDetailActivity trail = open(TrailDetailActivity.class, trailIntent);
        AMap map = ((TextureMapView) trail.findViewById(R.id.map)).getMap();
        assertEquals(1, map.getPolylines().size());
        // The polyline holds exactly the eleven walk points in order; the stop's repeated last
        // point is not added.
        assertEquals(walk, map.getPolylines().get(0).getPoints());
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals("步行", text(trail.getWindow().getDecorView(), R.id.tv_trail_mode));
        // Two decimals here, 0.80, against one on the row, 0.8.
        assertEquals("0.80公里", text(trail.getWindow().getDecorView(), R.id.tv_trail_distance));
    }
}
