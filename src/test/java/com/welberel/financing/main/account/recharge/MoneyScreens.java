/*
 * Builds list rows straight from a ListView's adapter and gathers their texts or taps them, for
 * the money screens' tests.
 */
package com.welberel.financing.main.account.recharge;

import static com.welberel.financing.testing.Screens.texts;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the money screens (bind, recharge, withdraw, cards): their lists. The waits, dialogs
 * and keypads are com.welberel.financing.testing's (Backend.tickUntil, Screens).
 */
public final class MoneyScreens {

	private MoneyScreens() {
	}

	/** Row i of a list, built by its adapter (Robolectric lays no rows out). */
	public static View row(ListView list, int i) {
		// A null convertView asks the adapter for a new row rather than one it reuses.
		return list.getAdapter().getView(i, null, list);
	}

	/** The texts of all rows of a list. */
	public static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are read in adapter order, so texts come back row by row.
			texts.addAll(texts(row(list, i)));
		}
		return texts;
	}

	/** Taps row i of a list with an item listener. */
	public static void tapRow(ListView list, int i) {
		// Position and id are both i, which fits adapters whose ids are their positions.
		list.performItemClick(row(list, i), i, i);
	}
}
