/*
 * Checks Preference.getInstance as the application sets it up. put stores strings, ints, booleans,
 * floats and longs, and get hands each back as stored, or the default itself when the key is
 * absent. A stored ticket alone is enough for isLoggedIn. The base URL, config, release mode and
 * sign are read from manifest settings, which under test give a local base URL and the debug
 * config.
 */
package com.welberel.financing.global.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preferences as the app starts them (WalrusApplication), and the manifest settings they read. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceShadowTest {

	@Test
	public void valuesComeBackWithTheirTypesAndMissingKeysGiveTheDefault() {
		Preference prefs = Preference.getInstance();
		prefs.put("s", "text");
		prefs.put("i", 7);
		prefs.put("b", true);
		prefs.put("f", 1.5f);
		prefs.put("l", 9L);

		assertEquals("text", prefs.get("s", ""));
		assertEquals(7, prefs.get("i", 0));
		assertEquals(true, prefs.get("b", false));
		assertEquals(1.5f, prefs.get("f", 0f));
		assertEquals(9L, prefs.get("l", 0L));
		// A missing key gives back its default, the same convention LoginTest relies on when it
		// reads cid with -1 as the sign of no cid.
		assertEquals("-1", prefs.get("missing", "-1"));
	}

	@Test
	public void loggedInWithUidOrTicket() {
		Preference prefs = Preference.getInstance();
		// The test starts logged out, and one ticket with no uid set turns isLoggedIn true.
		assertFalse(prefs.isLoggedIn());
		prefs.put("ticket", "t1");
		assertTrue(prefs.isLoggedIn());
	}

	@Test
	public void networkSettingsComeFromTheManifest() {
		Preference prefs = Preference.getInstance();
		assertEquals("http://127.0.0.1:18090/rest", prefs.getBaseUrl());
		assertEquals("debug", prefs.getConfig());
		// isReleaseMode is false alongside the debug config and sign.
		assertFalse(prefs.isReleaseMode());
		assertEquals("debug", prefs.getSign());
	}
}
