/*
 * Robolectric tests for the trade record screen, fed by the logged-in user's records on the stub
 * server. The page helper shows the tab strip if it is hidden, clicks the tab at an index, then
 * runs the looper until a page in the ViewPager lists the awaited text. The tests check year
 * headers with newest records first, the money format of each kind, one distinct /tradeinfo/
 * request per kind, that the tabs still work after the screen is recreated, and that scrolling to
 * the end fetches a second page.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welberel.financing.R;
import com.welberel.financing.main.account.trandrecord.TradeRecorderActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.StubServer;

/** Trade records: six kinds, each a page of the user's records with year headers, paged on. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/**
	 * The texts that Screens.texts collects from one page's record list.
	 */
	private static List<String> rows(View page) {
		return Screens.texts(page.findViewById(R.id.recyclerView_record_all));
	}

	private View page(TradeRecorderActivity records, int index, String waitFor) {
		ViewPager pager = records.findViewById(R.id.pager);
		View tabs = records.findViewById(R.id.horizontalScrollView);
		// The tab strip can be hidden, and line_back toggles it, so the helper shows the strip
		// before it clicks a tab.
		if (tabs.getVisibility() != View.VISIBLE) {
			records.findViewById(R.id.line_back).performClick();
		}
		((ViewGroup) records.findViewById(R.id.hsv_content)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View[] page = new View[1];
		// The ViewPager keeps neighbouring pages as children too, so each child is searched for
		// the awaited text. If several children match, the last one found is kept.
		Backend.idleUntil(waitFor, () -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				View child = pager.getChildAt(i);
				if (child.findViewById(R.id.recyclerView_record_all) != null && rows(child).contains(waitFor)) {
					page[0] = child;
				}
			}
			return page[0] != null;
		});
		return page[0];
	}

	@Test
	public void eachKindListsItsRecordsNewestFirstUnderYearHeaders() {
		TradeRecorderActivity records = Robolectric.buildActivity(TradeRecorderActivity.class).setup().get();

		// The all-records page has loaded once one of its rows shows this text.
		View allPage = page(records, 0, "到期");
		List<String> all = rows(allPage);
		// The newest records come first, so the top row is the header for the latest year in the
		// seeded records.
		assertEquals("2026年（单位:元）", all.get(0));
		assertTrue(all.toString(), all.contains("-500.00"));
		RecyclerView recycler = allPage.findViewById(R.id.recyclerView_record_all);
		// Scrolling on and letting 50 ms pass lays out further rows, which is how the older year
		// header and the older recharge come into the view texts.
		recycler.scrollToPosition(4);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		List<String> older = rows(allPage);
		assertTrue(older.toString(), older.indexOf("2025年（单位:元）") < older.indexOf("+20,000.00"));
		assertTrue(older.toString(), older.indexOf("2025年（单位:元）") >= 0);

		List<String> recharges = rows(page(records, 1, "+20,000.00"));
		// The recharge tab filters by kind, so the withdrawal of 500 from the all page is not
		// listed.
		assertTrue(recharges.toString(), !recharges.contains("-500.00"));
		assertTrue(rows(page(records, 2, "-500.00")).contains("手续费:2.00"));
		assertTrue(rows(page(records, 3, "-10,000.00")).contains("投资"));
		assertTrue(rows(page(records, 4, "+3,000.00")).contains("本金:3000.00 收益:45.60"));
		assertTrue(rows(page(records, 5, "+5,000.00")).contains("本金:5000.00 收益:120.00"));
		// Six tabs opened give six different /tradeinfo/ paths, so no kind reuses another kind's
		// request.
		assertEquals(6, server.requests().stream().filter(p -> p.startsWith("/tradeinfo/")).distinct().count());
		records.findViewById(R.id.line_back).performClick();
		// Clicking line_back again hides the strip.
		assertEquals(View.GONE, records.findViewById(R.id.horizontalScrollView).getVisibility());
	}

	@Test
	public void aScreenRecreatedWithItsPagesStillListsEachKind() {
		ActivityController<TradeRecorderActivity> controller = Robolectric.buildActivity(TradeRecorderActivity.class).setup();
		page(controller.get(), 0, "到期");

		// recreate replaces the activity instance, so page() is given controller.get() again, to
		// act on the new screen.
		controller.recreate();
		page(controller.get(), 1, "+20,000.00");
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		JSONArray list = user.getJSONArray("records");
		// Adds 25 recharges of 1 to 25 yuan, dated the 1st to the 25th of October 2026, so the
		// newest, +25.00, heads the recharge page.
		for (int i = 1; i <= 25; i++) {
			list.put(new JSONObject().put("kind", "recharge").put("tradeType", "充值").put("money", i)
					.put("date", String.format("2026-10-%02d 08:00:00", i)).put("state", 1));
		}
		TradeRecorderActivity records = Robolectric.buildActivity(TradeRecorderActivity.class).setup().get();
		View first = page(records, 1, "+25.00");
		RecyclerView recycler = first.findViewById(R.id.recyclerView_record_all);
		// After the first page the adapter holds 21 items: the 2026 year header and a page of the
		// newest records.
		assertEquals(21, recycler.getAdapter().getItemCount());

		recycler.scrollToPosition(20);
		shadowOf(Looper.getMainLooper()).idle();
		// a fling that comes to rest at the end
		ReflectionHelpers.callInstanceMethod(recycler, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_SETTLING));
		ReflectionHelpers.callInstanceMethod(recycler, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
		// The second page raises the adapter count from 21 to 27.
		Backend.idleUntil("the second page", () -> recycler.getAdapter().getItemCount() == 27);
	}
}
