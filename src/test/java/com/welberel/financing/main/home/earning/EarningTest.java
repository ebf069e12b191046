/*
 * Opens each earnings screen with Robolectric against a local server and checks its rows. The
 * screens covered are the hub's links, daily earnings with their parts and year headers, monthly
 * sums, sign-in rewards, trial funds, and current and regular holdings with the screens they lead
 * to. setUp logs in a user with no holdings and three sign-ins, each in a different year; tests
 * add to that record before opening a screen. open builds a screen from a given or default intent,
 * and rows waits until the screen's list holds the expected count. cell and shows then read a
 * row's views through row.
 */
package com.welberel.financing.main.home.earning;

import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.holding;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.row;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.main.active.awardshare.AwardShareActivity;
import com.welberel.financing.main.home.earning.earningrecord.earningrecorder.EarningRecordActivity;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.CreditorMatchActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity;
import com.welberel.financing.main.home.earning.earningrecord.monthstatistic.MonthStatisticsActivity;
import com.welberel.financing.main.home.earning.earningrecord.signrecorder.SignRecordActivity;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.main.home.investment.HomeInvestmentDetailActivity;
import com.welberel.financing.main.home.investment.ImagePagerActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;

/** Earnings: the hub, daily and monthly earnings, sign-in rewards, trial funds, current and regular holdings. */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {
	/**
	 * Local server; tests change its state to alter later answers.
	 */
	private StubServer server;
	/**
	 * The logged-in user's record, which each test extends before opening a screen.
	 */
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		try {
			// Three sign-ins, each in a different year, so lists built from them need year
			// headers. The 0.50 and 0.30 amounts reappear as the sign-in parts of the daily rows.
			user.put("investments", new JSONArray()).put("signins", new JSONArray()
					.put(new JSONObject().put("date", "2026-12-14").put("amount", 0.5))
					.put(new JSONObject().put("date", "2019-01-02").put("amount", 0.3))
					.put(new JSONObject().put("date", "2018-12-31").put("amount", 0.2)));
		} catch (Exception e) {
			// JSONObject.put throws the checked JSONException. Wrapping it lets setUp do without a
			// throws clause and still fail the test.
			throw new AssertionError(e);
		}
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// A null intent is replaced by an explicit one for the screen; setup() then takes the
		// screen through to resumed and visible.
		return Robolectric.buildActivity(screen, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	private static RecyclerView rows(Activity screen, int listId, int count) {
		RecyclerView list = screen.findViewById(listId);
		// The adapter is null until the screen has its data, so the check guards against that
		// before counting. The wait ends only on the exact count, so too many rows keep it waiting
		// just as too few do.
		tickUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
		return list;
	}

	private static String cell(RecyclerView list, int i, int id) {
		// Reads a text cell of row i by view id; the view must be a TextView or the cast fails.
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	private static boolean shows(RecyclerView list, int i, int id) {
		return row(list, i).findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void hubOpensTheSixScreens() {
		EarningDetailActivity hub = open(EarningDetailActivity.class, null);
		// The two arrays pair up by index: the row at rows[i] must open screens[i], so their
		// orders must match.
		int[] rows = {R.id.earning_syjl, R.id.earning_mytj, R.id.earning_qdjl, R.id.earning_tyj, R.id.earning_hqlc, R.id.earning_dqlc};
		Class<?>[] screens = {EarningRecordActivity.class, MonthStatisticsActivity.class, SignRecordActivity.class,
				ExceptionMoneyActivity.class, InvestmentMoneyCurrentActivity.class, InvestmentMnoeyActivity.class};
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			started(hub, screens[i]);
		}
	}

	@Test
	public void dailyEarningsShowTheirPartsWithoutAddingSignInToTrialFundsAndExpand() {
		EarningRecordActivity screen = open(EarningRecordActivity.class, null);
		RecyclerView list = rows(screen, R.id.rv_earning_record_list, 6);
		// Row 0's total is the sum of its parts: 1.35 current + 2.68 regular + 0.50 sign-in =
		// 4.53, shown with a plus sign.
		assertEquals("+4.53", cell(list, 0, R.id.tv_earningrecord_yuan));
		assertEquals("1.35", cell(list, 0, R.id.tv_earningrecord_hqlcsy));
		assertEquals("2.68", cell(list, 0, R.id.tv_earningrecord__dqlcsy));
		assertEquals("0.50", cell(list, 0, R.id.tv_earningrecord_qdsy));
		// In row 2 the trial-fund cell shows 1.22 on its own, not 1.52 with the 0.30 sign-in
		// reward added to it.
		assertEquals("0.30", cell(list, 2, R.id.tv_earningrecord_qdsy));
		assertEquals("1.22", cell(list, 2, R.id.tv_earningrecord_tyj));

		// Detail parts start collapsed. Clicking row 1's header opens only that row's detail and
		// leaves row 0 collapsed.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_earningrecord_showview).getVisibility());
		row(list, 1).findViewById(R.id.rl_earning_record).performClick();
		assertEquals(true, shows(list, 1, R.id.ll_earningrecord_showview));
		assertEquals(false, shows(list, 0, R.id.ll_earningrecord_showview));
	}

	@Test
	public void yearHeadersStandWhereTheYearChanges() throws Exception {
		EarningRecordActivity earnings = open(EarningRecordActivity.class, null);
		RecyclerView list = rows(earnings, R.id.rv_earning_record_list, 6);
		// Headers stand on rows 2 and 4, where the year differs from the row above; the rows of
		// the newest year carry none.
		boolean[] headers = {false, false, true, false, true, false};
		for (int i = 0; i < headers.length; i++) {
			assertEquals("row " + i, headers[i], shows(list, i, R.id.title_item_time_tv));
		}
		assertEquals("2019年（单位:元）", cell(list, 2, R.id.title_item_time_tv));
		assertEquals("2018年（单位:元）", cell(list, 4, R.id.title_item_time_tv));

		SignRecordActivity signs = open(SignRecordActivity.class, null);
		// The sign-in list follows the same rule with one row per sign-in. Every sign-in is in its
		// own year, so rows 1 and 2 both start a new year.
		list = rows(signs, R.id.rv_sign_record_list, 3);
		assertEquals(false, shows(list, 0, R.id.title_item_time_tv));
		assertEquals("2019年（单位:元）", cell(list, 1, R.id.title_item_time_tv));
		assertEquals("2018年（单位:元）", cell(list, 2, R.id.title_item_time_tv));
	}

	@Test
	public void monthlyStatisticsSumEachMonth() {
		MonthStatisticsActivity screen = open(MonthStatisticsActivity.class, null);
		RecyclerView list = rows(screen, R.id.rv_month_statistics_list, 5);
		// Row 0's month total is 8.56 = 8.06 investment earnings + 0.50 activity reward. Months
		// are labelled with two digits, as the 03 and 01 rows show.
		assertEquals("12月收益", cell(list, 0, R.id.title_sysy));
		assertEquals("￥8.56", cell(list, 0, R.id.tv_month_zongshouyi));
		assertEquals("8.06", cell(list, 0, R.id.tv_month_tzsy));
		assertEquals("0.50", cell(list, 0, R.id.tv_month_hdjl));
		assertEquals("03月收益", cell(list, 1, R.id.title_sysy));
		// Amounts have two decimals and are grouped past a thousand, as in 20,000.00.
		assertEquals("500.00", cell(list, 1, R.id.tv_month_tx));
		assertEquals("20,000.00", cell(list, 2, R.id.tv_month_cz));
		assertEquals("01月收益", cell(list, 3, R.id.title_sysy));
	}

	@Test
	public void signInRewardsListEverySignInNewestFirst() throws Exception {
		// A fourth sign-in, newer than the rest, must come first and show its 1.88 as +1.88, which
		// pushes 0.50 down to row 1.
		user.getJSONArray("signins").put(new JSONObject().put("date", "2026-12-15").put("amount", 1.88));
		SignRecordActivity screen = open(SignRecordActivity.class, null);
		RecyclerView list = rows(screen, R.id.rv_sign_record_list, 4);
		assertEquals("+1.88", cell(list, 0, R.id.tv_sign_record_signin_income));
		assertEquals("+0.50", cell(list, 1, R.id.tv_sign_record_signin_income));
	}

	@Test
	public void trialFundsAreListedAndWithoutAnyTheButtonOpensTheAwardShare() throws Exception {
		ExceptionMoneyActivity screen = open(ExceptionMoneyActivity.class, null);
		// Two trial funds are listed; the first has ended, and the days column says so.
		RecyclerView list = rows(screen, R.id.rv_exception_money_list, 2);
		assertEquals("新手体验金", cell(list, 0, R.id.tv_excepion_money_name));
		assertEquals("8,888.00", cell(list, 0, R.id.tv_excepion_money_money));
		assertEquals("结束", cell(list, 0, R.id.tv_excepion_money_enjoydays));

		// With no trial funds the list is empty, and a button appears once loading finishes; it
		// leads to the award share screen.
		user.put("experience", new JSONArray());
		ExceptionMoneyActivity empty = open(ExceptionMoneyActivity.class, null);
		tickUntil("the button", () -> empty.findViewById(R.id.bt_hqtyj).getVisibility() == View.VISIBLE);
		empty.findViewById(R.id.bt_hqtyj).performClick();
		started(empty, AwardShareActivity.class);
	}

	@Test
	public void currentHoldingsShowTheRateCardAndLeadToTheirCreditorRightsAndProject() throws Exception {
		// One current holding under product 101, plus an active rate-increase card. The card's
		// name and rate fill the screen's header, while the holding is the list's only row.
		user.put("investments", new JSONArray().put(holding("C1", "current", "101", "活期理财", 20000, 6.5, 0, 10)));
		user.put("addRateCard", new JSONObject().put("planName", "活期加息卡").put("cardRate", 1.5).put("remainDays", "20")
				.put("startDate", "2026-12-01").put("status", "1").put("type", "1"));
		InvestmentMoneyCurrentActivity screen = open(InvestmentMoneyCurrentActivity.class, null);
		RecyclerView list = rows(screen, R.id.listview, 1);
		assertEquals("活期理财", cell(list, 0, R.id.tv_investmentmnoey_current_name));
		assertEquals("活期加息卡", text(screen, R.id.tv_investentmoney_current_name));
		assertEquals("+1.5", text(screen, R.id.tv_investentmoney_current_rate));

		// The row opens creditor matching with the holding's order id, and that same intent is
		// then used to build the matching screen.
		row(list, 0).performClick();
		Intent toMatch = started(screen, CreditorMatchActivity.class);
		assertEquals("C1", toMatch.getStringExtra("orderId"));
		CreditorMatchActivity match = open(CreditorMatchActivity.class, toMatch);
		RecyclerView debts = rows(match, R.id.rv_creditor_match_list, 2);
		assertEquals("李**", cell(debts, 0, R.id.tv_creditor_match_name));
		assertEquals("8,000.00", cell(debts, 0, R.id.tv_creditor_match_money));
		// the rights all repaid meanwhile, a refresh keeps the rows shown and a row still opens its project
		server.state().getJSONObject("credRights").put("101", new JSONArray());
		// The refresh listener is read from private fields by reflection and called directly,
		// because setRefreshing(true) only shows the spinner and never calls the listener.
		SwipeRefreshLayout refresh = ReflectionHelpers.getField(match, "mSwipeRefreshWidget");
		refresh.setRefreshing(true);
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
		// Waits until the screen has turned the spinner off again after the refresh's request.
		Backend.idleUntil("the refresh", () -> !refresh.isRefreshing());
		// The server now returns no rights, yet row 0 of the earlier list is still there. It opens
		// the project with from 1 and an id built for that right.
		row(debts, 0).performClick();
		Intent toProject = started(match, HomeInvestmentDetailActivity.class);
		assertEquals(1, toProject.getIntExtra("from", 0));
		assertEquals("D1011-C1", toProject.getStringExtra("id"));
	}

	@Test
	public void regularHoldingsShowTheirTotalsAndDetails() throws Exception {
		// Two regular holdings of 10000 and 5000 under products 102 and 103. The header adds them
		// to 15000.00 and shows their combined revenue of 487.50.
		user.put("investments", new JSONArray().put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40))
				.put(holding("R2", "term", "103", "定期理财180天", 5000, 10.5, 180, 5)));
		InvestmentMnoeyActivity screen = open(InvestmentMnoeyActivity.class, null);
		RecyclerView list = rows(screen, R.id.listview, 2);
		assertEquals("15000.00", text(screen, R.id.tv_investmentmoney_regular_total_amount));
		assertEquals("+ 487.50", text(screen, R.id.tv_investmentmoney_regular_total_revenue));
		// The 180-day holding comes first and the 90-day one second, so row 1 opens R1's project
		// with from 2.
		assertEquals("定期理财180天", cell(list, 0, R.id.tv_investmentmnoey_name));
		row(list, 1).performClick();
		Intent toProject = started(screen, HomeInvestmentDetailActivity.class);
		assertEquals(2, toProject.getIntExtra("from", 0));
		assertEquals("R1", toProject.getStringExtra("id"));

		// The detail screen is opened for product 102 directly, with from set to regular.
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), InvestmentMnoeyDetailActivity.class)
				.putExtra("from", "regular").putExtra("id", "102");
		InvestmentMnoeyDetailActivity detail = open(InvestmentMnoeyDetailActivity.class, toDetail);
		// Waits for the project's data to arrive, shown by its 90-day term in the deadline field.
		tickUntil("the project", () -> "90".equals(text(detail, R.id.tv_regular_detail_deadline)));
		assertEquals("到期还本付息", text(detail, R.id.tv_regular_detail_repayway));
		detail.findViewById(R.id.ll_regular_detail_information).performClick();
		// The information row opens the image pager with the project's picture first, and the
		// title's right button opens the contract page.
		assertEquals("http://127.0.0.1:18090/img/project-102.png", started(detail, ImagePagerActivity.class).getStringArrayExtra("image_urls")[0]);
		detail.findViewById(R.id.common_title_right_parent_rela).performClick();
		assertEquals("http://127.0.0.1:18090/page/contract-102.html", started(detail, StaticHelpContentActivity.class).getStringExtra("url_content"));
	}
}
