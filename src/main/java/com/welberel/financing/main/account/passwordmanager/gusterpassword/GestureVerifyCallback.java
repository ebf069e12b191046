/*
 * Counts wrong gesture patterns on the verify screen and decides what each result does to
 * GestureVerifyActivity, whose fields gestureContent and tipText it uses directly. GestureDrawline
 * calls these methods after each drawn pattern, and onPasswordSet is left empty.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.main.home.MainNoLoginActivity;

/**
 * A matching pattern closes the lock screen. Each wrong one is counted; after MAX_TRIES wrong
 * patterns the user is logged out and taken to the logged-out home, as "forget gesture" does.
 */
class GestureVerifyCallback implements GestureDrawline.OnGestureListener {
	private static final int MAX_TRIES = 5;
	private GestureVerifyActivity activity;
	/**
	 * The count lives only in this object, so it starts again at zero whenever a new callback is
	 * made.
	 */
	private int wrongTries = 0;

	GestureVerifyCallback(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifySucceeded() {
		// A delay of 0 clears the drawn pattern at once, before the screen closes.
		activity.gestureContent.showErrorAndReset(0L);
		activity.finish();
	}

	@Override
	public void onVerifyFailed() {
		wrongTries++;
		if (wrongTries >= MAX_TRIES) {
			MyToast.showToast(activity, activity.getString(R.string.gesture_too_many_tries));
			activity.logout();
			activity.openPageAndClearStack(MainNoLoginActivity.class);
			activity.finish();
			return;
		}
		// Shows the tries left; after the second wrong pattern that is 5 - 2 = 3.
		activity.tipText.setText(activity.getString(R.string.gesture_pattern_wrong, MAX_TRIES - wrongTries));
		activity.errorVibrator(activity.tipText);
		// The wrong pattern stays on the board for 1300 ms before it is cleared for the next try.
		activity.gestureContent.showErrorAndReset(1300L);
	}

	@Override
	public void onPasswordSet(String password) {
	}
}
