/*
 * Checks App as Robolectric starts it and how it reacts afterwards. It covers the environment,
 * router and network component set at start, Umeng pushes turned into RxBus events, and GPS fixes
 * from LocationService saved to AppPreferences and posted as events. A subscription made before
 * each test collects every RxEvent on the bus into events and is disposed after the test, so
 * assertions see only that test's events, in posting order.
 */
package com.milavia.yiqiwan.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.base.BaseApp;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.service.LocationService;
import com.lib.core.constants.Envirenment;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.push.base.PushMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The app as Robolectric starts it: BaseApp.onAppCreate, pushes turned into events, GPS fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<RxEvent> events = new ArrayList<>();
    private Disposable subscription;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        subscription = RxBus.getInstance().toObservable(RxEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    @Test
    public void startChoosesEnvironmentRouterAndComponent() {
        assertTrue(app instanceof App);
        // The PROD environment is both held in BaseApp.environment and written to preferences
        // while the app starts.
        assertEquals(Envirenment.PROD, BaseApp.environment);
        assertEquals(Envirenment.PROD, AppPreferences.getEnvirenmentInfo());
        // ARouter's own services were registered before init
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        // The app component's main Retrofit must use the base_url string resource as its base URL.
        assertEquals(app.getString(R.string.base_url),
                BaseApp.getAppComponent().getMainRetrofit().baseUrl().toString());
    }

    @Test
    public void pushedMessagesBecomeEvents() throws Exception {
        PushAgent agent = PushAgent.getInstance(app);
        // The main looper is run before and after the four deliveries, so work queued at start and
        // work posted while handling the messages are both done before events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        agent.deliverMessage(new UMessage(new JSONObject("{\"display_type\":\"custom\",\"body\":{\"custom\":"
                + "\"{\\\"type\\\":1,\\\"msg\\\":\\\"look\\\",\\\"gpid\\\":\\\"g1\\\",\\\"uid\\\":\\\"u1\\\"}\"}}")));
        agent.deliverMessage(new UMessage(new JSONObject("{\"display_type\":\"custom\",\"body\":{\"custom\":"
                + "\"{\\\"type\\\":2,\\\"msg\\\":\\\"groups\\\"}\"}}")));
        agent.deliverMessage(new UMessage(new JSONObject("{\"display_type\":\"notification\","
                + "\"body\":{\"text\":\"where\"},\"extra\":{\"type\":\"3\",\"uid\":\"u2\"}}")));
        agent.deliverMessage(new UMessage(new JSONObject("{\"display_type\":\"custom\",\"body\":{\"custom\":"
                + "\"{\\\"type\\\":9}\"}}")));
        shadowOf(Looper.getMainLooper()).idle();

        // Four messages go in but only three events come out. Custom types 1 and 2 and the
        // notification whose extra has type 3 map to 15001, 15002 and 15003, while custom type 9
        // posts nothing.
        assertEquals(3, events.size());
        assertEquals(15001, events.get(0).getEventType());
        // For type 1 the event data is a PushMessage carrying the gpid and uid taken from the
        // nested custom JSON string.
        PushMessage member = (PushMessage) events.get(0).getData();
        assertEquals("g1", member.getGpid());
        assertEquals("u1", member.getUid());
        assertEquals(15002, events.get(1).getEventType());
        assertEquals(15003, events.get(2).getEventType());
        assertEquals("u2", ((PushMessage) events.get(2).getData()).getUid());
    }

    @Test
    public void gpsFixIsSavedAndPosted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // startCommand(0, 1) passes no flags and start id 1 to the service's onStartCommand.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The loop runs up to 20 rounds. Each round moves the looper clock 11 seconds and sends
        // one fix at 31.23, 121.47, and the loop stops as soon as any event arrives. This gives
        // the location code at most 220 simulated seconds to report.
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            TestSupport.gpsFix(manager, 31.23, 121.47);
        }
        assertEquals(LocationService.EVENT_LOCATION, events.get(0).getEventType());
        // AMap shifts fixes inside China into its map coordinates by a few hundred metres
        assertEquals(31.23, AppPreferences.getLocationInfo().getLatitude(), 0.01);
        assertEquals(121.47, AppPreferences.getLocationInfo().getLongitude(), 0.01);
    }
}
