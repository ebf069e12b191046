/*
 * Holds the waits and list handling that the investment tests share. Every list call measures and
 * lays the RecyclerView out at 480 by 800, so that findViewHolderForAdapterPosition finds holders
 * for the rows that fit. For that reason, row needs rows, rowShows or scrollToEnd to have run
 * first. Waits go through Backend.tickUntil, and the two that can time out add what the screen
 * showed to the failure message.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.texts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;

/**
 * Test helper for the investment screens: a text on screen, lists, products. The waits that move the
 * frozen clock on, texts, dialogs, keypads and started screens are com.welberel.financing.testing's
 * (Backend.tickUntil, Screens).
 */
final class InvestScreens {
	private InvestScreens() {
	}

	/** Waits until the screen shows this text. */
	static void shows(Activity activity, String text) {
		try {
			tickUntil("the screen showing " + text, () -> texts(activity).contains(text));
		} catch (AssertionError e) {
			// Keeps the original message and appends every text on the screen at the moment of
			// failure.
			throw new AssertionError(e.getMessage() + "; it shows " + texts(activity));
		}
	}

	/** Waits for the list to hold this many rows, and lays them out as the screen shows them. */
	static void rows(RecyclerView list, int count) {
		// Only the adapter's count is waited for; the layout after it is what binds rows to views.
		tickUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/** Waits for the row at this position to show the text (the list laid out each turn). */
	static void rowShows(RecyclerView list, int position, String text) {
		// A one-element array, because the lambda cannot assign a local. It keeps the last holder
		// looked at for the failure message, and stays null if the row was never laid out.
		RecyclerView.ViewHolder[] seen = new RecyclerView.ViewHolder[1];
		try {
			awaitRow(list, position, text, seen);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows " + (seen[0] == null ? "nothing" : texts(seen[0].itemView)));
		}
	}

	private static void awaitRow(RecyclerView list, int position, String text, RecyclerView.ViewHolder[] seen) {
		tickUntil("row " + position + " showing " + text, () -> {
			// The list is laid out again on every tick, since a reload can rebind rows after the
			// wait began.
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
		// Throws NullPointerException when the position is not among the laid-out rows.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Scrolls the list to its last row and lets it come to rest there, as a user's fling does. */
	static void scrollToEnd(RecyclerView list) {
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// setScrollState is not public, so it is called by reflection: first dragging (1), then
		// idle (0). This fires the list's scroll listeners as a finished scroll would, so a
		// load-more listener can react.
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
		// A missing product fails the test rather than returning null.
		throw new AssertionError("no product " + id);
	}
}
