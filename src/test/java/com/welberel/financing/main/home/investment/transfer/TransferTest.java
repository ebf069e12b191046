/*
 * Covers the transfer flows against a StubServer: listing and sorting the offers on sale, buying
 * offer A1001, offering a held term investment, the income ruler's bounds, refusals for unknown
 * ids, and withdrawing an offer. The tests assert both on the screens and on the server's JSON
 * state, which offer() and the user object returned by Backend.logIn expose. column reads the list
 * adapter's transfers by reflection, and tapAndSee uses it to wait for a given order. onOffer and
 * withdrawScreen must run in that order, because the withdraw screen is reached through the seeded
 * holding on offer.
 */
package com.welberel.financing.main.home.investment.transfer;

import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.confirm;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.holding;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.row;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.typePassword;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.domain.TransferListInfo;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity;
import com.welberel.financing.main.home.investment.adapter.TransferAdapter;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;
import com.welberel.financing.view.TuneWheel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubServer;

/** Transfers: the transfer area, buying an offer, offering a holding on the ruler, withdrawing an offer. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	/**
	 * Assigned in setUp before every test; offer() and onOffer read and change its state().
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	/**
	 * Builds an explicit intent for the screen under test from the Robolectric application
	 * context.
	 */
	private static Intent to(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Scans the server's "transfers" array for the first entry with this assignmentID and returns
	 * the live object, so later asserts see state changes. It returns null when nothing matches.
	 */
	private JSONObject offer(String assignmentId) throws Exception {
		JSONArray all = server.state().getJSONArray("transfers");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("assignmentID").equals(assignmentId)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Reads the activity's private "adapter" field and maps each transfer to one column. Any key
	 * other than "id", "rate" or "limit" falls through to buy money, which is how "money" is
	 * served.
	 */
	private static List<String> column(TransferListActivity screen, String what) {
		List<String> values = new ArrayList<>();
		TransferAdapter adapter = ReflectionHelpers.getField(screen, "adapter");
		for (TransferListInfo.TransferInfo t : adapter.getTransfers()) {
			values.add("id".equals(what) ? t.getAssignmentId() : "rate".equals(what) ? t.getRateSum()
					: "limit".equals(what) ? t.getOrderLimit() : t.getBuyMoney());
		}
		return values;
	}

	/**
	 * Taps the header and waits until the column equals the expected list in that exact order. The
	 * expected values go into the wait's description so a failure shows them.
	 */
	private static void tapAndSee(TransferListActivity screen, int tab, String what, String... expected) {
		screen.findViewById(tab).performClick();
		tickUntil(what + " " + Arrays.toString(expected), () -> column(screen, what).equals(Arrays.asList(expected)));
	}

	@Test
	public void transferAreaListsTheOffersOnSaleAndSendsALoggedOutUserToTheLogin() {
		TransferListActivity screen = Robolectric.buildActivity(TransferListActivity.class, to(TransferListActivity.class)).setup().get();
		// Waits until all three offers are present in their default id order before reading row 0.
		tickUntil("the offers", () -> column(screen, "id").equals(Arrays.asList("A1001", "A1002", "A1003")));
		RecyclerView list = screen.findViewById(R.id.listview);
		assertEquals("5030.00", ((TextView) row(list, 0).findViewById(R.id.tv_adapter_transfer_item_amount)).getText().toString());

		// With nobody logged in, both tapping an offer and the submit button must start
		// LoginActivity with "from" set to this screen's name.
		row(list, 0).performClick();
		Intent toLogin = started(screen, LoginActivity.class);
		assertEquals("TransferListActivity", toLogin.getStringExtra("from"));
		screen.findViewById(R.id.bt_transfer_list_submit).performClick();
		assertEquals("TransferListActivity", started(screen, LoginActivity.class).getStringExtra("from"));
	}

	@Test
	public void eachOrderSortsUpAndThenDownWhenTappedAgain() {
		// Keeps the controller so the test can pause and resume the same activity later.
		ActivityController<TransferListActivity> controller = Robolectric.buildActivity(TransferListActivity.class, to(TransferListActivity.class)).setup();
		TransferListActivity screen = controller.get();
		tickUntil("the offers", () -> column(screen, "id").size() == 3);

		// For each header, the first tap sorts ascending and the second tap reverses it, shown
		// here for rate, limit and money in turn.
		tapAndSee(screen, R.id.tv_transfer_list_rate, "rate", "8.50", "10.20", "11.00");
		tapAndSee(screen, R.id.tv_transfer_list_rate, "rate", "11.00", "10.20", "8.50");
		tapAndSee(screen, R.id.tv_transfer_default_list_limit, "limit", "25", "60", "120");
		tapAndSee(screen, R.id.tv_transfer_default_list_limit, "limit", "120", "60", "25");
		tapAndSee(screen, R.id.tv_transfer_default_list_money, "money", "2010.00", "5030.00", "12080.00");
		tapAndSee(screen, R.id.tv_transfer_default_list_money, "money", "12080.00", "5030.00", "2010.00");
		// coming back to the screen reloads it in the order chosen
		controller.pause().resume();
		Screens.answered(screen);
		assertEquals(Arrays.asList("12080.00", "5030.00", "2010.00"), column(screen, "money"));
		// The default header sorts by assignment id, ascending and then descending.
		tapAndSee(screen, R.id.tv_transfer_list_default, "id", "A1001", "A1002", "A1003");
		tapAndSee(screen, R.id.tv_transfer_list_default, "id", "A1003", "A1002", "A1001");
	}

	/**
	 * Opens offer details with product 102 and state "2", then waits until the total reads
	 * 5030.00. That value is the figure for A1001, the only offer this helper is used with.
	 */
	private TransferDetailsActivity buyScreen(String assignmentId) {
		Intent intent = to(TransferDetailsActivity.class).putExtra("assignmentID", assignmentId)
				.putExtra("moneyManageId", "102").putExtra("state", "2");
		TransferDetailsActivity screen = Robolectric.buildActivity(TransferDetailsActivity.class, intent).setup().get();
		tickUntil("the offer's figures", () -> "5030.00".equals(text(screen, R.id.tv_transfer_details_total_amount)));
		return screen;
	}

	@Test
	public void buyingAnOfferMovesTheHoldingAndTheMoneyToTheBuyer() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		TransferDetailsActivity screen = buyScreen("A1001");
		// Before the purchase, the screen shows the offer's rate of 10.20 and the logged-in user's
		// starting balance of 10000.00.
		assertEquals("10.20", text(screen, R.id.tv_transfer_details_progress_num_current));
		assertEquals("10000.00元", text(screen, R.id.tv_transfer_details_account_balance));

		// The title's right button opens the creditor detail screen for this product, with "from"
		// set to "transfer".
		screen.findViewById(R.id.common_title_right_parent_rela).performClick();
		Intent creditor = started(screen, InvestmentMnoeyDetailActivity.class);
		assertEquals("transfer", creditor.getStringExtra("from"));
		assertEquals("102", creditor.getStringExtra("id"));

		screen.findViewById(R.id.bt_transfer_details_total_submit).performClick();
		typePassword("123456");
		// The started intent is turned into a real SuccessOtherActivity so its texts can be read.
		// The date line must show today's date in ISO form.
		SuccessOtherActivity result = Robolectric.buildActivity(SuccessOtherActivity.class, started(screen, SuccessOtherActivity.class)).setup().get();
		assertTrue(text(result, R.id.top_2_tv).startsWith("¥5030.00，即刻起息"));
		assertEquals(LocalDate.now().toString(), text(result, R.id.content_1_tv));
		// 10000 - 5030 = 4970. The offer moves from state "2" to "3", and the buyer gains a
		// holding T90001 at the end of the array.
		assertEquals(4970.0, user.getDouble("balance"), 0.001);
		assertEquals("3", offer("A1001").getString("state"));
		JSONArray held = user.getJSONArray("investments");
		assertEquals("T90001", held.getJSONObject(held.length() - 1).getString("orderId"));
	}

	@Test
	public void aWrongTradePasswordIsShownOnTheKeypadAndBuysNothing() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		TransferDetailsActivity screen = buyScreen("A1001");
		screen.findViewById(R.id.bt_transfer_details_total_submit).performClick();
		// A wrong password leaves the keypad showing its error with two tries left. The balance
		// stays at 10000 and the offer stays on sale in state "2".
		Dialog pad = typePassword("654321");
		tickUntil("the keypad's error", () -> "交易密码错误，您还可以输入2次".equals(((TextView) pad.findViewById(R.id.tv_pwd_title)).getText().toString()));
		assertTrue(pad.isShowing());
		assertEquals(10000.0, user.getDouble("balance"), 0.001);
		assertEquals("2", offer("A1001").getString("state"));
	}

	@Test
	public void offeringAHoldingPutsItInTheTransferArea() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		// Seeds a term holding of 10000 at 9 for 90 days, bought 40 days ago. Tapping its row must
		// pass orderId R1 and obtainIncome "100.00" to the transfer setup screen.
		user.put("investments", new JSONArray().put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40)));
		MyRegularListActivity mine = Robolectric.buildActivity(MyRegularListActivity.class, to(MyRegularListActivity.class)).setup().get();
		RecyclerView list = mine.findViewById(R.id.listview);
		tickUntil("the holding", () -> list.getAdapter().getItemCount() == 1);
		row(list, 0).performClick();
		Intent toSet = started(mine, TransferSetActivity.class);
		assertEquals("R1", toSet.getStringExtra("orderId"));
		assertEquals("100.00", toSet.getStringExtra("obtainIncome"));

		TransferSetActivity set = Robolectric.buildActivity(TransferSetActivity.class, toSet).setup().get();
		tickUntil("the holding's figures", () -> "10000.00".equals(text(set, R.id.tv_transfer_set_amount)));
		// A remaining limit of 50 equals 90 days minus the 40 already held.
		assertEquals("50", text(set, R.id.tv_transfer_set_limit));
		set.findViewById(R.id.bt_transfer_set_submit).performClick();
		// The payment confirmation is the latest PopupWindow. Its total 10100.0 is the amount of
		// 10000 plus the 100 income; the popup text has one decimal, while the list below shows
		// 10100.00.
		PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("10100.0", ((TextView) pay.getContentView().findViewById(R.id.tv_transfer_total)).getText().toString());
		pay.getContentView().findViewById(R.id.bt_bxqr_bx).performClick();
		typePassword("123456");
		assertEquals("TransferSetActivity", started(set, SuccessActivity.class).getStringExtra("type"));

		// A freshly built transfer area must now list the new offer by its buy money.
		TransferListActivity area = Robolectric.buildActivity(TransferListActivity.class, to(TransferListActivity.class)).setup().get();
		tickUntil("the new offer in the transfer area", () -> column(area, "money").contains("10100.00"));
	}

	/**
	 * Sends a down at x=500, a move by dx, and an up 5000 ms after the down, all at y=10, straight
	 * to the ruler.
	 */
	private static void drag(TuneWheel ruler, int dx) {
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500 + dx, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 500 + dx, 10, 0));
	}

	@Test
	public void theRulerKeepsTheIncomeBetweenZeroAndWhatTheHoldingEarned() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		user.put("investments", new JSONArray().put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40)));
		TransferSetActivity set = Robolectric.buildActivity(TransferSetActivity.class,
				to(TransferSetActivity.class).putExtra("orderId", "R1").putExtra("obtainIncome", "100.00")).setup().get();
		TuneWheel ruler = set.findViewById(R.id.tw_transfer_set_ruler);
		tickUntil("the holding's figures", () -> "10000.00".equals(text(set, R.id.tv_transfer_set_amount)));

		// Dragging far one way stops at 0.00, dragging far the other way stops at the obtainIncome
		// of 100.00, and a short drag back leaves a value strictly between the two.
		drag(ruler, -3000);
		assertEquals("0.00", text(set, R.id.tv_transfer_set_count));
		drag(ruler, 20000);
		assertEquals("100.00", text(set, R.id.tv_transfer_set_count));
		drag(ruler, -200);
		double kept = Double.parseDouble(text(set, R.id.tv_transfer_set_count));
		assertTrue(kept > 0 && kept < 100);
	}

	@Test
	public void aRefusalIsShownInsteadOfFiguresAndTheRulerWaitsForItsData() throws Exception {
		// For the unknown order id "NONE", the refusal dialog appears, the ruler drag and submit
		// change nothing, and the amount stays empty. The buy screen for assignment "NONE" behaves
		// the same way with its own refusal.
		Backend.logIn(server, "13800000001");
		TransferSetActivity set = Robolectric.buildActivity(TransferSetActivity.class,
				to(TransferSetActivity.class).putExtra("orderId", "NONE").putExtra("obtainIncome", "100.00")).setup().get();
		Screens.dialogContaining("该产品不可转让");
		drag(set.findViewById(R.id.tw_transfer_set_ruler), 200);
		set.findViewById(R.id.bt_transfer_set_submit).performClick();
		assertEquals("", text(set, R.id.tv_transfer_set_amount));

		Intent intent = to(TransferDetailsActivity.class).putExtra("assignmentID", "NONE").putExtra("state", "2");
		TransferDetailsActivity buy = Robolectric.buildActivity(TransferDetailsActivity.class, intent).setup().get();
		Screens.dialogContaining("该转让不存在");
		assertEquals("", text(buy, R.id.tv_transfer_details_total_amount));
	}

	/**
	 * Sets the user's tradePassword (a hex digest, or an empty string) and seeds holding R1
	 * together with an on-sale offer A2001 for it, valid for 30 minutes. Its buyMoney of 10060 is
	 * the transferMoney of 10000 plus the preserveIncome of 60.
	 */
	private void onOffer(JSONObject user, String tradePassword) throws Exception {
		user.put("tradePassword", tradePassword);
		user.put("investments", new JSONArray().put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40)));
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		server.state().getJSONArray("transfers").put(new JSONObject().put("assignmentID", "A2001").put("orderId", "R1")
				.put("seller", user.getString("uid")).put("moneyManageId", "102").put("moneyManageName", "定期理财90天")
				.put("transferMoney", 10000).put("preserveIncome", 60).put("buyMoney", 10060).put("yearRate", 9)
				.put("newYearRate", 9.2).put("orderLimit", 50).put("obtainIncome", 100).put("futureIncome", 125)
				.put("applyTime", LocalDateTime.now().format(f)).put("validTime", LocalDateTime.now().plusMinutes(30).format(f)).put("state", "2"));
	}

	/**
	 * The only row in the regular list is R1, which is on offer, so tapping it opens the withdraw
	 * screen rather than the transfer setup. The wait on 60.00 matches the seeded preserveIncome.
	 */
	private MyTransferDetailsActivity withdrawScreen() {
		MyRegularListActivity mine = Robolectric.buildActivity(MyRegularListActivity.class, to(MyRegularListActivity.class)).setup().get();
		RecyclerView list = mine.findViewById(R.id.listview);
		tickUntil("the holding on offer", () -> list.getAdapter().getItemCount() == 1);
		row(list, 0).performClick();
		Intent toWithdraw = started(mine, MyTransferDetailsActivity.class);
		MyTransferDetailsActivity screen = Robolectric.buildActivity(MyTransferDetailsActivity.class, toWithdraw).setup().get();
		tickUntil("the offer's figures", () -> "60.00".equals(text(screen, R.id.tv_my_transfer_details_retained)));
		return screen;
	}

	@Test
	public void withdrawingAnOfferTakesItOffTheTransferArea() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		// The stored digest of "123456" matches the digits typed next. A successful withdrawal
		// sets the offer's state from "2" to "0".
		onOffer(user, HoldingScreens.md5("123456"));
		MyTransferDetailsActivity screen = withdrawScreen();
		assertEquals("10000.00", text(screen, R.id.tv_my_transfer_details_transfer_amount));

		screen.findViewById(R.id.bt_my_transfer_details_submit).performClick();
		typePassword("123456");
		assertEquals("MyTransferDetailsActivity", started(screen, SuccessActivity.class).getStringExtra("type"));
		assertEquals("0", offer("A2001").getString("state"));
	}

	@Test
	public void withdrawingAfterSettingATradePasswordFirst() throws Exception {
		JSONObject user = Backend.logIn(server, "13800000001");
		// With an empty tradePassword, submit asks the user to set one first, and confirming that
		// dialog starts SetTradePasswordActivity.
		onOffer(user, "");
		MyTransferDetailsActivity screen = withdrawScreen();
		screen.findViewById(R.id.bt_my_transfer_details_submit).performClick();
		confirm(screen.getString(R.string.tv_setcontent));
		Intent toSet = started(screen, SetTradePasswordActivity.class);

		SetTradePasswordActivity set = Robolectric.buildActivity(SetTradePasswordActivity.class, toSet).setup().get();
		// The same six digits are typed twice on the screen's "keyboardDialog", once to enter and
		// once to repeat. Result code 1 and the stored digest show the password was saved.
		Screens.type(ReflectionHelpers.getField(set, "keyboardDialog"), "246810");
		Screens.type(ReflectionHelpers.getField(set, "keyboardDialog"), "246810");
		tickUntil("the password set", () -> shadowOf(set).getResultCode() == 1);
		assertEquals(HoldingScreens.md5("246810"), user.getString("tradePassword"));
		// Passing the setup screen's result back makes the withdraw screen finish the withdrawal,
		// reaching SuccessActivity and state "0" without another keypad.
		shadowOf(screen).receiveResult(toSet, 1, shadowOf(set).getResultIntent());

		started(screen, SuccessActivity.class);
		assertEquals("0", offer("A2001").getString("state"));
		assertFalse(server.requests().isEmpty());
		assertNotNull(offer("A2001"));
	}
}
