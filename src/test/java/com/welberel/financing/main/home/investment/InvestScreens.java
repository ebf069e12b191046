package com.welberel.financing.main.home.investment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * Test helper for the investment screens: waits that move the frozen clock on (each request of a
 * chain then gets its own "r"), texts on screen and in dialogs, the keypads, started screens, lists.
 */
final class InvestScreens {
	private static final int[] DIGITS = {R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7, R.id.digitkeypad_8, R.id.digitkeypad_9};

	private InvestScreens() {
	}

	/** Runs the main looper, 1 ms of Robolectric's clock a turn, until the condition holds (10 s real time at most). */
	static void await(String what, BooleanSupplier condition) {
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

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits until the screen shows this text. */
	static void shows(Activity activity, String text) {
		try {
			await("the screen showing " + text, () -> texts(activity).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows " + texts(activity));
		}
	}

	/** Waits for a showing dialog with a text containing this one. */
	static Dialog dialogSaying(String text) {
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

	/** Waits for the showing dialog with a view of this id (R.id.password_ed: the password pad; R.id.digitkeypad_c: the amount pad). */
	static Dialog showing(int id) {
		Dialog[] found = new Dialog[1];
		await("a dialog with its view " + id, () -> {
			List<Dialog> dialogs = ShadowDialog.getShownDialogs();
			for (int i = dialogs.size() - 1; i >= 0; i--) {
				if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
					found[0] = dialogs.get(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Types the digits on a keypad dialog. */
	static void type(Dialog pad, String digits) {
		for (char c : digits.toCharArray()) {
			pad.findViewById(DIGITS[c - '0']).performClick();
		}
	}

	/** Waits until the activity starts one with this class, and returns its intent. */
	static Intent started(Activity from, Class<?> screen) {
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

	/** Waits for the list to hold this many rows, and lays them out as the screen shows them. */
	static void rows(RecyclerView list, int count) {
		await(count + " rows", () -> list.getAdapter().getItemCount() == count);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/** Waits for the row at this position to show the text (the list laid out each turn). */
	static void rowShows(RecyclerView list, int position, String text) {
		RecyclerView.ViewHolder[] seen = new RecyclerView.ViewHolder[1];
		try {
			awaitRow(list, position, text, seen);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows " + (seen[0] == null ? "nothing" : texts(seen[0].itemView)));
		}
	}

	private static void awaitRow(RecyclerView list, int position, String text, RecyclerView.ViewHolder[] seen) {
		await("row " + position + " showing " + text, () -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
			seen[0] = holder;
			return holder != null && texts(holder.itemView).contains(text);
		});
	}

	/** The row showing this adapter position (the list laid out). */
	static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Scrolls the list to its last row and lets it come to rest there, as a user's fling does. */
	static void scrollToEnd(RecyclerView list) {
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, 1));
		ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, 0));
	}

	/** A product of the stand-in's state. */
	static JSONObject product(StubServer server, String id) throws Exception {
		JSONArray products = server.state().getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("id").equals(id)) {
				return products.getJSONObject(i);
			}
		}
		throw new AssertionError("no product " + id);
	}
}
