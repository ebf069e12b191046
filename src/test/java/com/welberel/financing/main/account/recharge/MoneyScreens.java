package com.welberel.financing.main.account.recharge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper for the money screens (bind, recharge, withdraw, cards): waits that move the frozen
 * clock on (each step of a request chain then gets its own "r"), the dialogs showing, the keypads.
 */
public final class MoneyScreens {
	private static final int[] DIGITS = {R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7, R.id.digitkeypad_8, R.id.digitkeypad_9};

	private MoneyScreens() {
	}

	/** Runs the main looper, 1 ms of Robolectric's clock a turn, until the condition holds (10 s real time at most). */
	public static void await(String what, BooleanSupplier condition) {
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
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

	public static List<String> texts(View view) {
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

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Row i of a list, built by its adapter (Robolectric lays no rows out). */
	public static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The texts of all rows of a list. */
	public static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.addAll(texts(row(list, i)));
		}
		return texts;
	}

	/** Taps row i of a list with an item listener. */
	public static void tapRow(ListView list, int i) {
		list.performItemClick(row(list, i), i, i);
	}

	/** The newest showing dialog that holds a view with this id, or null. */
	public static Dialog showing(int id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** Waits for a showing dialog with a text containing this one. */
	public static Dialog dialogSaying(String text) {
		Dialog[] found = new Dialog[1];
		await("a dialog saying " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && String.join("|", texts(dialog.getWindow().getDecorView())).contains(text)) {
					found[0] = dialog;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Waits for the keypad whose view has this id (R.id.password_ed: a six-digit pad), then types the digits on it. */
	public static Dialog type(int id, String digits) {
		await("a keypad", () -> showing(id) != null);
		Dialog pad = showing(id);
		for (char c : digits.toCharArray()) {
			pad.findViewById(DIGITS[c - '0']).performClick();
		}
		return pad;
	}

	/** Waits until the activity starts one with this class, and returns its intent. */
	public static Intent started(Activity from, Class<?> screen) {
		Intent[] found = new Intent[1];
		await(screen.getSimpleName(), () -> {
			for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
					found[0] = next;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
