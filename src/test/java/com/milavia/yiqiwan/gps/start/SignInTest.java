/*
 * Robolectric tests for the sign-in screens: WeChat sign-in behind the policy dialog, phone
 * sign-in by password or by SMS code, and failed push registration. They also cover the country
 * picker on the phone screen, back handling by flow code, and the terms page. Screens are chained
 * by opening each one from the intent the previous screen started. Results are checked both in
 * AppPreferences and in the test server's store of users, SMS codes, fixes and GPS permissions.
 * The static App.smsCodeEnabled decides whether the phone path asks for an SMS code or a password,
 * and tearDown restores it to true.
 */
package com.milavia.yiqiwan.gps.start;

import static com.milavia.yiqiwan.gps.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.*;

import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.milavia.yiqiwan.gps.App;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.*;
import com.umeng.message.PushAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.observers.TestObserver;
import server.GpsServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // The flag is static and some tests turn it off, so it is reset here to keep later tests
        // on the SMS path.
        App.smsCodeEnabled = true;
        closeAll();
    }

    private static LoginActivity login(Integer flow) {
        return open(LoginActivity.class, withFlow(flow));
    }

    private static void click(Activity screen, int id) {
        // Queued main-thread work runs first, so the click sees the screen's current state, such
        // as a policy box just ticked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Login (policy ticked) -> phone screen -> the password screen it opens. */
    private static LoginInputPwdActivity passwordScreen(Integer flow, String phone) throws Exception {
        // The policy box must be ticked before the phone button, or the phone screen would not
        // start here.
        LoginActivity login = login(flow);
        click(login, R.id.cb_policy);
        click(login, R.id.tv_phone);
        LoginInputPhoneActivity input = open(LoginInputPhoneActivity.class, nextStarted());
        ((EditText) input.findViewById(R.id.et_phone)).setText(phone);
        click(input, R.id.tv_next);
        // The same LoginInputPwdActivity takes the SMS code when SMS is enabled, and a password
        // otherwise.
        return open(LoginInputPwdActivity.class, nextStarted());
    }

    private static void enter(LoginInputPwdActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(text);
        click(screen, R.id.tv_next);
    }

    private static void toast(String text) throws Exception {
        // Polls until this exact text is the newest toast. An older toast with the same text also
        // satisfies it, so tests reset toasts between phases.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String newPhone() {
        // The remainder adds an offset below 90000000 to 10000000, giving eight digits for a
        // non-negative nanoTime. For example, a remainder of 1234567 yields "13911234567", a fresh
        // 11-digit phone for each call.
        return "139" + (10000000 + System.nanoTime() % 90000000);
    }

    @Test
    public void weChatNeedsThePolicyThenSignsInBindsPushChecksVipAndAsksToPay() throws Exception {
        // A known longitude is stored so the test can match it against the fix the server records
        // at sign-in.
        LocationInfo where = new LocationInfo();
        where.setLongitude(121.5);
        AppPreferences.saveLocationInfo(where);
        TestObserver<RxEvent> loggedIn = RxBus.getInstance().toObservable(RxEvent.class)
                .filter(e -> e.getEventType() == 1103).test();
        LoginActivity login = login(LoginActivity.FLOW_FINISH);
        int users = server.store.users.size();

        // With the policy unticked, the first WeChat tap only shows the policy dialog. Agreeing
        // does not sign in, as the unchanged user count shows.
        click(login, R.id.tv_wx);
        assertTrue(login.policyDialog.isShowing());
        login.policyDialog.findViewById(R.id.tv_agree).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(users, server.store.users.size());

        click(login, R.id.tv_wx);
        // A non-VIP WeChat sign-in with FLOW_FINISH asks to pay on the short pay screen with
        // TYPE_TRY_PAY_SHORT.
        assertEquals(TryPayActivity.TYPE_TRY_PAY_SHORT, flowOf(nextStarted(), TryPayShortActivity.class));
        loggedIn.dispose();
        loggedIn.assertValueCount(1);
        Store.User user = server.store.users.get(AppPreferences.getLoginInfo().getUid());
        assertTrue(user.openid.startsWith("o"));
        // Sign-in binds the device's push registration id to the user, and sends the stored
        // location as the user's latest fix.
        assertEquals(PushAgent.getInstance(login).getRegistrationId(), user.pushid);
        assertEquals(121.5, server.store.latestFix(user.uid).jd, 1e-9);
        assertEquals(0, (int) server.store.allowgps.get(user.uid)); // location not granted
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWeChatSignInErrorEndsTheLoadingState() throws Exception {
        // Emptying the WeChat keys makes the WeChat sign-in fail. The failure toast appears, the
        // loading dialog closes, and no user is added.
        PlatformConfig.setWeixin(null, null);
        LoginActivity login = login(LoginActivity.FLOW_FINISH);
        click(login, R.id.cb_policy);
        int users = server.store.users.size();

        click(login, R.id.tv_wx);
        toast("登录失败");
        assertFalse(login.progressDialog.isShowing());
        assertEquals(users, server.store.users.size());
    }

    @Test
    public void aFailedPushRegistrationEndsEitherSignInWithAMessage() throws Exception {
        // the push service refuses a device whose SDK was not initialised
        java.lang.reflect.Field initialised = UMConfigure.class.getDeclaredField("initialised");
        // The static field is set through reflection. It is set back to true at the end so that
        // later tests can register again.
        initialised.setAccessible(true);
        initialised.set(null, false);
        LoginActivity login = login(LoginActivity.FLOW_FINISH);
        click(login, R.id.cb_policy);
        click(login, R.id.tv_wx);
        toast("登录失败");
        assertFalse(login.progressDialog.isShowing());
        assertFalse(login.isFinishing());

        // Without this reset, the earlier identical toast would satisfy the next wait at once.
        ShadowToast.reset();
        // Turning SMS off sends the phone path to a password, so a second kind of sign-in meets
        // the same push failure.
        App.smsCodeEnabled = false;
        LoginInputPwdActivity pwd = passwordScreen(LoginActivity.FLOW_TRACK, newPhone());
        enter(pwd, "secret1");
        toast("登录失败");
        assertFalse(pwd.progressDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        initialised.set(null, true);
    }

    @Test
    public void aNewPhoneRegistersWithAPasswordAndAWrongPasswordDoesNotSignIn() throws Exception {
        App.smsCodeEnabled = false;
        String phone = newPhone();
        LoginInputPwdActivity pwd = passwordScreen(LoginActivity.FLOW_TRACK, phone);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("short");
        assertFalse(pwd.findViewById(R.id.tv_next).isEnabled());
        enter(pwd, "secret1");
        // An unknown phone with a password registers and signs in. FLOW_TRACK then opens the track
        // screen with TYPE_TRACK_PHONE.
        assertEquals(TrackPhoneActivity.TYPE_TRACK_PHONE, flowOf(nextStarted(), TrackPhoneActivity.class));
        assertEquals(phone, AppPreferences.getLoginInfo().getPhone());
        // Signing out first lets the next attempt show that a wrong password leaves the user
        // signed out, with no screen started.
        AppPreferences.clearUserInfo();

        enter(passwordScreen(LoginActivity.FLOW_TRACK, phone), "wrong12");
        toast("密码错误");
        assertFalse(AppPreferences.getLoginInfo().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theKeptSmsCodeSignsInAWrongOneDoesNotAPasswordIsSetAfterAndARequestWithin30sIsRefused() throws Exception {
        String phone = newPhone();
        LoginInputPwdActivity sms = passwordScreen(LoginActivity.FLOW_TRACK_PHONE, phone);
        // The code is read from the server store once it is issued. A guess that cannot match is
        // built from it, so the first entry always fails.
        idleUntil(() -> server.store.smsCodes.containsKey(phone));
        String code = server.store.smsCodes.get(phone);
        enter(sms, code.equals("000000") ? "111111" : "000000");
        toast("验证码错误");
        assertFalse(AppPreferences.getLoginInfo().isLogin());
        // The same screen then accepts the kept code, and the sign-in succeeds with it.
        enter(sms, code);
        flowOf(nextStarted(), TrackPhoneActivity.class);
        assertEquals(phone, AppPreferences.getLoginInfo().getPhone());

        // its user has no password yet: the screen sets one, SMS on or not
        enter(passwordScreen(LoginActivity.FLOW_TRACK_PHONE, phone), "secret1");
        flowOf(nextStarted(), TrackPhoneActivity.class);
        assertNotNull(server.store.userByPhone(phone).password);

        String other = newPhone();
        // A second phone asked for right after the first is refused by the server within 30 s, so
        // no code is stored for it.
        passwordScreen(LoginActivity.FLOW_TRACK_PHONE, other);
        toast("获取验证码太频繁，请稍后再试");
        assertFalse(server.store.smsCodes.containsKey(other));
    }

    @Test
    public void anEmptyPhoneSendsNothingAndAChosenCountryChangesTheFlag() throws Exception {
        LoginInputPhoneActivity input = open(LoginInputPhoneActivity.class, null);
        // With the phone field empty, next starts nothing, even after a wait and a drained looper.
        click(input, R.id.tv_next);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ImageView flag = input.findViewById(R.id.iv_country);
        assertEquals(R.mipmap.flag_cn, shadowOf(flag.getDrawable()).getCreatedFromResId());

        click(input, R.id.iv_down);
        Intent toCountry = nextStarted();
        CountryActivity country = open(CountryActivity.class, toCountry);
        ((ListView) country.findViewById(R.id.lv_country)).performItemClick(null, 4, 4); // United States
        assertTrue(country.isFinishing());
        assertEquals(CountryActivity.RESULT_COUNTRY, shadowOf(country).getResultCode());
        // The picker's result is fed back into the phone screen by hand, and its flag image then
        // changes from the Chinese flag to the US one.
        shadowOf(input).receiveResult(toCountry, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals(R.mipmap.flag_us, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backOnLoginFollowsTheFlowCode() throws Exception {
        LoginActivity finish = login(LoginActivity.FLOW_FINISH);
        // With FLOW_FINISH, a hardware back press finishes login.
        finish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(finish.isFinishing());

        LoginActivity track = login(LoginActivity.FLOW_TRACK);
        // With FLOW_TRACK, back opens the track screen but keeps login open, unlike FLOW_HOME
        // below, which goes home and finishes.
        click(track, R.id.iv_back);
        assertEquals(TrackPhoneActivity.TYPE_TRACK_PHONE, flowOf(nextStarted(), TrackPhoneActivity.class));
        assertFalse(track.isFinishing());

        LoginActivity home = login(LoginActivity.FLOW_HOME);
        click(home, R.id.iv_back);
        flowOf(nextStarted(), HomeActivity.class);
        assertTrue(home.isFinishing());

        // Without a flow code, back neither finishes login nor, as far as this test checks, does
        // anything else.
        LoginActivity none = open(LoginActivity.class, null);
        click(none, R.id.iv_back);
        assertFalse(none.isFinishing());
    }

    @Test
    public void theTermsLinkOpensTheWebPageWithItsTitle() throws Exception {
        LoginActivity login = login(LoginActivity.FLOW_TRACK);
        click(login, R.id.service_terms);
        // The terms link opens the web screen, titled 服务条款, which loads a URL ending in
        // "/guidline.html".
        CommonWebActivity web = open(CommonWebActivity.class, nextStarted());

        assertEquals("服务条款", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/guidline.html"));
    }
}
