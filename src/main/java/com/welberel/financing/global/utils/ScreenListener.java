/*
 * Wraps one BroadcastReceiver for screen on, screen off and user-present broadcasts and forwards
 * each to a ScreenStateListener. setScreenStateListener registers the receiver, and release
 * unregisters it.
 */
package com.welberel.financing.global.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕开关、解锁监听
 */
public class ScreenListener {
	private Context context;
	private ScreenBroadcastReceiver receiver;
	private ScreenStateListener listener;

	public ScreenListener(Context context) {
		this.context = context;
		// The receiver is created once, so release unregisters the same object that
		// setScreenStateListener registered.
		receiver = new ScreenBroadcastReceiver();
	}

	/** Starts listening; the listener hears every later screen on, off and unlock. */
	public void setScreenStateListener(ScreenStateListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(receiver, filter);
	}

	/** Stops listening. Call only after setScreenStateListener. */
	public void release() {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered.
		context.unregisterReceiver(receiver);
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				// The listener field is read at each broadcast, so the last listener set is the
				// one notified.
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				listener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				// USER_PRESENT comes after the keyguard is dismissed, while SCREEN_ON comes as
				// soon as the display lights.
				listener.onUserPresent();
			}
		}
	}

	public interface ScreenStateListener {
		public void onScreenOn();

		public void onScreenOff();

		public void onUserPresent();
	}
}
