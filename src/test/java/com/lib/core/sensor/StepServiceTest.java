/*
 * Feeds accelerometer readings to StepService through Robolectric's sensor shadow and reads the
 * motion value the service exposes through a static getter. A reading at rest must leave motion at
 * 0, and a strong reading must set it to 1.
 */
package com.lib.core.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * StepService listens to the accelerometer: resting at gravity is still, a jolt is motion.
 */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Test
    public void accelerometerJoltCountsAsMotion() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added to the manager before the service is created, so the sensor
        // is already present when the service starts and registers its listener.
        shadowOf(manager).addSensor(accelerometer);
        Robolectric.buildService(StepService.class).create();

        // The two readings have magnitudes of 9.81, equal to GRAVITY_EARTH, and sqrt(36 + 16 +
        // 144) = 14, well above gravity. The first leaves motion at 0 and the second sets it to 1.
        shadowOf(manager).sendSensorEventToListeners(event(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH));
        assertEquals(0, StepService.getMotion());
        shadowOf(manager).sendSensorEventToListeners(event(accelerometer, 6f, 4f, 12f));
        assertEquals(1, StepService.getMotion());
    }

    private static SensorEvent event(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build();
    }
}
