/*
 * Checks two record screens against the Backend server. InvestRecordActivity loads records page by
 * page as the list is scrolled to its end, and stops asking once a page comes back empty.
 * InvestHistoricalRecordActivity lists a product type's past issues and opens
 * ProductformationActivity for one of them. That screen reloads the issue from the server instead
 * of using only what it was handed.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.main.home.investment.InvestScreens.row;
import static com.welberel.financing.main.home.investment.InvestScreens.rows;
import static com.welberel.financing.main.home.investment.InvestScreens.scrollToEnd;
import static com.welberel.financing.main.home.investment.InvestScreens.shows;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.main.home.investment.adapter.InvestmentRecordAdapter;
import com.welberel.financing.main.home.investment.investlist.InvestHistoricalRecordActivity;
import com.welberel.financing.main.home.investment.investrecorder.InvestRecordActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import backend.StubServer;

/** A product's investment records, paged to an empty page; its past issues and their details. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@Test
	public void recordsComePageByPageAndStopAtAnEmptyPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestRecordActivity.class).putExtra("moneyManageID", "104");
		InvestRecordActivity records = Robolectric.buildActivity(InvestRecordActivity.class, intent).setup().get();
		RecyclerView list = records.findViewById(R.id.listview);
		// The first page holds 20 records, numbered down from 25, the total the server has for
		// this product.
		rows(list, 20);
		assertEquals(List.of("25", "孙**", "4,000.00", "12/05  14:48"), texts(row(list, 0)));
		shows(records, "2026年（单位:元）");

		scrollToEnd(list);
		// The second scroll loads the remaining 5, so 20 + 5 = 25 rows.
		rows(list, 25);
		// A third scroll asks for one more page, which is empty: loadMoreEnabled turns false and
		// the count stays at 25.
		scrollToEnd(list);
		InvestmentRecordAdapter adapter = (InvestmentRecordAdapter) list.getAdapter();
		tickUntil("the empty page", () -> !adapter.loadMoreEnabled);
		assertEquals(25, adapter.getItemCount());
		assertEquals("1", adapter.getRecords().get(24).getSequenceNum());
		// The no-data notice stays hidden because rows exist, even though the last page was empty.
		assertEquals(View.GONE, records.findViewById(R.id.note_data).getVisibility());
		// Three requests in all: the first page, the second and the empty one. A fourth would mean
		// load-more kept firing.
		assertEquals(3, Collections.frequency(server.requests(), "/invest/record/list/v3.3"));
	}

	@Test
	public void pastIssuesOpenTheirDetailsAsTheServerHasThemNow() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestHistoricalRecordActivity.class).putExtra("mmtId", 4);
		InvestHistoricalRecordActivity history = Robolectric.buildActivity(InvestHistoricalRecordActivity.class, intent).setup().get();
		RecyclerView list = history.findViewById(R.id.rv_invest_historical_list);
		// mmtId 4 has a single past issue.
		rows(list, 1);
		assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("定期理财180天第1期"));

		row(list, 0).performClick();
		Intent toDetail = started(history, ProductformationActivity.class);
		assertEquals("H4001", ((FreedList) toDetail.getParcelableExtra("FreedList")).getMoneyManageID());
		// one more buyer since the list was fetched: the details come from the server again
		server.state().getJSONArray("investOrders").put(new JSONObject().put("orderNo", "N9").put("moneyManageId", "H4001")
				.put("name", "陈**").put("buyMoney", 1000.0).put("buyDateTime", "2026-05-05 11:00:00"));
		// The order is added after the intent is built but before the screen, so the count of 3
		// can only come from a fresh request.
		ProductformationActivity detail = Robolectric.buildActivity(ProductformationActivity.class, toDetail).setup().get();
		shows(detail, "已有3人投资");
		assertTrue(texts(detail).contains("售罄"));
		// A sold-out issue shows its buy button disabled.
		assertFalse(detail.findViewById(R.id.tv_cpxx_buttom_ljtz).isEnabled());

		detail.findViewById(R.id.invs_rel_tzjl).performClick();
		assertEquals("H4001", started(detail, InvestRecordActivity.class).getStringExtra("moneyManageID"));
	}
}
