/*
 * Robolectric tests that step through the four onboarding guide screens with their next buttons,
 * and check the bus event that sends a guide screen to login. Each screen after the first is
 * opened from the intent its predecessor started, so every step relies on the one before it having
 * launched its successor. The TestSupport server is started before each test, and every open
 * screen is closed after it.
 */
package com.milavia.yiqiwan.gps.start;

import static com.milavia.yiqiwan.gps.TestSupport.flowOf;
import static com.milavia.yiqiwan.gps.TestSupport.idleUntil;
import static com.milavia.yiqiwan.gps.TestSupport.nextStarted;
import static com.milavia.yiqiwan.gps.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.AppUtils;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.TestSupport;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide1Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide2Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide3Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide4Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that each screen opened below has the test server available.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /** Taps the screen's next button past the 500 ms throttle and returns the screen it opens. */
    private static Intent next(Activity guide) throws InterruptedException {
        Thread.sleep(510);
        guide.findViewById(R.id.tv_next).performClick();
        // The caller opens this returned intent as the following guide screen, which keeps the
        // chain going.
        return nextStarted();
    }

    @Test
    public void theGuidesRunInOrderToLoginAndCloseTogether() throws Exception {
        Guide1Activity guide1 = open(Guide1Activity.class, null);
        // Without this wait the first tap would land inside the throttle window, and no screen
        // would open at all.
        Thread.sleep(510);
        guide1.findViewById(R.id.tv_next).performClick();
        // a second tap within 500 ms opens nothing
        guide1.findViewById(R.id.tv_next).performClick();
        Intent toGuide2 = nextStarted();
        flowOf(toGuide2, Guide2Activity.class);
        // Waiting and then draining the main looper shows that the second tap was dropped, not
        // merely delayed until later.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Guide2Activity guide2 = open(Guide2Activity.class, toGuide2);
        // Guides two to four are each tapped through the helper, which applies the same throttle
        // wait before every tap.
        Intent toGuide3 = next(guide2);
        flowOf(toGuide3, Guide3Activity.class);
        Guide3Activity guide3 = open(Guide3Activity.class, toGuide3);
        Intent toGuide4 = next(guide3);
        flowOf(toGuide4, Guide4Activity.class);
        Guide4Activity guide4 = open(Guide4Activity.class, toGuide4);
        Intent toLogin = next(guide4);

        // Finishing the last guide sends the user to login with the track-phone flow code, as read
        // back by flowOf.
        assertEquals(LoginActivity.FLOW_TRACK_PHONE.intValue(), flowOf(toLogin, LoginActivity.class));
        // The stored guide version matches the app's version code, which marks the guides as seen
        // for this build.
        assertEquals(AppUtils.getAppVersionCode(guide4), AppPreferences.getGuideVersion());
        // Every one of the four guides must be finishing, not only the last one. The check polls
        // because they close together after login opens.
        idleUntil(() -> guide1.isFinishing() && guide2.isFinishing() && guide3.isFinishing() && guide4.isFinishing());
    }

    @Test
    public void event1003OnAGuideClearsTheUserAndOpensLogin() throws Exception {
        // A signed-in user is stored first, so the later assertion can show that event 1003
        // cleared it.
        LoginInfo login = new LoginInfo();
        login.setUid("100001");
        AppPreferences.saveLoginInfo(login);
        Guide2Activity guide2 = open(Guide2Activity.class, null);

        RxBus.getInstance().post(new RxEvent(1003, null));

        // This path opens login with FLOW_TRACK, unlike the FLOW_TRACK_PHONE used by the normal
        // guide path above.
        assertEquals(LoginActivity.FLOW_TRACK.intValue(), flowOf(nextStarted(), LoginActivity.class));
        assertFalse(AppPreferences.getLoginInfo().isLogin());
        assertTrue(guide2.isFinishing());
    }
}
