/*
 * Static helpers shared by the transfer, creditor-rights, invested-amount and redemption tests.
 * confirm and typePassword act on dialogs found through Screens, and typePassword returns the
 * keypad so a test can check its title and whether it is still showing. row forces a layout so
 * that a RecyclerView row exists before a test touches it. holding builds the JSON object a test
 * puts into a user's "investments" array, with the purchase time counted back from now. md5 gives
 * the hex form that tests store as a user's tradePassword.
 */
package com.welberel.financing.main.home.investment.transfer;

import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.type;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welberel.financing.R;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Test helper for the holding screens (transfers, earnings, redemption): confirming a dialog, the
 * password keypad, list rows, and a holding as the stand-in keeps it in users[].investments. The waits,
 * texts, dialogs and started screens are com.welberel.financing.testing's (Backend.tickUntil, Screens).
 */
public final class HoldingScreens {
	private HoldingScreens() {
	}

	/** Taps the confirm button of the dialog saying this text. */
	public static void confirm(String text) {
		dialogContaining(text).findViewById(R.id.alert_dialog_yes).performClick();
	}

	/** Waits for the six-digit trade password keypad and types the digits on it. */
	public static Dialog typePassword(String digits) {
		// Returns the keypad dialog rather than discarding it, so the wrong-password tests can
		// read its title and check that it is still showing.
		return type(R.id.password_ed, digits);
	}

	/** Lays the list out tall enough for every row, and returns row i's view. */
	public static View row(RecyclerView list, int i) {
		// An exact 1080 by 20000 pixel spec gives every row in these short lists room to be bound.
		// Without measure and layout, findViewHolderForAdapterPosition returns null and reading
		// itemView throws.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 20000);
		return list.findViewHolderForAdapterPosition(i).itemView;
	}

	/** A holding as users[].investments keeps it: type "term" (regular) or "current", bought days ago. */
	public static JSONObject holding(String orderId, String type, String productId, String name, double money,
			double rate, int days, int boughtDaysAgo) {
		try {
			// The purchase time is now minus boughtDaysAgo, in "yyyy-MM-dd HH:mm:ss" form. For
			// example, a 90-day holding bought 40 days ago is the case TransferTest expects to
			// show a remaining limit of 50.
			return new JSONObject().put("orderId", orderId).put("type", type).put("moneyManageId", productId)
					.put("moneyManageName", name).put("buyMoney", money).put("yearRate", rate).put("orderLimit", days)
					.put("buyDateTime", LocalDateTime.now().minusDays(boughtDaysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		} catch (Exception e) {
			// JSONObject.put declares a checked JSONException. Wrapping it in AssertionError lets
			// callers skip a throws clause, and any failure still fails the test.
			throw new AssertionError(e);
		}
	}

	public static String md5(String text) {
		try {
			// The signum of 1 keeps the digest positive, and %032x pads with leading zeros, so the
			// result is always 32 lowercase hex characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
