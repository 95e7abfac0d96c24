package com.milavia.yiqiwan.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.GpsServer;

/**
 * Shared setup of the tests: the server in this JVM on the port of the base-URL setting, users
 * registered through its endpoints, a signed-in user stored as a sign-in does, and screens
 * started and followed as the app opens them (each destroyed after the test, so none of them
 * still hears the next test's events).
 */
public final class TestSupport {

    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.nanoTime() % 90000000L);
    private static final Gson GSON = new Gson();
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * The running server (started once per JVM). Also forgets the home screen's static state, and
     * points ARouter at this test's application (it initialises once per JVM) and re-arms
     * ButterKnife's click debounce.
     */
    public static GpsServer server() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // ButterKnife's click debounce is one static flag, re-armed by a post that an earlier
        // test's looper may never have run
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        HomeActivity.groupList.clear();
        HomeActivity.currentGroup = new GroupInfo();
        HomeActivity.markerMap.clear();
        HomeActivity.locationQueue.clear();
        return GpsServer.start(GpsServer.DEFAULT_PORT);
    }

    /**
     * Posts a form as the user uid (null: nobody) and hands back the envelope's data; a non-zero
     * code throws with the server's message.
     */
    public static JsonElement post(String uid, String name, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + GpsServer.DEFAULT_PORT
                + "/" + name).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (uid != null) {
            http.setRequestProperty("uid", uid);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
        }
        JsonObject reply = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new IllegalStateException(reply.get("code") + " " + reply.get("msg").getAsString());
        }
        return reply.get("data");
    }

    /** A new user, registered by phone and password. */
    public static LoginInfo register() throws Exception {
        String phone = String.valueOf(PHONES.incrementAndGet());
        return GSON.fromJson(post(null, "regbyphone", "phone", phone, "psd", "123456"), LoginInfo.class);
    }

    /** A new user, stored as the signed-in one. */
    public static LoginInfo signIn() throws Exception {
        LoginInfo login = register();
        AppPreferences.saveLoginInfo(login);
        return login;
    }

    /**
     * Runs the main looper, its clock moving 50 ms a round, until the condition holds (network
     * answers arrive meanwhile).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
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

    /** An intent carrying the flow value in "key_common", as the app's screens hand it on. */
    public static Intent withFlow(int flow) {
        CommonIntentWrap<Parcelable> wrap = new CommonIntentWrap<>();
        wrap.setIntValue(flow);
        return new Intent().putExtra("key_common", wrap);
    }

    /** Starts the screen (up to resumed) with the intent, e.g. one that nextStarted handed back. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** As open, handing back the screen's controller. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup();
    }

    /** The row at the position of the list, laid out so that it can be tapped. */
    public static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A GPS fix at the point, handed to the LocationManager's listeners. */
    public static void gpsFix(LocationManager manager, double latitude, double longitude)
            throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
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
