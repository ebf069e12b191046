/*
 * Builds the product list screen against the Backend server, optionally opened on a given product
 * through the productID extra. The first test walks every button of the list in order. Buying
 * before login leads to LoginActivity, buying after Backend.logIn hands the product to
 * InvestInformationActivity, and the title icons and rows each start their screen with the
 * selected product's id. The second test registers FakeCalendar before the screen is built, so the
 * reminder's calendar writes land in its lists.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.main.home.investment.InvestScreens.shows;
import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.home.investment.earncalculate.EarningCalculateActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.investlist.InvestHistoricalRecordActivity;
import com.welberel.financing.main.home.investment.investrecorder.InvestRecordActivity;
import com.welberel.financing.main.home.investment.ranklist.RankActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The product list: products, the starter's product, buy or log in, the reminder, the title icons and rows. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	private static HomeInvestmenlistNewActivity list(String productId) {
		// With null, the extra holds null and the list opens on its default product, as the
		// reminder test shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInvestmenlistNewActivity.class).putExtra("productID", productId);
		return Robolectric.buildActivity(HomeInvestmenlistNewActivity.class, intent).setup().get();
	}

	@Test
	public void listShowsTheStartersProductAndLeadsToBuyingItsScreensAndTheLogin() {
		HomeInvestmenlistNewActivity list = list("dingqi90");
		shows(list, "定期理财90天");
		// The texts serve as the assertion message, so a failure shows what the screen held.
		assertTrue(texts(list).toString(), texts(list).contains("9.80"));
		// Five product entries, the same five the calculator is given later.
		assertEquals(5, ((LinearLayout) list.findViewById(R.id.ll_investment_list)).getChildCount());
		assertEquals("已有0人投资", text(list, R.id.tv_investment_list_record));

		list.findViewById(R.id.bt_investment_list_submit).performClick();
		assertEquals("HomeInvestmenlistNewActivity", started(list, LoginActivity.class).getStringExtra("from"));
		// Logging in after the screen is built is enough: the next click on the same button goes
		// to buying, not to the login.
		Backend.logIn(server, "13800000001");
		list.findViewById(R.id.bt_investment_list_submit).performClick();
		FreedList bought = started(list, InvestInformationActivity.class).getParcelableExtra("list");
		assertEquals("102", bought.getMoneyManageID());

		list.findViewById(R.id.common_title_right_img).performClick();
		started(list, RankActivity.class);
		list.findViewById(R.id.common_title_right_img_two).performClick();
		assertEquals(5, started(list, EarningCalculateActivity.class).getParcelableArrayListExtra("investmenList").size());
		list.findViewById(R.id.rl_investment_list_description).performClick();
		assertEquals("102", started(list, HomeInvestmentMoreDetailActivity.class).getStringExtra("id"));
		list.findViewById(R.id.rl_investment_list_record).performClick();
		assertEquals("102", started(list, InvestRecordActivity.class).getStringExtra("moneyManageID"));
		list.findViewById(R.id.rl_investment_list_historical).performClick();
		// The historical-records row passes the product's mmtId, 3 here, rather than its id.
		assertEquals(3, started(list, InvestHistoricalRecordActivity.class).getIntExtra("mmtId", 0));
	}

	@Test
	public void reminderOfAProductNotOnSaleGoesToTheCalendarAndMarksItBooked() {
		// Must come before the list is built, since the reminder writes to whatever provider
		// serves that authority.
		Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
		Backend.logIn(server, "13800000001");
		HomeInvestmenlistNewActivity list = list(null);
		shows(list, "活期理财");
		((LinearLayout) list.findViewById(R.id.ll_investment_list)).getChildAt(2).performClick();
		shows(list, "投资提醒");
		assertTrue(texts(list).contains("定期理财30天第13期"));

		list.findViewById(R.id.bt_investment_list_submit).performClick();
		dialogContaining("已将提醒添加到您的日历，敬请关注");
		// The calendar writes come before the booked state. The event title is the issue name with
		// a suffix, and exactly one reminder goes with the event.
		assertEquals("定期理财30天第13期即将发售", FakeCalendar.events.get(0).getAsString("title"));
		assertEquals(1, FakeCalendar.reminders.size());
		shows(list, "已预约");
		assertTrue(server.requests().contains("/invest/date/v3.3"));
	}
}
