/*
 * Handles the drawings from the pattern-editing screen. onPasswordSet moves through two steps,
 * tracked by the activity's isFirstStep and tempPattern. An invalid drawing repeats the current
 * step, the first valid drawing is kept, and the second must equal it before both preferences are
 * written and the screen closes. The verify callbacks do nothing while editing.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import com.welberel.financing.R;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MyToast;

/**
 * Setting a pattern takes two drawings: the first is kept and shown on the indicator, the second
 * must match it. The matching pattern is stored under "gesturepwd" and the lock is switched on.
 */
class GestureEditCallback implements GestureDrawline.OnGestureListener {
	/**
	 * The callback reads and writes fields of this activity directly, so their names and types
	 * must stay in step with it.
	 */
	private GestureEditActivity activity;

	GestureEditCallback(GestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordSet(String inputCode) {
		// An invalid drawing leaves the step unchanged. Only the tip text and the board are reset.
		if (!activity.isValidPattern(inputCode)) {
			activity.tipText.setText(activity.getString(R.string.gesture_pattern_too_short));
			activity.gestureContent.showErrorAndReset(1300L);
			return;
		}
		if (activity.isFirstStep) {
			// tempPattern keeps the first drawing for comparison, and isFirstStep switches the
			// next drawing to the confirming step.
			activity.tempPattern = inputCode;
			activity.setPattern(inputCode);
			activity.isFirstStep = false;
			// The reset control becomes clickable only once a first pattern exists.
			activity.resetText.setClickable(true);
			activity.tipText.setText(activity.getString(R.string.confirm_gesture_pattern));
			// The board is cleared with a delay of 0, while error cases wait 1300 ms.
			activity.gestureContent.showErrorAndReset(0L);
		} else if (inputCode.equals(activity.tempPattern)) {
			// The drawn code string itself is stored under "gesturepwd", and "handPassword" turns
			// the lock on.
			Preference.getInstance().put("gesturepwd", inputCode);
			Preference.getInstance().put("handPassword", true);
			MyToast.showToast(activity, activity.getString(R.string.gesture_pattern_saved));
			activity.finish();
		} else {
			// A mismatch keeps tempPattern and stays in the confirming step, so only the second
			// drawing has to be repeated.
			activity.tipText.setText(activity.getString(R.string.gesture_pattern_mismatch));
			activity.errorVibrator(activity.tipText);
			activity.gestureContent.showErrorAndReset(1300L);
		}
	}

	/**
	 * Never needed while setting a pattern, so these are empty.
	 */
	@Override
	public void onVerifySucceeded() {
	}

	@Override
	public void onVerifyFailed() {
	}
}
