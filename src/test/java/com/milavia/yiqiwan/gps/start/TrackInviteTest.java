/*
 * Robolectric tests walk the tracking and invite screens against the TestSupport server. They
 * cover a phone sign-in that lands in TrackPhoneActivity, validation and submission of a phone to
 * track, and the detail screen's state for unregistered, stranger and group-member phones. They
 * also cover InviteActivity's back and close handling for each flow code. Each step takes the
 * intent from nextStarted and opens the next screen with it through open, so extras travel as the
 * app set them. The click helper idles the main looper so work posted by a click runs before the
 * checks.
 */
package com.milavia.yiqiwan.gps.start;

import static com.milavia.yiqiwan.gps.TestSupport.flowOf;
import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.withFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.prefs.AppPreferences;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.InviteActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPwdActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneDetailActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GpsServer;

@RunWith(RobolectricTestRunner.class)
public class TrackInviteTest {

    /**
     * Kept so tests can read server.store.trackRequests around each tracking submission.
     */
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the handlers and toasts the click posted; without it the assertions could
        // see the screen before the click's effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneSignInLeadsToTrackingAndAnInviteThatNamesTheUnregisteredPhone() throws Exception {
        LoginInfo user = TestSupport.register();
        // The FLOW_TRACK_PHONE flow is what makes a successful password step route to
        // TrackPhoneActivity with TYPE_TRACK_PHONE.
        LoginInputPhoneActivity phone = open(LoginInputPhoneActivity.class, withFlow(LoginActivity.FLOW_TRACK_PHONE));
        ((EditText) phone.findViewById(R.id.et_phone)).setText(user.getPhone());
        click(phone, R.id.tv_next);
        LoginInputPwdActivity pwd = open(LoginInputPwdActivity.class, nextStarted());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        click(pwd, R.id.tv_next);
        Intent toTrack = nextStarted();
        assertEquals(TrackPhoneActivity.TYPE_TRACK_PHONE, flowOf(toTrack, TrackPhoneActivity.class));

        // Clearing the stored track phone makes the later getTrackPhone check prove this
        // submission saved it.
        AppPreferences.saveTrackPhone("");
        // Snapshot of the request count: the invalid attempts must add nothing, and the valid one
        // lands at index requests.
        int requests = server.store.trackRequests.size();
        TrackPhoneActivity track = open(TrackPhoneActivity.class, toTrack);
        assertEquals(track.getString(R.string.start_track_title),
                ((TextView) track.findViewById(R.id.tv_title)).getText().toString());
        // First with an empty field, then with "12": both are rejected, so neither starts an
        // activity nor sends a request.
        click(track, R.id.tv_track);
        EditText field = track.findViewById(R.id.et_phone);
        field.setText("12");
        click(track, R.id.tv_track);
        // Waits for the toast the screen shows on a rejected number.
        idleUntil(() -> "手机号无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(requests, server.store.trackRequests.size());

        // A number no test registers, so the detail screen reports it as unregistered.
        String stranger = "16600000001";
        field.setText(stranger);
        click(track, R.id.tv_track);
        Intent toDetail = nextStarted();
        flowOf(toDetail, TrackPhoneDetailActivity.class);
        assertEquals(stranger, AppPreferences.getTrackPhone());
        // The first element of each track request is the uid of the user who asked.
        assertEquals(user.getUid(), server.store.trackRequests.get(requests)[0]);

        TrackPhoneDetailActivity detail = open(TrackPhoneDetailActivity.class, toDetail);
        TextView state = detail.findViewById(R.id.tv_state);
        // The state text fills in asynchronously, so the test waits for it to be non-empty.
        idleUntil(() -> state.getText().length() > 0);
        assertEquals(detail.getString(R.string.start_track_unregistered), state.getText().toString());
        // No position is offered for an unregistered phone, only an invite.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_position).getVisibility());
        click(detail, R.id.tv_invite);
        Intent toInvite = nextStarted();
        assertEquals(InviteActivity.HOME_CODE.intValue(), flowOf(toInvite, InviteActivity.class));

        InviteActivity invite = open(InviteActivity.class, toInvite);
        // The header is the start_header_invite_code format filled with the tracked phone.
        assertEquals(invite.getString(R.string.start_header_invite_code, stranger),
                ((TextView) invite.findViewById(R.id.tv_invite_friend)).getText().toString());
        // Clearing the recorded share makes getLastShare reflect only this click; its description
        // must end with the user's default group code.
        ShareAction.clearLastShare();
        click(invite, R.id.tv_next);
        assertTrue(ShareAction.getLastShare().getDescription().endsWith(user.getDefaultgp()));
    }

    @Test
    public void aStrangerCanOnlyBeInvitedAndAGroupMemberIsBehindTheVipCheck() throws Exception {
        // Only me is signed in; member merely exists, so tracking member's phone first shows the
        // stranger state.
        LoginInfo me = TestSupport.signIn();
        LoginInfo member = TestSupport.register();
        AppPreferences.saveTrackPhone(member.getPhone());
        TrackPhoneDetailActivity stranger = open(TrackPhoneDetailActivity.class, null);
        TextView state = stranger.findViewById(R.id.tv_state);
        idleUntil(() -> state.getText().length() > 0);
        assertEquals(stranger.getString(R.string.start_track_stranger), state.getText().toString());
        assertEquals(View.GONE, stranger.findViewById(R.id.tv_position).getVisibility());

        // Once member joins my default group, a new detail screen with TYPE_FIND_FAMILY shows the
        // position button after loading.
        TestSupport.post(member.getUid(), "joingp", "code", me.getDefaultgp());
        TrackPhoneDetailActivity detail = open(TrackPhoneDetailActivity.class,
                withFlow(TrackPhoneActivity.TYPE_FIND_FAMILY));
        View position = detail.findViewById(R.id.tv_position);
        idleUntil(() -> position.getVisibility() == View.VISIBLE);

        click(detail, R.id.tv_position);
        // The position click opens TryPayActivity instead of a position, passing TYPE_FIND_FAMILY
        // on.
        assertEquals(TrackPhoneActivity.TYPE_FIND_FAMILY, flowOf(nextStarted(), TryPayActivity.class));
    }

    @Test
    public void backFinishesWithFinishCodeAndCloseGoesHomeWithHomeCode() throws Exception {
        // With FINISH_CODE, back only finishes the invite screen.
        InviteActivity toFinish = open(InviteActivity.class, withFlow(InviteActivity.FINISH_CODE));
        toFinish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(toFinish.isFinishing());

        InviteActivity toHome = open(InviteActivity.class, withFlow(InviteActivity.HOME_CODE));
        // Opened here so the close below can be seen to finish it as well as the invite screen.
        TrackPhoneActivity track = open(TrackPhoneActivity.class, withFlow(TrackPhoneActivity.TYPE_FIND_FAMILY));
        assertEquals(track.getString(R.string.start_find_family_title),
                ((TextView) track.findViewById(R.id.tv_title)).getText().toString());
        // With HOME_CODE, close starts HomeActivity and finishes both open screens.
        click(toHome, R.id.iv_close);
        flowOf(nextStarted(), HomeActivity.class);
        assertTrue(toHome.isFinishing());
        assertTrue(track.isFinishing());

        // one press of back, down and up: home opens once
        InviteActivity backHome = open(InviteActivity.class, withFlow(InviteActivity.HOME_CODE));
        backHome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backHome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        flowOf(nextStarted(), HomeActivity.class);
        // Idling lets any start caused by the ACTION_UP run, so the null check proves home opened
        // only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(backHome.isFinishing());
    }
}
