/*
 * Robolectric tests drive HomeActivity and the screens it leads to against the in-process server:
 * member markers and the selected member's panel, joining by code, the timers that upload queued
 * fixes and battery levels, permission reports, push handling, drawer routing and the back-button
 * exit. setUp saves a device position of 39.90 N 116.40 E that distances are measured from, and
 * tearDown resets RxJavaPlugins because several tests route the computation scheduler to a
 * TestScheduler and advance it by hand. Tests read HomeActivity's static markerMap, groupList,
 * currentGroup and locationQueue, and the server's Store, to see what the UI did.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import static com.milavia.yiqiwan.gps.TestSupport.gpsFix;
import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.item;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.start;
import static com.milavia.yiqiwan.gps.TestSupport.text;
import static com.milavia.yiqiwan.gps.TestSupport.post;
import static com.milavia.yiqiwan.gps.TestSupport.register;
import static com.milavia.yiqiwan.gps.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.service.LocationService;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.push.base.PushMessage;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.GpsServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private GpsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // where this device is: 39.90 N 116.40 E
        LocationInfo here = new LocationInfo();
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        // Distances are shown from this saved position: a member at 39.91 is 0.01 degrees north,
        // about 1.1 km, which is what 距你1.1公里 expects.
        AppPreferences.saveLocationInfo(here);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        RxJavaPlugins.reset();
    }

    /** A member row of the home strip, laid out so it can be tapped. */
    private static View row(HomeActivity home, int position) {
        return item(home.findViewById(R.id.rv_content), position).findViewById(R.id.rl_item);
    }

    /**
     * Posts one fix for uid stamped with the current time in seconds, battery 80 and zero speed,
     * course and motion; the request sends jd (longitude) first although the method takes wd
     * (latitude) first.
     */
    private void report(String uid, double wd, double jd) throws Exception {
        post(uid, "submitgps", "jd", String.valueOf(jd), "wd", String.valueOf(wd), "battery", "80",
                "time", String.valueOf(System.currentTimeMillis() / 1000), "speed", "0", "course", "0",
                "motion", "0");
    }

    @Test
    public void membersShowOnTheMapAndTheSelectedOneCanBeRemindedOrAsked() throws Exception {
        LoginInfo me = signIn();
        LoginInfo located = register();
        LoginInfo silent = register();
        post(located.getUid(), "joingp", "code", me.getDefaultgp());
        post(silent.getUid(), "joingp", "code", me.getDefaultgp());
        report(located.getUid(), 39.91, 116.40);

        HomeActivity home = open(HomeActivity.class, null);
        // Only the member with a reported fix gets a marker; silent has none.
        idleUntil(() -> HomeActivity.markerMap.containsKey(located.getUid()));
        assertEquals("我的家人", text(home, R.id.tv_group_name));
        assertFalse(HomeActivity.markerMap.containsKey(silent.getUid()));

        // "全部" brings every marker back into view
        AMap map = home.map.getMap();
        // The camera is moved to 30 N 120 E first, so the check after clicking 全部 proves it moved
        // back to about 39.91, within 0.01.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.0, 120.0), 10));
        row(home, 0).performClick();
        assertEquals(39.91, map.getCameraPosition().target.latitude, 0.01);

        // the member with a fix: distance, time, address and the reminder, which the server records
        // rows: 全部, me, then the members in the order they joined
        row(home, 2).performClick();
        idleUntil(() -> !text(home, R.id.tv_address).isEmpty());
        assertEquals("距你1.1公里", text(home, R.id.tv_distance));
        assertTrue(text(home, R.id.tv_last_time).startsWith("自"));
        assertFalse(text(home, R.id.tv_address).isEmpty());
        assertTrue(text(home, R.id.tv_push).contains(located.getName()));
        home.findViewById(R.id.tv_push).performClick();
        // gpsMonitors entries are pairs of the watcher's uid at index 0 and the watched member's
        // uid at index 1.
        idleUntil(() -> !server.store.gpsMonitors.isEmpty());
        assertEquals(located.getUid(), server.store.gpsMonitors.get(0)[1]);
        assertEquals(me.getUid(), server.store.gpsMonitors.get(0)[0]);

        // its latest record, locked for a user who is not VIP
        home.findViewById(R.id.tv_recent).performClick();
        // The record dialog is titled with the member's name and, for a non-VIP user, its track
        // button reads 立即解锁.
        idleUntil(() -> home.trailHistoryDialog.isShowing());
        assertEquals(located.getName() + "的位置记录",
                ((TextView) home.trailHistoryDialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即解锁", ((TextView) home.trailHistoryDialog.findViewById(R.id.tv_track)).getText().toString());
        home.trailHistoryDialog.dismiss();

        // the member without one: a share request
        row(home, 3).performClick();
        // For a member with no fix, tv_push switches to 请求分享 and the distance line reads 未能定位
        // followed by the name.
        idleUntil(() -> text(home, R.id.tv_push).equals("请求分享"));
        assertEquals("未能定位" + silent.getName(), text(home, R.id.tv_distance));
        home.findViewById(R.id.tv_push).performClick();
        idleUntil(() -> !server.store.shareRequests.isEmpty());
        // shareRequests entries hold the requested member's uid at index 1.
        assertEquals(silent.getUid(), server.store.shareRequests.get(0)[1]);
    }

    @Test
    public void aMemberWithoutAPositionCanBeLeftForAnotherOrForAll() throws Exception {
        LoginInfo me = signIn();
        LoginInfo located = register();
        LoginInfo silent = register();
        post(located.getUid(), "joingp", "code", me.getDefaultgp());
        post(silent.getUid(), "joingp", "code", me.getDefaultgp());
        report(located.getUid(), 39.91, 116.40);
        HomeActivity home = open(HomeActivity.class, null);
        idleUntil(() -> HomeActivity.markerMap.containsKey(located.getUid()));
        // The marker before selection; selecting the member replaces it with a new Marker whose
        // UserGpsInfo is marked selected.
        Marker idle = HomeActivity.markerMap.get(located.getUid());

        // rows: 全部, me, located, silent
        row(home, 3).performClick();
        idleUntil(() -> text(home, R.id.tv_push).equals("请求分享"));
        row(home, 2).performClick();
        idleUntil(() -> text(home, R.id.tv_distance).equals("距你1.1公里"));
        Marker selected = HomeActivity.markerMap.get(located.getUid());
        assertNotSame(idle, selected);
        assertTrue(((UserGpsInfo) selected.getObject()).isSelect());

        row(home, 3).performClick();
        idleUntil(() -> text(home, R.id.tv_push).equals("请求分享"));
        AMap map = home.map.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.0, 120.0), 10));
        row(home, 0).performClick();
        assertEquals(39.91, map.getCameraPosition().target.latitude, 0.01);
        // After 全部, the ll_more panel is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_more).getVisibility());
    }

    @Test
    public void myOwnRowBeforeMyFirstPositionShowsTheRefreshButNoAddress() throws Exception {
        AppPreferences.saveLocationInfo(new LocationInfo()); // no fix yet: the server refuses 0,0
        // Coarse location is granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginInfo me = signIn();
        HomeActivity home = open(HomeActivity.class, null);
        idleUntil(() -> me.getDefaultgp().equals(HomeActivity.currentGroup.getGpid()));
        // Two rows, 全部 and the signed-in user, since the group has no other member.
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_content)).getAdapter().getItemCount() == 2);

        // rows: 全部, me
        row(home, 1).performClick();
        // With no fix saved, the user's own row shows ll_more and tv_last_upload but hides
        // tv_address.
        idleUntil(() -> home.findViewById(R.id.ll_more).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_last_upload).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_address).getVisibility());
    }

    @Test
    public void joiningByCodeSwitchesGroupAndAWrongCodeKeepsIt() throws Exception {
        LoginInfo me = signIn();
        LoginInfo other = register();
        HomeActivity home = open(HomeActivity.class, null);
        idleUntil(() -> me.getDefaultgp().equals(HomeActivity.currentGroup.getGpid()));

        // 000001 is a code the server does not accept: the 邀请码无效 toast appears, the dialog stays
        // open and the current group is unchanged.
        home.createGroupDialog.showDialog("000001");
        home.createGroupDialog.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> "邀请码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(me.getDefaultgp(), HomeActivity.currentGroup.getGpid());
        assertTrue(home.createGroupDialog.isShowing());

        // A valid code makes the joined group current, closes the dialog, grows groupList to two
        // and adds the user to that group on the server.
        home.createGroupDialog.showDialog(other.getDefaultgp());
        home.createGroupDialog.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> other.getDefaultgp().equals(HomeActivity.currentGroup.getGpid()));
        assertFalse(home.createGroupDialog.isShowing());
        assertEquals(2, HomeActivity.groupList.size());
        assertTrue(server.store.groups.get(other.getDefaultgp()).members.contains(me.getUid()));
    }

    @Test
    public void timersUploadQueuedFixesAndBatteryChangesOfMoreThanOnePoint() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Upload and battery timers on the computation scheduler now run only when clock is
        // advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        BatteryManager battery = (BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE);
        // The battery level is set before sign-in so the first report, sent at once, carries 80.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        LoginInfo me = signIn();
        open(HomeActivity.class, null);
        // the first report goes out at once
        idleUntil(() -> Integer.valueOf(80).equals(server.store.batteries.get(me.getUid())));

        LocationInfo fix = new LocationInfo();
        fix.setLatitude(39.95);
        fix.setLongitude(116.45);
        // A location event on RxBus lands in HomeActivity.locationQueue; it is uploaded only once
        // the clock passes 30 s.
        RxBus.getInstance().post(new RxEvent(LocationService.EVENT_LOCATION, fix));
        idleUntil(() -> HomeActivity.locationQueue.size() == 1);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idleUntil(() -> server.store.latestFix(me.getUid()).wd == 39.95);
        Store.Fix sent = server.store.latestFix(me.getUid());
        assertEquals(39.95, sent.wd, 1e-9);
        assertEquals(116.45, sent.jd, 1e-9);
        // The uploaded fix carries the battery level 80 read earlier.
        assertEquals(80, sent.battery);

        // 79 is within a point of the 80 reported: not sent; 78 is
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 79);
        // Advancing 90 s runs the battery check; the idle, the real sleep and the second idle give
        // any request time to land, after which the stored value must still be 80.
        clock.advanceTimeBy(90, TimeUnit.SECONDS);
        idleUntil(() -> true);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(Integer.valueOf(80), server.store.batteries.get(me.getUid()));
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 78);
        // 78 is two points from 80, so it is sent and also saved to AppPreferences.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        idleUntil(() -> Integer.valueOf(78).equals(server.store.batteries.get(me.getUid())));
        idleUntil(() -> AppPreferences.getBatteryInfo() == 78);
    }


    @Test
    public void theUploadedPositionKeepsUpWithAWalkingPhone() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled on the shadow LocationManager so gpsFix can feed it fixes.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginInfo me = signIn();
        // Cleared before HomeActivity opens so entries left in the static queue by earlier tests
        // are not counted.
        HomeActivity.locationQueue.clear();
        open(HomeActivity.class, null);
        idleUntil(() -> server.store.latestFix(me.getUid()) != null);
        // Creates LocationService and delivers one start command, flags 0 and start id 1, by hand.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // the location client may let the first fixes pass: the phone stands at the start until
        // one reaches the queue (DESIGN section 8)
        double latitude = 48.0;
        // At most 20 tries, each moving the main looper 11 s and feeding a fix at the start point,
        // stopping as soon as the queue holds one.
        for (int i = 0; i < 20 && HomeActivity.locationQueue.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            gpsFix(manager, latitude, 2.35);
        }
        // Drops that first fix so only the walk below counts.
        HomeActivity.locationQueue.clear();

        // walking north, 0.001 degrees between GPS fixes 10 s apart, for five upload periods of 30 s
        for (int second = 10; second <= 150; second += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            latitude += 0.001;
            gpsFix(manager, latitude, 2.35);
            if (second % 30 == 0) {
                int sent = server.store.gps.get(me.getUid()).size();
                boolean queued = !HomeActivity.locationQueue.isEmpty();
                clock.advanceTimeBy(30, TimeUnit.SECONDS);
                // If the queue was empty no upload is expected; otherwise exactly one new record
                // must reach the server.
                idleUntil(() -> !queued || server.store.gps.get(me.getUid()).size() == sent + 1);
            }
        }
        assertTrue(HomeActivity.locationQueue.size() <= 1);
        // The last uploaded latitude may trail the phone by no more than one 0.001 step, hence the
        // 0.0011 tolerance.
        assertEquals(latitude, server.store.latestFix(me.getUid()).wd, 0.0011);
    }

    @Test
    public void aPermissionChangeIsReportedOnce() throws Exception {
        LoginInfo me = signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<HomeActivity> controller = start(HomeActivity.class, null);
        HomeActivity home = controller.get();
        // allowgps holds 1 once the granted permission is reported, and the tip stays hidden.
        idleUntil(() -> Integer.valueOf(1).equals(server.store.allowgps.get(me.getUid())));
        assertEquals(View.GONE, home.findViewById(R.id.tv_tip).getVisibility());

        // unchanged: nothing more is sent
        server.store.allowgps.remove(me.getUid());
        // With the entry removed, pausing and resuming with the same permission must send nothing,
        // checked after a real sleep and an idle.
        controller.pause().resume();
        Thread.sleep(300);
        idleUntil(() -> true);
        assertNull(server.store.allowgps.get(me.getUid()));

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        // Denying the permission is reported as 0 on the next resume, and the tip becomes visible.
        idleUntil(() -> Integer.valueOf(0).equals(server.store.allowgps.get(me.getUid())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void pushesShowTheDialogTheToastOrThePermissionPrompt() throws Exception {
        LoginInfo me = signIn();
        LoginInfo member = register();
        post(member.getUid(), "joingp", "code", me.getDefaultgp());
        report(member.getUid(), 39.91, 116.40);
        HomeActivity home = open(HomeActivity.class, null);
        idleUntil(() -> HomeActivity.markerMap.containsKey(member.getUid()));

        // Each push is posted as an RxEvent carrying a PushMessage; the member type opens
        // pushActionDialog, whose 查看 button selects that member and closes the dialog.
        RxBus.getInstance().post(new RxEvent(15001, push(PushMessage.TYPE_MEMBER, "家人到了", me.getDefaultgp(),
                member.getUid())));
        idleUntil(() -> home.pushActionDialog.isShowing());
        assertEquals("查看", ((TextView) home.pushActionDialog.findViewById(R.id.tv_yes)).getText().toString());
        home.pushActionDialog.findViewById(R.id.tv_yes).performClick();
        idleUntil(() -> text(home, R.id.tv_push).contains(member.getName()));
        assertFalse(home.pushActionDialog.isShowing());

        RxBus.getInstance().post(new RxEvent(15002, push(PushMessage.TYPE_GROUP, "圈子有变化", null, null)));
        // The group type shows its msg as a toast.
        idleUntil(() -> "圈子有变化".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        RxBus.getInstance().post(new RxEvent(15003, push(PushMessage.TYPE_LOCATION, "请打开定位", null, null)));
        // The location type opens locationPermissionDialog showing its msg.
        idleUntil(() -> home.locationPermissionDialog.isShowing());
        assertEquals("请打开定位",
                ((TextView) home.locationPermissionDialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    /**
     * Builds a PushMessage; gpid and uid are null for pushes that name no member.
     */
    private static PushMessage push(int type, String msg, String gpid, String uid) {
        PushMessage message = new PushMessage();
        message.setType(type);
        message.setMsg(msg);
        message.setGpid(gpid);
        message.setUid(uid);
        return message;
    }

    @Test
    public void drawerItemsOpenTheirRoutesBehindLoginAndVip() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        android.support.design.widget.NavigationView nav = home.findViewById(R.id.nav_view);
        // logged out: login first
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.item_user_feedback));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("LoginActivity"));

        signIn();
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.item_user_feedback));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("FeedbackActivity"));
        // a VIP item for a user who is not VIP: the pay screen
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.item_battery));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("TryPayActivity"));
    }

    @Test
    public void loggedOutNothingIsRequestedAndTheMapTypeToggles() throws Exception {
        // Counts requests before opening, so the assertion below shows a logged-out home sent
        // none; the sleep and the second idle let any late request land.
        int served = server.served.get();
        HomeActivity home = open(HomeActivity.class, null);
        idleUntil(() -> true);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals("未知用户", ((TextView) ((android.support.design.widget.NavigationView)
                home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(served, server.served.get());

        AMap map = home.map.getMap();
        // Each click on card_map_level toggles between satellite and normal map types.
        home.findViewById(R.id.card_map_level).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        idleUntil(() -> true);
        home.findViewById(R.id.card_map_level).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void homeClosesOnASecondBackWithinThreeSecondsAnd1004SparesIt() throws Exception {
        signIn();
        HomeActivity home = open(HomeActivity.class, null);
        ActivityController<FeedbackActivity> feedback = start(FeedbackActivity.class, null);

        // Event 1004 finishes FeedbackActivity but leaves home running.
        RxBus.getInstance().post(new RxEvent(1004, null));
        idleUntil(() -> feedback.get().isFinishing());
        assertFalse(home.isFinishing());

        // The first back only shows the cmm_back_tip toast.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(app.getString(R.string.cmm_back_tip), ShadowToast.getTextOfLatestToast());
        // more than 3 s later: only the tip again
        Thread.sleep(3100);
        // After more than 3 s, a back counts as a first press again; the immediate one after it
        // closes home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
