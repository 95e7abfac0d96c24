/*
 * Robolectric tests for the try-pay screens: a non-VIP sign-in landing on the short pay screen,
 * orders placed over Alipay and WeChat, paid and unpaid outcomes, a refused order, and closing the
 * screen. Each test subscribes to the RxBus and clears the recorded analytics events before it
 * acts. Outcomes are then judged by three things together: event types posted on the bus,
 * analytics events matched by name, and orders held in the test server's store. PaidBilling.on
 * switches a test to the paid outcome, and tearDown switches it back off.
 */
package com.milavia.yiqiwan.gps.start;

import static com.milavia.yiqiwan.gps.TestSupport.flowOf;
import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.withFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PaidBilling;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.bean.wrap.LoginPhoneWrap;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPwdActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayShortActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GpsServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * A copy-on-write list, so that event types added by the bus subscriber can be read safely
     * while the test polls and asserts.
     */
    private final List<Integer> posted = new CopyOnWriteArrayList<>();
    private Disposable events;
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Clearing first means recorded() only sees analytics events logged during this test.
        MobclickAgent.clearRecordedEvents();
        // The subscription is made before any screen opens, so every event type posted during the
        // test is captured in order.
        events = RxBus.getInstance().toObservable(RxEvent.class).subscribe(e -> posted.add(e.getEventType()));
    }

    @After
    public void tearDown() {
        // Resets the paid mode that some tests turn on, and ends the subscription on the singleton
        // bus so it does not outlive this test.
        PaidBilling.off();
        events.dispose();
        TestSupport.closeAll();
    }

    private static boolean recorded(AppMobEvent event) {
        // True when any recorded analytics event has a name equal to the event's message. The
        // order and number of such events are ignored.
        return MobclickAgent.getRecordedEvents().stream().anyMatch(e -> e.getName().equals(event.getMessage()));
    }

    /** The pay screen opened with the type, where buy and then a channel are tapped. */
    private static <T extends TryPayActivity> T buy(Class<T> screen, int type, int channel) {
        // The type travels to the screen as its flow code. Whether a later success goes home or to
        // a track screen depends on it.
        T pay = open(screen, withFlow(type));
        pay.findViewById(R.id.tv_buy).performClick();
        // The channel ids only exist inside the choose-pay dialog, so the buy tap must have shown
        // it first.
        assertTrue(pay.choosePayDialog.isShowing());
        pay.choosePayDialog.findViewById(channel).performClick();
        return pay;
    }

    /** The server's one order of the signed-in user, unpaid, in the channel. */
    private void assertUnpaidOrder(String paytype) {
        String uid = AppPreferences.getLoginInfo().getUid();
        // Requiring exactly one match means that a missing order and a duplicate unpaid order in
        // that channel both fail.
        assertEquals(1, server.store.orders.values().stream()
                .filter(o -> o.uid.equals(uid) && o.paytype.equals(paytype) && !o.paid).count());
    }

    @Test
    public void aNonVipPasswordSignInWithFlowFinishOpensTheShortPayScreen() throws Exception {
        LoginPhoneWrap phone = new LoginPhoneWrap();
        // The wrap carries the registered phone and FLOW_FINISH under the "key_common" extra,
        // which is how the password screen receives them here.
        phone.setCode(2);
        phone.setPhone(TestSupport.register().getPhone());
        CommonIntentWrap<Parcelable> wrap = new CommonIntentWrap<>();
        wrap.setIntValue(LoginActivity.FLOW_FINISH);
        wrap.setData(phone);
        LoginInputPwdActivity login = open(LoginInputPwdActivity.class, new Intent().putExtra("key_common", wrap));
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.tv_next).performClick();

        // A successful sign-in with no VIP lands on the short pay screen with TYPE_FINISH, and the
        // password screen closes.
        assertEquals(TryPayActivity.TYPE_FINISH, flowOf(nextStarted(), TryPayShortActivity.class));
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        assertTrue(login.isFinishing());
    }

    @Test
    public void alipayUnpaidPosts10002AndStaysOnThePage() throws Exception {
        TestSupport.signIn();
        TryPayShortActivity pay = buy(TryPayShortActivity.class, TryPayActivity.TYPE_HOME, R.id.tv_pay_ali);

        // These two events are already recorded by the time buy returns. The unpaid result event
        // arrives later and is polled for.
        assertTrue(recorded(AppMobEvent.MOB_200000) && recorded(AppMobEvent.MOB_300000));
        idleUntil(() -> recorded(AppMobEvent.MOB_400001));
        // An unpaid result posts 10002 and never 10001. It shows the pay-state line and leaves the
        // screen open and the user non-VIP.
        assertTrue(posted.contains(10002));
        assertFalse(posted.contains(10001));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_pay_state).getVisibility());
        assertFalse(pay.isFinishing());
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        assertUnpaidOrder("alipay");
    }

    @Test
    public void wechatWithoutWeChatOpensTheMarket() throws Exception {
        TestSupport.signIn();
        // Without WeChat installed the screen opens the market page for it. The WeChat order is
        // still created, unpaid.
        buy(TryPayShortActivity.class, TryPayActivity.TYPE_HOME, R.id.tv_pay_wx);

        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.tencent.mm", market.getDataString());
        assertUnpaidOrder("weixin");
    }

    @Test
    public void paidAlipayPosts10001AndTypeHomeGoesHome() throws Exception {
        PaidBilling.on();
        // This stale expiry is non-zero, so only a fresh VIP fetch can replace it with the
        // server's 0.
        VipInfo stale = new VipInfo();
        stale.setExpires(12345L);
        AppPreferences.saveVipInfo(stale);
        TestSupport.signIn();
        TryPayShortActivity pay = buy(TryPayShortActivity.class, TryPayActivity.TYPE_HOME, R.id.tv_pay_ali);

        // With TYPE_HOME, a paid order goes to HomeActivity and posts both 10001 and 1005.
        flowOf(nextStarted(), HomeActivity.class);
        assertTrue(posted.contains(10001));
        assertTrue(posted.contains(1005));
        assertTrue(recorded(AppMobEvent.MOB_400000));
        assertTrue(pay.isFinishing());
        // fetched again and stored: the server still answers not VIP
        assertEquals(0, AppPreferences.getVipInfo().getExpires());
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
    }

    @Test
    public void paidFromATrackTypeOpensTheTrackScreenWithIt() throws Exception {
        PaidBilling.on();
        TestSupport.signIn();
        // The track type given to the pay screen is forwarded unchanged to TrackPhoneActivity once
        // payment succeeds.
        TryPayActivity pay = buy(TryPayActivity.class, TrackPhoneActivity.TYPE_FIND_FAMILY, R.id.tv_pay_ali);

        assertEquals(TrackPhoneActivity.TYPE_FIND_FAMILY, flowOf(nextStarted(), TrackPhoneActivity.class));
        assertTrue(recorded(AppMobEvent.MOB_1000000));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderTheServerRefusesPaysNothingAndStays() throws Exception {
        // With no user stored, the server refuses the order, and the screen shows its "not logged
        // in" message as a toast.
        AppPreferences.clearUserInfo();
        TryPayShortActivity pay = buy(TryPayShortActivity.class, TryPayActivity.TYPE_HOME, R.id.tv_pay_ali);

        idleUntil(() -> "not logged in".equals(ShadowToast.getTextOfLatestToast()));
        // The short wait lets any late result arrive before the test checks that neither result
        // event was posted and that the progress dialog was dismissed.
        Thread.sleep(200);
        assertFalse(posted.contains(10001) || posted.contains(10002));
        assertFalse(pay.progressDialog.isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void closingRecordsTheCloseEventAndFinishes() throws Exception {
        TryPayActivity pay = open(TryPayActivity.class, withFlow(TryPayActivity.FLOW_FINISH));
        // Opening the screen alone records MOB_800000. The close tap then adds MOB_800001.
        assertTrue(recorded(AppMobEvent.MOB_800000));

        pay.findViewById(R.id.iv_close).performClick();

        assertTrue(recorded(AppMobEvent.MOB_800001));
        assertTrue(pay.isFinishing());
    }
}
