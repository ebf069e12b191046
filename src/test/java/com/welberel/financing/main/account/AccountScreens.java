package com.welberel.financing.main.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.testing.Backend;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the account screens: the texts a view shows, and dialogs by what they say. */
final class AccountScreens {

	private AccountScreens() {
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The first visible TextView under root saying text, or null. */
	static View viewSaying(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewSaying(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for a showing dialog that says text. */
	static Dialog dialogSaying(String text) {
		Dialog[] found = new Dialog[1];
		Backend.idleUntil("a dialog saying " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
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
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			return texts(root).contains(text);
		});
	}
}
