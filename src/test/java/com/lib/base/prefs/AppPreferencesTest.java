/*
 * Round-trips the values AppPreferences stores, and checks what it returns when nothing is stored
 * and after clearUserInfo. storeUser writes one value of each kind. The tests then show that
 * clearUserInfo resets login, VIP, battery and location interval, while the saved location and
 * environment remain.
 */
package com.lib.base.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.core.constants.Envirenment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {


    /**
     * Every value written here differs from its default in defaultsWhenNothingStored (uid 42 vs no
     * login, VIP 1 vs 0, latitude 39.9 vs 0, TEST vs null, battery 80 vs -1000, interval 30 vs
     * 60), so each read-back proves a write took place.
     */
    private static void storeUser() {
        LoginInfo login = new LoginInfo();
        login.setUid("42");
        AppPreferences.saveLoginInfo(login);
        VipInfo vip = new VipInfo();
        vip.setIsvip(1);
        AppPreferences.saveVipInfo(vip);
        LocationInfo location = new LocationInfo();
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        AppPreferences.saveLocationInfo(location);
        AppPreferences.saveEnvirenmentInfo(Envirenment.TEST);
        AppPreferences.saveBatteryInfo(80);
        AppPreferences.saveLocationInterval(30);
    }

    @Test
    public void storedValuesReadBack() {
        storeUser();

        // isLogin is true here and false in the default case, so it follows whether the login with
        // uid 42 was stored.
        assertTrue(AppPreferences.getLoginInfo().isLogin());
        assertEquals("42", AppPreferences.getLoginInfo().getUid());
        assertEquals(1, AppPreferences.getVipInfo().getIsvip());
        assertEquals(39.9, AppPreferences.getLocationInfo().getLatitude(), 0);
        assertEquals(116.4, AppPreferences.getLocationInfo().getLongitude(), 0);
        assertEquals(Envirenment.TEST, AppPreferences.getEnvirenmentInfo());
        assertEquals(80, AppPreferences.getBatteryInfo());
        assertEquals(30, AppPreferences.getLocationInterval());
    }

    @Test
    public void defaultsWhenNothingStored() {
        // the app's start stored its environment
        AppPreferences.removeEnvirenmentInfo();
        assertFalse(AppPreferences.getLoginInfo().isLogin());
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        assertEquals(0, AppPreferences.getLocationInfo().getLatitude(), 0);
        assertNull(AppPreferences.getEnvirenmentInfo());
        // The defaults are battery -1000 and location interval 60. The clear test relies on these
        // values to tell a cleared field from a kept one.
        assertEquals(-1000, AppPreferences.getBatteryInfo());
        assertEquals(60, AppPreferences.getLocationInterval());
        assertEquals(0, AppPreferences.getGuideVersion());
        assertFalse(AppPreferences.getAgree());
        assertEquals("", AppPreferences.getTrackPhone());
    }

    @Test
    public void clearUserInfoKeepsDeviceState() {
        storeUser();

        // Only some keys are cleared. Battery and interval return to -1000 and 60, while the
        // location 39.9 and the TEST environment stay as stored.
        AppPreferences.clearUserInfo();

        assertFalse(AppPreferences.getLoginInfo().isLogin());
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        assertEquals(-1000, AppPreferences.getBatteryInfo());
        assertEquals(60, AppPreferences.getLocationInterval());
        assertEquals(39.9, AppPreferences.getLocationInfo().getLatitude(), 0);
        assertEquals(Envirenment.TEST, AppPreferences.getEnvirenmentInfo());
    }
}
