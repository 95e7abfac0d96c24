/*
 * Drives the account, customer service and feedback screens against the GpsServer running in this
 * JVM, checking both the server's stored user and the app's preferences. setUp starts the server
 * and records the type of every RxEvent. tearDown destroys the opened screens before dropping the
 * subscription. Tests wait for recorded types such as 11005 after a save and 1003 after logout to
 * know when asynchronous work has finished.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static com.milavia.yiqiwan.gps.TestSupport.text;
import static com.milavia.yiqiwan.gps.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.GpsServer;
import server.Store;

/** The account screen, customer service and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountFeedbackTest {

    /**
     * Gives direct access to server.store, so tests can set or read user records without going
     * through the app.
     */
    private GpsServer server;
    private Application app;
    /**
     * Only event types are kept, since the tests only check whether a given type has been posted.
     */
    private final List<Integer> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        subscription = RxBus.getInstance().toObservable(RxEvent.class).subscribe(e -> events.add(e.getEventType()));
    }

    @After
    public void tearDown() {
        // Screens are destroyed first, so none of them still reacts to bus events once the next
        // test begins.
        TestSupport.closeAll();
        subscription.dispose();
    }

    @Test
    public void theAccountShowsTheStoredUserAndSavesChanges() throws Exception {
        LoginInfo me = signIn();
        AccountActivity screen = open(AccountActivity.class, null);
        // The screen fills its fields from the signed-in LoginInfo and disables the phone field.
        // The head image's tag holds the head index as an Integer, which is why the stored string
        // is converted before comparing.
        assertEquals(me.getUid(), text(screen, R.id.tv_id));
        assertEquals(me.getName(), text(screen, R.id.et_name));
        assertEquals(me.getPhone(), text(screen, R.id.et_phone));
        assertFalse(screen.findViewById(R.id.et_phone).isEnabled());
        assertEquals(Integer.valueOf(me.getHead()), screen.findViewById(R.id.iv_head).getTag());

        // an empty name saves nothing
        EditText name = screen.findViewById(R.id.et_name);
        name.setText("");
        screen.findViewById(R.id.tv_right_func).performClick();
        Thread.sleep(300);
        // The sleep leaves time for any network call to start. idleUntil with an always-true
        // condition runs the looper for one 50 ms round, so a save that did happen would already
        // have finished the screen.
        idleUntil(() -> true);
        assertFalse(screen.isFinishing());

        // Picks a head different from the stored one, wrapping within 0 to 5. A stored head of 5
        // gives 0, and a stored head of 2 gives 3.
        int head = (Integer.parseInt(me.getHead()) + 1) % 6;
        screen.findViewById(R.id.iv_head).performClick();
        assertTrue(screen.headIconDialog.isShowing());
        // The head choices are looked up by resource name iv_select_head_N, so the dialog needs
        // one id for each index from 0 to 5.
        int headView = app.getResources().getIdentifier("iv_select_head_" + head, "id", app.getPackageName());
        screen.headIconDialog.findViewById(headView).performClick();
        assertFalse(screen.headIconDialog.isShowing());
        name.setText("新名字");
        // ButterKnife's click debouncing lets the next click through once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_right_func).performClick();
        // Event 11005 marks the end of the save. After it, the screen is finishing, and both the
        // server record and the stored login carry the new name and head.
        idleUntil(() -> events.contains(11005));
        assertTrue(screen.isFinishing());
        Store.User user = server.store.users.get(me.getUid());
        assertEquals("新名字", user.name);
        assertEquals(String.valueOf(head), user.head);
        assertEquals("新名字", AppPreferences.getLoginInfo().getName());
        assertEquals(String.valueOf(head), AppPreferences.getLoginInfo().getHead());
    }

    @Test
    public void logoutClearsTheUserAndEndsThePushBinding() throws Exception {
        LoginInfo me = signIn();
        // A push id is set on the server record first, so that its removal to null by the logout
        // can be observed.
        server.store.users.get(me.getUid()).pushid = "push-token";
        AccountActivity screen = open(AccountActivity.class, null);
        screen.findViewById(R.id.tv_logout).performClick();
        assertTrue(screen.logoutDialog.isShowing());
        screen.logoutDialog.findViewById(R.id.tv_yes).performClick();
        // After event 1003 the stored login is no longer logged in and the server has cleared the
        // push id. The login screen is started only afterwards, so it is awaited separately.
        idleUntil(() -> events.contains(1003));
        assertFalse(AppPreferences.getLoginInfo().isLogin());
        assertEquals(null, server.store.users.get(me.getUid()).pushid);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        CommonIntentWrap wrap = login.getParcelableExtra("key_common");
        // The login screen is opened with FLOW_TRACK as the int value in key_common, the same slot
        // that TestSupport.flowOf reads.
        assertEquals((int) LoginActivity.FLOW_TRACK, wrap.getIntValue());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerServiceCopiesTheAddress() {
        CustomerActivity screen = open(CustomerActivity.class, null);
        screen.findViewById(R.id.tv_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming copies the customer_contact string resource as the first item of the primary
        // clip.
        assertEquals(app.getString(R.string.customer_contact),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        // Recorded Umeng events are cleared first, so index 0 below is the feedback event from
        // this test.
        MobclickAgent.clearRecordedEvents();
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        // Confirm is enabled only while the box holds text. Emptying the box disables it again,
        // and sending finishes the screen and records the text as the event's value.
        assertFalse(confirm.isEnabled());
        EditText box = screen.findViewById(R.id.et_feedback);
        box.setText("希望能看到更久的记录");
        assertTrue(confirm.isEnabled());
        box.setText("");
        assertFalse(confirm.isEnabled());
        box.setText("希望能看到更久的记录");
        confirm.performClick();
        assertTrue(screen.isFinishing());
        MobclickAgent.Event event = MobclickAgent.getRecordedEvents().get(0);
        assertEquals("feedback", event.getName());
        assertEquals("希望能看到更久的记录", event.getValue());
    }
}
