/*
 * Drives the gesture lock screens under Robolectric against the stub backend: a pattern is set by
 * drawing it twice, checked on unlock with a limited number of tries, and asked for again when the
 * screen turns off or the app comes back. setUp starts the server, logs in and clears two static
 * flags on WalrusApplication so nothing left by an earlier test changes the run. draw sends
 * synthetic touches to the lock view, answered waits out the loading dialog, and tip reads the
 * prompt. Tests check that prompt, the values stored in Preference and which screen is started
 * next.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.StubServer;

/** The gesture lock: set by drawing twice, asked to unlock, and asked again when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
	/**
	 * The stub backend for each test; Backend.logIn gets it so the app's requests reach this
	 * server.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.logIn(server, "13800000001");
		// These flags are static and outlive any activity, so they are reset before every test;
		// the screen-off test asserts on gestureflag directly.
		WalrusApplication.gestureflag = false;
		WalrusApplication.isfirst2mian = false;
	}

	/** Draws through the grid's nodes (numbered 1-9 row by row), then lifts the finger. */
	private static void draw(Activity screen, int... nodes) {
		// The drawing view is the container's first child, so touches go straight to it and not
		// through the activity.
		View line = ((FrameLayout) screen.findViewById(R.id.gesture_container)).getChildAt(0);
		// Cell size treats the grid as the screen width less 70 dp, split into three columns; if
		// that leaves 250 px, each cell is 250 / 3 = 83 px with integer division.
		int cell = (screen.getResources().getDisplayMetrics().widthPixels - CommonUtil.dpToPx(screen, 70.0F)) / 3;
		long now = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < nodes.length; i++) {
			// Node n sits in column (n-1)%3 and row (n-1)/3, and the touch lands on the cell's
			// centre; node 6 with 83 px cells is column 2, row 1, so x = 166 + 41 = 207 and y = 83
			// + 41 = 124.
			x = cell * ((nodes[i] - 1) % 3) + cell / 2;
			y = cell * ((nodes[i] - 1) / 3) + cell / 2;
			// The first node opens the gesture with ACTION_DOWN and every later node is an
			// ACTION_MOVE; all events share one timestamp.
			line.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// ACTION_UP at the last node's point ends the gesture; with no nodes this would be a lone
		// UP at (0, 0).
		line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// a wrong pattern stays on show for 1.3 s before the grid takes a new one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	/** Waits for the answer to the password states the screen asks for on each resume. */
	private static void answered(Activity screen) {
		// Reads the activity's private loadingDialog by reflection and waits until it is hidden,
		// which the test takes as the answer having arrived.
		Backend.idleUntil("the password states", () -> !((Dialog) ReflectionHelpers.getField(screen, "loadingDialog")).isShowing());
	}

	private static String tip(Activity screen) {
		// The prompt above the grid, which both the edit and the verify screen rewrite after each
		// drawing.
		return ((TextView) screen.findViewById(R.id.text_tip)).getText().toString();
	}

	@Test
	public void aPatternIsDrawnTwiceShownOnTheIndicatorAndSaved() {
		// The first drawing of 1-2-3-6 only asks for confirmation and puts the pattern on the
		// indicator as the string "1236"; the second identical drawing stores it, turns on
		// handPassword and closes the screen.
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		draw(edit, 1, 2, 3, 6);
		assertEquals(edit.getString(R.string.confirm_gesture_pattern), tip(edit));
		assertEquals("1236", ReflectionHelpers.getField(edit.findViewById(R.id.lock_indicator), "path"));
		draw(edit, 1, 2, 3, 6);

		assertEquals("1236", Preference.getInstance().get("gesturepwd", ""));
		assertTrue((Boolean) Preference.getInstance().get("handPassword", false));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void aPatternTooShortOrNotMatchingIsRefused() {
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		// Three nodes are refused as too short; the test then treats 1-2-3-6 as the first drawing
		// and 1-4-7-8 as a confirmation that does not match.
		draw(edit, 1, 2, 3);
		assertEquals(edit.getString(R.string.gesture_pattern_too_short), tip(edit));
		draw(edit, 1, 2, 3, 6);
		draw(edit, 1, 4, 7, 8);
		assertEquals(edit.getString(R.string.gesture_pattern_mismatch), tip(edit));

		// Neither refusal stores anything: the screen stays open and both preferences keep their
		// defaults.
		assertFalse(edit.isFinishing());
		assertEquals("", Preference.getInstance().get("gesturepwd", ""));
		assertFalse((Boolean) Preference.getInstance().get("handPassword", false));
	}

	@Test
	public void theRightPatternUnlocksAndTooManyWrongOnesLogOut() {
		// Preset as if a pattern had been set already, so the verify screen has "1236" to compare
		// against.
		Preference.getInstance().put("gesturepwd", "1236");
		Preference.getInstance().put("handPassword", true);
		GestureVerifyActivity unlock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		draw(unlock, 1, 2, 3, 6);
		assertTrue(unlock.isFinishing());

		// A fresh screen for the wrong tries; after the first wrong drawing the tip reports 4, so
		// five wrong drawings in all end the session.
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		draw(verify, 1, 4, 7, 8);
		assertEquals(verify.getString(R.string.gesture_pattern_wrong, 4), tip(verify));
		// Four more wrong drawings use up the tries; the screen then closes, clears the ticket and
		// handPassword, and starts MainNoLoginActivity.
		for (int i = 0; i < 4; i++) {
			draw(verify, 1, 4, 7, 8);
		}
		assertTrue(verify.isFinishing());
		assertEquals("", Preference.getInstance().get("ticket", ""));
		assertFalse((Boolean) Preference.getInstance().get("handPassword", true));
		Intent out = shadowOf(verify).getNextStartedActivity();
		assertEquals(MainNoLoginActivity.class.getName(), out.getComponent().getClassName());
	}

	@Test
	public void theLockIsAskedWhenTheScreenTurnsOnAndWhenTheAppComesBack() {
		Preference.getInstance().put("gesturepwd", "1236");
		Preference.getInstance().put("handPassword", true);
		ActivityController<PasswordManagerActivity> controller = Robolectric.buildActivity(PasswordManagerActivity.class).setup();
		PasswordManagerActivity screen = controller.get();
		answered(screen);
		// Hooks the screen broadcasts to this activity; with the app in front nothing is started
		// yet.
		new ScreenObserver(screen);
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Screen off sets gestureflag, and screen on with the flag set starts
		// GestureVerifyActivity; each idle() delivers the broadcast before the check.
		screen.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(WalrusApplication.gestureflag);
		screen.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GestureVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// the app left while the screen was off comes back to the lock
		controller.pause().stop();
		screen.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Coming back runs the resume path, which reloads the password states, starts the lock
		// again and clears gestureflag.
		controller.restart().resume();
		answered(screen);
		assertEquals(GestureVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(WalrusApplication.gestureflag);
	}
}
