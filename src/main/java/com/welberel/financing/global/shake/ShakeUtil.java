/*
 * A single accelerometer listener for the process. It keeps a list of ShakeObservers and a flag
 * that blocks further shakes once one is handled. Readings go through onSensorChanged, which
 * filters them by strength and by time, then onShake, which tries the observers in order. After a
 * shake is taken, resetListener must be called before any later shake reaches an observer. stop
 * unregisters the sensor but leaves that flag set.
 */
package com.welberel.financing.global.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.welberel.financing.global.pref.Preference;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the accelerometer for a shake while started, and hands each shake to the observers.
 * Once an observer has taken a shake, later shakes are ignored until resetListener is called.
 * There is one instance per process.
 */
public class ShakeUtil implements SensorEventListener {
	/** Acceleration (m/s², gravity included) above which a reading counts as a shake: about 2 g. */
	private static final float SHAKE_THRESHOLD = 19.6f;
	/** Readings closer than this to the last shake are ignored. */
	private static final long SHAKE_INTERVAL = 1000;

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ShakeUtil instance = null;
	private SensorManager sensorManager;
	private List<ShakeObserver> observers = new ArrayList<ShakeObserver>();
	private boolean started = false;
	private boolean taken = false;
	private long lastShakeTime = 0;

	private ShakeUtil(Context context) {
		// Holding the application context keeps the process-wide instance from referring to the
		// activity it was first given.
		sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
	}

	public static ShakeUtil getInstance(Context context) {
		// Only the first caller's context is used. Later calls return that same instance.
		synchronized (ShakeUtil.class) {
			if (instance == null)
				instance = new ShakeUtil(context);
		}
		return instance;
	}

	/**
	 * Observers of screens that are gone are dropped when the next shake comes or the next observer
	 * is added. Detection starts
	 * here when the user has switched shake capture on in the settings.
	 */
	public void addObserver(ShakeObserver observer) {
		// Loops over a copy so that removing from observers inside the loop does not throw
		// ConcurrentModificationException.
		for (ShakeObserver old : new ArrayList<ShakeObserver>(observers)) {
			if (old.isGone()) {
				observers.remove(old);
			}
		}
		observers.add(observer);
		// With the setting off, adding an observer does not start the sensor; only an explicit
		// start call does.
		if (!started && (Boolean) Preference.getInstance().get("scope_app_shake_screen_capture", false)) {
			start();
		}
	}

	public void start() {
		// The started guard stops the listener from being registered twice.
		if (started || sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// registerListener returns false on failure. started then stays false, so a later call
			// can try again.
			started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// stop leaves taken as it is, so a shake that was taken before stays blocking until
		// resetListener.
		started = false;
	}

	/** Lets the next shake through again. */
	public void resetListener() {
		taken = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The magnitude includes gravity, about 9.8 at rest. For example, (14, 10, 9.8) gives
		// √392.04 ≈ 19.8, which counts, while (12, 12, 9.8) gives √384.04, just under 19.6.
		double acceleration = Math.sqrt(x * x + y * y + z * z);
		long now = System.currentTimeMillis();
		// lastShakeTime starts at 0, so the first strong reading always passes the 1000 ms gap.
		if (acceleration < SHAKE_THRESHOLD || now - lastShakeTime < SHAKE_INTERVAL) {
			return;
		}
		// The time is stored before the observers are asked, so the 1000 ms gap holds even when no
		// observer takes the shake or taken blocks it.
		lastShakeTime = now;
		onShake();
	}

	/** Offers the shake to each observer in turn until one takes it. */
	void onShake() {
		if (taken) {
			return;
		}
		// Iterates a copy so closed screens can be removed during the loop.
		for (ShakeObserver observer : new ArrayList<ShakeObserver>(observers)) {
			if (observer.isGone()) {
				observers.remove(observer);
			} else if (observer.onShake()) {
				// Observers after the one that took the shake are never asked for this shake.
				taken = true;
				break;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
