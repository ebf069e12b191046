/*
 * Two waiting helpers for the account tests, both built on Backend.idleUntil with a condition over
 * the texts under a view. dialogSaying looks for a dialog by its text, and showing waits for a
 * text while moving the clock one frame per try.
 */
package com.welberel.financing.main.account;

import static com.welberel.financing.testing.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.welberel.financing.testing.Backend;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helper for the account screens: dialogs by what they say, and waiting for a text on screen. */
final class AccountScreens {

	private AccountScreens() {
	}

	/**
	 * Waits for a showing dialog that says text; the newest such dialog (Screens.anyDialogSaying
	 * gives the first).
	 */
	static Dialog dialogSaying(String text) {
		// A one-slot array lets the lambda pass out the dialog it found.
		Dialog[] found = new Dialog[1];
		Backend.idleUntil("a dialog saying " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Later matches overwrite earlier ones, so the last shown dialog that is still
				// showing wins; dismissed dialogs are skipped.
				if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Waits until root shows text. The clock moves a frame at a time, so that lists lay out the
	 * rows their data brings (layout runs on the frames).
	 */
	static void showing(View root, String text) {
		Backend.idleUntil(text + " shown", () -> {
			// Each try moves the clock by 16 ms, about one frame, before the texts are read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			return texts(root).contains(text);
		});
	}
}
