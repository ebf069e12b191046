/*
 * Watches screen-on and screen-off broadcasts. When the screen turns on while the gesture flag is
 * set and isfirst2mian is false, it opens GestureVerifyActivity. When the screen turns off, it
 * reloads the gesture flag from the "handPassword" preference. The constructor builds the receiver
 * and the listener, then refresh registers the receiver and at once reports the current screen
 * state through the same listener. unregister removes the receiver from the same context.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.pref.Preference;

import java.lang.reflect.Method;

/**
 * 检测屏幕是否开启的工具类
 */
public class ScreenObserver {

	/**
	 * Static, so every instance shares it and each constructor assigns it again; it is looked up
	 * reflectively on PowerManager.
	 */
	private static Method isScreenOnMethod;
	private Context context;
	private ScreenBroadcastReceiver receiver;
	private ScreenStateListener listener;

	public ScreenObserver(Context context) {
		this.context = context;
		receiver = new ScreenBroadcastReceiver();
		try {
			isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
		} catch (NoSuchMethodException e) {
			Log.d("ScreenObserver", "API < 7," + e);
		}
		listener = new ScreenStateListener() {
			@Override
			public void onStateChanged(boolean isScreenOn) {
				if (isScreenOn) {
					if (WalrusApplication.gestureflag == true && WalrusApplication.isfirst2mian == false) {
						Intent intent = new Intent();
						intent.setClass(ScreenObserver.this.context, GestureVerifyActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// SINGLE_TOP reuses GestureVerifyActivity if it is already on top instead
						// of stacking another copy.
						context.startActivity(intent);
					}
				} else {
					// Reading the preference on screen-off means the next screen-on check uses the
					// current setting; if the preference is missing, the flag becomes false.
					WalrusApplication.gestureflag = (Boolean) Preference.getInstance().get("handPassword", false);
				}
			}
		};
		// Because refresh runs here, the listener fires once during construction, which can open
		// the verify screen at once.
		refresh();
	}

	/**
	 * 初始化状态
	 */
	public void refresh() {
		register();
		notifyScreenState();
	}

	private void notifyScreenState() {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (isScreenOn(pm)) {
			if (listener != null)
				listener.onStateChanged(true);
		} else {
			if (listener != null)
				listener.onStateChanged(false);
		}
	}

	/**
	 * 注销状态监听器
	 */
	public void unregister() {
		context.unregisterReceiver(receiver);
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 判断是否开启了屏幕
	 */
	private static boolean isScreenOn(PowerManager pm) {
		boolean isOn = false;
		try {
			// If the lookup failed, invoking the null method throws inside the try, isOn stays
			// false, and the listener is told the screen is off.
			isOn = (Boolean) isScreenOnMethod.invoke(pm);
		} catch (Exception e) {
		}
		return isOn;
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only these two actions are registered, and any other action falls through with no
			// call.
			action = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				listener.onStateChanged(true);

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				listener.onStateChanged(false);
			}
		}

	}

	public interface ScreenStateListener {
		public void onStateChanged(boolean isScreenOn);
	}
}
