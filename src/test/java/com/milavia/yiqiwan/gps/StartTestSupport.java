package com.milavia.yiqiwan.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lib.base.bean.wrap.CommonIntentWrap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.GpsServer;

/**
 * Shared setup of the start side's tests: the server in this JVM, screens started and followed as
 * the app opens them, and every screen a test started destroyed after it (so none of them still
 * hears the next test's events).
 */
public final class StartTestSupport {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private StartTestSupport() {
    }

    /**
     * The running server, on the port of the base-URL setting. Also points ARouter at this test's
     * application: ARouter initialises once per JVM and would start screens from the first one's.
     */
    public static GpsServer server() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return GpsServer.start(GpsServer.DEFAULT_PORT);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The next screen the app starts (through ARouter or directly), as its intent. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Asserts the intent opens the screen and hands back the int value of its "key_common". */
    public static int flowOf(Intent intent, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        CommonIntentWrap<?> wrap = intent.getParcelableExtra("key_common");
        return wrap == null ? -1 : wrap.getIntValue();
    }

    /** Starts the screen (up to resumed) with the intent, e.g. one that nextStarted handed back. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens the test started; call it from @After. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished on its own may already be past these states
            }
        }
        started.clear();
    }
}
