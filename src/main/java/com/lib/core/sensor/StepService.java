package com.lib.core.sensor;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

/**
 * Watches for movement while it runs: steps from the step counter, or, on phones without one (or
 * without the activity-recognition permission it needs from Android 10), shakes above a threshold
 * from the accelerometer. getMotion tells whether the phone moved in the last minute.
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * How long a movement counts as recent.
     */
    private static final long MOTION_WINDOW_MS = 60 * 1000L;

    /**
     * Acceleration beyond gravity, in m/s², that counts as movement.
     */
    private static final float ACCELERATION_THRESHOLD = 1.5f;

    // when the phone last moved, 0 for never
    private static volatile long lastMotionTime;

    private SensorManager sensorManager;

    // the step counter's count at the previous event; -1 until the first event
    private float lastSteps = -1;

    /**
     * 1 if the phone moved in the last minute, else 0.
     */
    public static int getMotion() {
        long time = lastMotionTime;
        return time != 0 && System.currentTimeMillis() - time < MOTION_WINDOW_MS ? 1 : 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor counter = canCountSteps() ? sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) : null;
        if (counter != null && sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL)) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private boolean canCountSteps() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // starting it again while it runs changes nothing
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // the counter is a running total since boot; a rise is a step
            float steps = event.values[0];
            if (lastSteps >= 0 && steps > lastSteps) {
                lastMotionTime = System.currentTimeMillis();
            }
            lastSteps = steps;
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            double magnitude = Math.sqrt(x * x + y * y + z * z);
            if (Math.abs(magnitude - SensorManager.GRAVITY_EARTH) > ACCELERATION_THRESHOLD) {
                lastMotionTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
