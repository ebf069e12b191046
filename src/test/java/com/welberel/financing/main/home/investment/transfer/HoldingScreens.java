package com.welberel.financing.main.home.investment.transfer;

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

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the holding screens (transfers, earnings, redemption): waits that move the frozen
 * clock on, texts on screen, dialogs, the password keypad, started screens, list rows, and a holding
 * as the stand-in keeps it in users[].investments.
 */
public final class HoldingScreens {
	private static final int[] DIGITS = {R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7, R.id.digitkeypad_8, R.id.digitkeypad_9};

	private HoldingScreens() {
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
				Thread.sleep(5);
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

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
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

	/** Taps the confirm button of the dialog saying this text. */
	public static void confirm(String text) {
		dialogSaying(text).findViewById(R.id.alert_dialog_yes).performClick();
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

	/** Waits for the six-digit trade password keypad and types the digits on it. */
	public static Dialog typePassword(String digits) {
		await("the trade password keypad", () -> showing(R.id.password_ed) != null);
		Dialog pad = showing(R.id.password_ed);
		type(pad, digits);
		return pad;
	}

	public static void type(Dialog pad, String digits) {
		for (char c : digits.toCharArray()) {
			pad.findViewById(c == '.' ? R.id.digitkeypad_c : DIGITS[c - '0']).performClick();
		}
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

	/** Lays the list out tall enough for every row, and returns row i's view. */
	public static View row(RecyclerView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 20000);
		return list.findViewHolderForAdapterPosition(i).itemView;
	}

	/** A holding as users[].investments keeps it: type "term" (regular) or "current", bought days ago. */
	public static JSONObject holding(String orderId, String type, String productId, String name, double money,
			double rate, int days, int boughtDaysAgo) {
		try {
			return new JSONObject().put("orderId", orderId).put("type", type).put("moneyManageId", productId)
					.put("moneyManageName", name).put("buyMoney", money).put("yearRate", rate).put("orderLimit", days)
					.put("buyDateTime", LocalDateTime.now().minusDays(boughtDaysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
