/*
 * Keeps one process-wide registry of live activities. Callers use it to find the top activity or
 * to finish some or all of them.
 */
package com.welberel.financing.global;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the activities that are alive, in the order they were created. AppActivity adds each one
 * in onCreate and removes it in onDestroy.
 */
public class AppManager {
	private static final AppManager sInstance = new AppManager();
	/**
	 * Stack is synchronized through Vector, and remove(Object) drops only the first matching
	 * entry.
	 */
	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return sInstance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** The most recently created activity still alive, or null. */
	public Activity currentActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/** Finishes every live activity of this class. */
	public void finishActivity(Class<?> cls) {
		// Walking a copy lets entries be removed inside the loop without a
		// ConcurrentModificationException. The match is on the exact class, so subclasses are not
		// finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}

	/** Finishes every live activity, which closes the app's screens. */
	public void exitApp(Context context) {
		// finish() can lead back to removeActivity through onDestroy, which is why the loop walks
		// a copy; clear() then drops anything still listed.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
	}
}
