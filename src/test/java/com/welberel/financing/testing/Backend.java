/*
 * Shared setup for the Robolectric tests. start resets the StubServer and the app's static click
 * guards. logIn writes the session a login would leave into both the server's user record and
 * Preference. The waits pump the main looper until a condition holds: idleUntil runs queued work
 * without moving the clock, while tickUntil moves it 1 ms each turn. Both give up after 10 s of
 * wall time.
 */
package com.welberel.financing.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.ClickUtil;
import com.welberel.financing.global.utils.CommonUtil;

import org.json.JSONObject;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * Test helper: the backend stand-in, started and reset to its seed, and waits for the app's
 * requests, whose answers Volley delivers on the main looper.
 * Requests from one interactor at the same instant of Robolectric's clock share their "r", and
 * BaseInteractor drops the second: advance the clock between them
 * (shadowOf(getMainLooper()).idleFor(...)).
 */
public final class Backend {

	private Backend() {
	}

	/**
	 * Starts the stand-in, or resets the running one to its seed, and forgets the clicks of earlier
	 * tests: the click guards keep the last click's time in static fields, while Robolectric's clock
	 * starts again at the same instant in every test.
	 */
	public static StubServer start() {
		ReflectionHelpers.setStaticField(CommonUtil.class, "lastRepeatTime", 0L);
		ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
		try {
			// Checked exceptions from StubServer.start become an AssertionError, so callers need
			// no throws clause.
			return StubServer.start();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for at most 10 s of real time. */
	public static void idleUntil(String what, BooleanSupplier condition) {
		until(what, () -> shadowOf(Looper.getMainLooper()).idle(), condition);
	}

	/**
	 * Runs the main looper, 1 ms of Robolectric's clock a turn, until the condition holds (10 s of
	 * real time at most): each step of a request chain then gets its own "r".
	 */
	public static void tickUntil(String what, BooleanSupplier condition) {
		until(what, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)), condition);
	}

	/** Runs the main looper until every request the app has sent is answered and its answer handled. */
	public static void idleUntilAnswered() {
		// Volley's set of in-flight requests, read by reflection; it changes off the main thread,
		// so it is read under its own lock.
		Set<?> inFlight = ReflectionHelpers.getField(WalrusApplication.application.getmRequestQueue(), "mCurrentRequests");
		idleUntil("the app's requests answered", () -> {
			synchronized (inFlight) {
				return inFlight.isEmpty();
			}
		});
	}

	private static void until(String what, Runnable turn, BooleanSupplier condition) {
		// 10_000_000_000 ns is 10 s of wall time, independent of Robolectric's clock.
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			// The turn runs before the first check, so even a condition that already holds gets
			// one pass of the looper.
			turn.run();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// A 10 ms real pause between turns lets the server and Volley's threads answer;
				// fail throws, which ends the loop at the deadline.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the seed user with this mobile in, as a successful login leaves the app and the server. */
	public static JSONObject logIn(StubServer server, String mobile) {
		try {
			JSONObject user = server.userByMobile(mobile);
			// The ticket is built from the uid: uid "2001" gives "ticket-2001". The same value
			// goes to the server's user and to Preference, so the app's session matches the
			// server's. An unknown mobile fails here with an AssertionError.
			String ticket = "ticket-" + user.getString("uid");
			user.put("ticket", ticket);
			Preference.getInstance().put("uid", user.getString("uid"));
			Preference.getInstance().put("ticket", ticket);
			return user;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
