package com.welberel.financing.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welberel.financing.global.pref.Preference;

import org.json.JSONObject;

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

	/** Starts the stand-in, or resets the running one to its seed. */
	public static StubServer start() {
		try {
			return StubServer.start();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for at most 10 s of real time. */
	public static void idleUntil(String what, BooleanSupplier condition) {
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > end) {
				fail("timed out waiting for " + what);
			}
			try {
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
