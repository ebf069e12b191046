/*
 * Helpers that read and drive the view tree as a user sees it. texts and viewSaying walk views
 * depth first, parent before children, and skip any subtree whose root is not VISIBLE. The dialog
 * finders search Robolectric's record of shown dialogs and wait through Backend. started and
 * openedPdf drain the activity's queue of started intents until one matches. tap moves the clock 1
 * ms after each click.
 */
package com.welberel.financing.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: driving the screens as a user does. The texts a view shows, taps, dialogs by what
 * they say or hold, the keypads, and the screens an activity starts.
 * dialogContaining, awaitShowing, type(id, digits) and started move Robolectric's clock on while
 * they wait (Backend.tickUntil); dialogSaying, anyDialogSaying and answered do not (Backend.idleUntil).
 */
public final class Screens {
	/**
	 * Indexed by digit value, so DIGITS[7] is the 7 key, matching the c - '0' lookup in type.
	 */
	private static final int[] DIGITS = {R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7, R.id.digitkeypad_8, R.id.digitkeypad_9};

	private Screens() {
	}

	/** The non-empty texts of the visible TextViews under view (hidden views and what they hold left out). */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Only this view's own visibility is checked; because the walk stops here, an INVISIBLE or
		// GONE parent hides everything beneath it.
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

	/** The text of the activity's TextView with this id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The (first) visible view under root that is a TextView saying text, or null. */
	public static View viewSaying(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Exact, whole-text match, unlike dialogContaining's search inside texts.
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

	/** A tap; the clock moves on so that a request it sends and one its answer sends differ in "r". */
	public static void tap(View view) {
		// A disabled view would ignore the click without a sign, so the test fails here instead.
		assertTrue(view.isEnabled());
		view.performClick();
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
	}

	/** Waits until the latest dialog is showing and says text. */
	public static Dialog dialogSaying(String text) {
		Backend.idleUntil("a dialog saying " + text, () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Only the latest dialog counts; an older one still showing does not, which is the
			// difference from anyDialogSaying.
			return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for a showing dialog, the latest or an earlier one, that says text; the first such dialog shown. */
	public static Dialog anyDialogSaying(String text) {
		// A one-element array lets the lambda hand back the dialog it found.
		Dialog[] found = new Dialog[1];
		Backend.idleUntil("a dialog saying " + text, () -> {
			// Shown dialogs are listed in the order they appeared, so the earliest match wins.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
					found[0] = dialog;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/**
	 * Waits, the clock moving on, for a showing dialog one of whose texts contains this one (a part
	 * of a text will do); the first such dialog shown.
	 */
	public static Dialog dialogContaining(String text) {
		Dialog[] found = new Dialog[1];
		Backend.tickUntil("a dialog saying " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// A dialog's texts are joined with "|" and searched as one string, so a piece of
				// any single text matches.
				if (dialog.isShowing() && String.join("|", texts(dialog.getWindow().getDecorView())).contains(text)) {
					found[0] = dialog;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** The newest showing dialog that holds a view with this id, or null. */
	public static Dialog showing(int id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Searched newest first, the reverse of anyDialogSaying.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/**
	 * Waits, the clock moving on, for the newest showing dialog with a view of this id
	 * (R.id.password_ed: the six-digit password pad; R.id.digitkeypad_c: the amount pad).
	 */
	public static Dialog awaitShowing(int id) {
		Backend.tickUntil("a dialog with its view " + id, () -> showing(id) != null);
		return showing(id);
	}

	/** Types on a keypad dialog: digits, and '.' on the key beside 0. */
	public static void type(Dialog pad, String digits) {
		for (char c : digits.toCharArray()) {
			// Characters other than 0-9 and '.' give an index outside DIGITS and throw.
			pad.findViewById(c == '.' ? R.id.digitkeypad_c : DIGITS[c - '0']).performClick();
		}
	}

	/** Waits for the keypad whose view has this id (see awaitShowing), then types the digits on it. */
	public static Dialog type(int id, String digits) {
		Dialog pad = awaitShowing(id);
		type(pad, digits);
		return pad;
	}

	/** Waits, the clock moving on, until the activity starts one with this class, and returns its intent. */
	public static Intent started(Activity from, Class<?> screen) {
		Intent[] found = new Intent[1];
		Backend.tickUntil(screen.getSimpleName(), () -> {
			// Every intent read is consumed, including those for other classes, so a later call
			// will not see them.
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

	/** Waits for the answer to the request the screen just sent (its loading dialog closes). */
	public static void answered(AppActivity screen) {
		Backend.idleUntil("the answer", () -> {
			// loadingDialog is read from AppActivity by reflection; null counts as answered, so a
			// screen that never showed one passes at once.
			Dialog loading = ReflectionHelpers.getField(screen, "loadingDialog");
			return loading == null || !loading.isShowing();
		});
	}

	/** Waits, the clock moving on, until the activity opens a PDF in a reader; the file it opens. */
	public static File openedPdf(Activity from) {
		Intent[] opened = new Intent[1];
		Backend.tickUntil("a PDF opened", () -> {
			for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (Intent.ACTION_VIEW.equals(next.getAction()) && "application/pdf".equals(next.getType())) {
					opened[0] = next;
					return true;
				}
			}
			return false;
		});
		// The file is taken from the path of the intent's data uri.
		return new File(opened[0].getData().getPath());
	}

	/** A PDF reader on the device. */
	public static void installPdfReader() {
		// Registers an activity that resolves ACTION_VIEW with type application/pdf, so the app
		// finds a reader to start.
		ResolveInfo reader = new ResolveInfo();
		reader.activityInfo = new ActivityInfo();
		reader.activityInfo.packageName = "com.example.reader";
		reader.activityInfo.name = "com.example.reader.Reader";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), reader);
	}
}
