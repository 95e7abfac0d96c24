/*
 * Robolectric tests drive SplashActivity down each of its start paths against the GpsServer from
 * TestSupport: a first launch through the agreement dialog, a relaunch with an unregistered token,
 * a refused phone-state read, a guide already seen, and a stored login. Each test seeds
 * AppPreferences before opening the splash. It then checks which activity the splash started next
 * and what the server store and the SpUtils flags hold. Activities are not chained; the test reads
 * the next started intent and what flowOf returns for it.
 */
package com.milavia.yiqiwan.gps.start;

import static com.milavia.yiqiwan.gps.TestSupport.flowOf;
import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.utils.AppUtils;
import com.lib.core.utils.SpUtils;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide1Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GpsServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Kept so tests can read the server's store (devices) after the splash has talked to it.
     */
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Granted before any splash opens, so permission checks pass; the refused-read test
        // overrides phone-state access through the TelephonyManager shadow instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void firstLaunchAgreesRegistersActivatesAndOpensTheGuide() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        // Agreement is not yet saved on a first launch, so the dialog must be up and getAgree
        // false.
        assertTrue(splash.agreementDialog.isShowing());
        assertFalse(AppPreferences.getAgree());

        // The click both saves agreement and leaves a device token that the assertions below read
        // back.
        splash.agreementDialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(AppPreferences.getAgree());
        String token = AppPreferences.getDeviceTokenInfo();
        // Registration and activation finish asynchronously; without waiting for the "active" flag
        // the device could be missing from the store.
        idleUntil(() -> SpUtils.getBoolean("active", false));
        Store.Device device = server.store.devices.get(token);
        assertNotNull(device);
        // The registration sends the device model, so the stored config must match Build.MODEL as
        // Robolectric reports it.
        assertEquals(Build.MODEL, device.config.get("model"));
        assertTrue(device.active);
        assertTrue(SpUtils.getBoolean("permission_gps", false));

        // No guide version is saved in this test, so the splash goes to Guide1Activity rather than
        // LoginActivity.
        flowOf(nextStarted(), Guide1Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void relaunchSkipsRegistrationAndAFailedAtrackLeavesItUnmarked() throws Exception {
        // With agreement already saved the splash moves on with no dialog click.
        AppPreferences.saveAgree(true);
        // a token the server never registered: the splash must not register it again, and the
        // server refuses to activate an unknown device
        AppPreferences.saveDeviceTokenInfo();
        String token = AppPreferences.getDeviceTokenInfo();
        SplashActivity splash = open(SplashActivity.class, null);

        flowOf(nextStarted(), Guide1Activity.class);
        assertTrue(splash.isFinishing());
        // Both checks show the refused activation: nothing is stored under the token and the
        // "active" flag stays false.
        assertNull(server.store.devices.get(token));
        assertFalse(SpUtils.getBoolean("active", false));
    }

    @Test
    public void aRefusedDeviceIdentifierReadStillLeavesTheSplash() throws Exception {
        AppPreferences.saveAgree(true);
        AppPreferences.saveDeviceTokenInfo();
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Phone-state access is refused here even though setUp granted the permission; the splash
        // must still reach the guide and finish.
        shadowOf(phone).setReadPhoneStatePermission(false);
        SplashActivity splash = open(SplashActivity.class, null);

        flowOf(nextStarted(), Guide1Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSeenGuideOpensLoginWithFlowTrack() throws Exception {
        AppPreferences.saveAgree(true);
        // A saved guide version equal to the app's version code marks the guide as seen, sending
        // the splash to LoginActivity.
        AppPreferences.saveGuideVersion(AppUtils.getAppVersionCode(RuntimeEnvironment.getApplication()));
        open(SplashActivity.class, null);

        assertEquals(LoginActivity.FLOW_TRACK.intValue(), flowOf(nextStarted(), LoginActivity.class));
    }

    @Test
    public void aStoredLoginFetchesTheUserAndVipStateBeforeHome() throws Exception {
        // The stored login holds only the server user's uid, and the saved VIP info carries a
        // stale expiry of 123.
        LoginInfo registered = TestSupport.register();
        LoginInfo stored = new LoginInfo();
        stored.setUid(registered.getUid());
        AppPreferences.saveAgree(true);
        AppPreferences.saveLoginInfo(stored);
        VipInfo staleVip = new VipInfo();
        staleVip.setExpires(123L);
        AppPreferences.saveVipInfo(staleVip);
        open(SplashActivity.class, null);

        flowOf(nextStarted(), HomeActivity.class);
        // Read once HomeActivity has started: phone and default group now match the server's
        // record, and the VIP expiry 123 has been replaced by 0.
        assertEquals(registered.getPhone(), AppPreferences.getLoginInfo().getPhone());
        assertEquals(registered.getDefaultgp(), AppPreferences.getLoginInfo().getDefaultgp());
        assertEquals(0L, AppPreferences.getVipInfo().getExpires());
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
    }
}
