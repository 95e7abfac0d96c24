/*
 * Robolectric tests drive the battery-alert list, the pretend incoming and answered call screens
 * and the VIP page against the in-process GpsServer that TestSupport.server() starts before each
 * test. Each test signs in, seeds server state with post calls, opens an activity with open(),
 * then waits with idleUntil for the UI or the server's store to reach the expected state. tearDown
 * calls TestSupport.closeAll() and resets RxJavaPlugins, so a TestScheduler installed as the
 * computation scheduler in one test does not carry into the next.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.item;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.post;
import static com.milavia.yiqiwan.gps.TestSupport.register;
import static com.milavia.yiqiwan.gps.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.prefs.AppPreferences;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.GpsServer;

/** Battery alerts, the pretend call and the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPretendVipTest {

    /**
     * Kept so tests can read server.store directly after a UI action.
     */
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        // Undoes the computation scheduler handler that pretendCallRingsAnswersAndHangsUp
        // installs; without the reset, later tests would run Rx timers on a TestScheduler that
        // nothing advances.
        RxJavaPlugins.reset();
    }

    /**
     * Returns the sb_monitor CheckedTextView of the row at position; its checked state is what the
     * tests compare with the server's battery monitors.
     */
    private static CheckedTextView switchAt(RecyclerView rv, int position) {
        return item(rv, position).findViewById(R.id.sb_monitor);
    }

    @Test
    public void batterySwitchesFollowTheServer() throws Exception {
        LoginInfo me = signIn();
        LoginInfo first = register();
        LoginInfo second = register();
        // Both registered users join the signed-in user's default group.
        post(first.getUid(), "joingp", "code", me.getDefaultgp());
        post(second.getUid(), "joingp", "code", me.getDefaultgp());
        // Only second is marked as monitored, so row 1 should start checked and row 0 unchecked.
        post(me.getUid(), "monitorbattery", "open", "1", "myuid", me.getUid(), "taruid", second.getUid());

        BatteryTipActivity screen = open(BatteryTipActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        // The group has three members but the list is expected to hold two, with first at row 0,
        // so the signed-in user has no row of their own.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        TextView name = switchAt(rv, 0).getRootView().findViewById(R.id.tv_name);
        assertEquals(first.getName(), name.getText().toString());
        assertFalse(switchAt(rv, 0).isChecked());
        assertTrue(switchAt(rv, 1).isChecked());

        // the row flips only once the server has stored the flipped value
        switchAt(rv, 0).performClick();
        assertFalse(switchAt(rv, 0).isChecked());
        // idleUntil pumps the looper until the server round trip completes and the row turns
        // checked.
        idleUntil(() -> switchAt(rv, 0).isChecked());
        assertTrue(server.store.batteryMonitorsOf(me.getUid()).contains(first.getUid()));
        // Clicking the checked row sends the reverse change, after which the store must no longer
        // list second among the monitors of me.
        switchAt(rv, 1).performClick();
        idleUntil(() -> !switchAt(rv, 1).isChecked());
        assertFalse(server.store.batteryMonitorsOf(me.getUid()).contains(second.getUid()));
    }

    @Test
    public void withNoMembersTheEmptyViewInvites() throws Exception {
        signIn();
        BatteryTipActivity screen = open(BatteryTipActivity.class, null);
        View invite = screen.findViewById(R.id.tv_invite);
        // The invite view's parent is the empty-state container; with nobody else in the group it
        // becomes visible while the list is GONE.
        idleUntil(() -> ((View) invite.getParent()).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv_content).getVisibility());
        invite.performClick();
        assertEquals(InviteCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pretendCallRingsAnswersAndHangsUp() throws Exception {
        signIn();
        // the bundled ring, as Robolectric's player knows it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.pretend_ring),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The ring info registered above, 600000 ms long with no preparation delay, lets the
        // shadow player start at once, so player is already playing when open() returns.
        PretendIncomingActivity incoming = open(PretendIncomingActivity.class, null);
        assertTrue(incoming.player.isPlaying());
        // Answering must stop the ring, finish this screen and start PretendAnswerActivity; that
        // started intent is reused below to open the answer screen.
        incoming.findViewById(R.id.tv_answer).performClick();
        assertFalse(incoming.player.isPlaying());
        assertTrue(incoming.isFinishing());
        Intent answer = nextStarted();
        assertEquals(PretendAnswerActivity.class.getName(), answer.getComponent().getClassName());

        TestScheduler clock = new TestScheduler();
        // From here on, Rx timers on the computation scheduler run on clock, so the call timer
        // moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PretendAnswerActivity call = open(PretendAnswerActivity.class, answer);
        TextView time = call.findViewById(R.id.tv_time);
        // Each pass triggers due actions until the timer text matches, then moves one second on:
        // 0:00 at the start, 0:01 after 1 s, 0:02 after 2 s.
        for (String expected : new String[]{"0:00", "0:01", "0:02"}) {
            idleUntil(() -> {
                clock.triggerActions();
                return expected.equals(time.getText().toString());
            });
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        // Hanging up must stop the player and finish the call screen.
        call.findViewById(R.id.iv_deny).performClick();
        assertFalse(call.player.isPlaying());
        assertTrue(call.isFinishing());
    }

    @Test
    public void vipPageShowsTheServersStateAndOpensThePurchase() throws Exception {
        signIn();
        VipActivity vip = open(VipActivity.class, null);
        TextView state = vip.findViewById(R.id.tv_vip_state);
        // A freshly signed-in user is not VIP on the server, so the state text settles on 未开通VIP
        // and the saved VipInfo has isvip 0.
        idleUntil(() -> "未开通VIP".equals(state.getText().toString()));
        assertEquals(0, AppPreferences.getVipInfo().getIsvip());
        // The buy button starts TryPayActivity.
        vip.findViewById(R.id.tv_vip_buy).performClick();
        assertEquals(TryPayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
