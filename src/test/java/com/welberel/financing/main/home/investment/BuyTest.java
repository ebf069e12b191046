/*
 * Walks the buy flow with Robolectric against a local server. A product list is opened for a
 * product marking, and its buy button yields the buy screen's intent. The amount is typed on the
 * app's keypad dialog and submitted, then the trade password is typed on its own keypad. Each test
 * reads the outcome from the started activity and from the user's JSON record, whose balance,
 * holdings, records and rate cards the server updates. Branches cover a missing depository
 * account, a short balance, a missing or wrong trade password, a buy larger than the product has
 * left, and a rate-increase card chosen before buying.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.main.home.investment.InvestScreens.product;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.awaitShowing;
import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static com.welberel.financing.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.UseRateActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubServer;

/**
 * Buying: the amount on the app's keypad, the depository account, the balance, the trade password
 * (set or entered on its keypad), the buy and its result; a partial buy; a rate-increase card.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
	private StubServer server;
	/**
	 * The logged-in user's record. Its balance starts at 10000, the figure every balance check
	 * subtracts from.
	 */
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		user.put("investments", new JSONArray()); // no holdings yet: those the buys add are the only ones
	}

	/** The buy screen of the product with this marking, opened from the list's buy button. */
	private InvestInformationActivity buyScreen(String marking) {
		// Builds the buy screen from the intent the list's button produced, so the screen gets
		// whatever extras the list put there.
		return Robolectric.buildActivity(InvestInformationActivity.class, toBuy(marking)).setup().get();
	}

	/** The list's buy button pressed on the product with this marking: the buy screen's intent. */
	private Intent toBuy(String marking) {
		// The list is opened for the product marking. The wait ends once its investor-count line
		// has loaded, and only then is the buy button pressed.
		Intent toList = new Intent(RuntimeEnvironment.getApplication(), HomeInvestmenlistNewActivity.class).putExtra("productID", marking);
		HomeInvestmenlistNewActivity list = Robolectric.buildActivity(HomeInvestmenlistNewActivity.class, toList).setup().get();
		tickUntil("the list", () -> text(list, R.id.tv_investment_list_record).contains("人投资"));
		list.findViewById(R.id.bt_investment_list_submit).performClick();
		// started returns the buy screen's intent, which the caller then builds into an activity.
		return started(list, InvestInformationActivity.class);
	}

	/** Types the amount on the amount keypad and submits it. */
	private static void submit(InvestInformationActivity buy, String amount) {
		// The amount field's hint starts with the balance label only once the screen's data has
		// arrived.
		tickUntil("the buy screen's data", () -> String.valueOf(((EditText) buy.findViewById(R.id.et_investinformation_num_input)).getHint()).startsWith("余额"));
		buy.findViewById(R.id.et_investinformation_num_input).performClick();
		// Tapping the field shows the keypad dialog, which is found by its view; the amount is
		// typed there and confirmed with OK.
		Dialog pad = awaitShowing(R.id.digitkeypad_c);
		type(pad, amount);
		pad.findViewById(R.id.ok).performClick();
		// Moves the main looper one second forward, so work posted after OK has run before the
		// submit tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		buy.findViewById(R.id.bt_investinformation_submit).performClick();
	}

	/** Enters the trade password on its keypad. */
	private static void enterTradePassword(String password) {
		// Waits for the password keypad to show, then types the password on it.
		type(awaitShowing(R.id.password_ed), password);
	}

	private JSONArray holdings() {
		// Falls back to an empty array when the record has no investments array, so length checks
		// then read 0.
		return user.optJSONArray("investments") == null ? new JSONArray() : user.optJSONArray("investments");
	}

	@Test
	public void buyingTakesTheBalanceAndShowsTheResult() throws Exception {
		// Marking huoqi maps to product 101. Buying 1000 from the 10000 balance leaves 9000 and
		// adds one holding of 1000.
		InvestInformationActivity buy = buyScreen("huoqi");
		submit(buy, "1000");
		enterTradePassword("123456");

		Intent result = started(buy, SuccessOtherActivity.class);
		assertEquals("investInfo", result.getStringExtra("type"));
		assertEquals("1000.00", result.getStringExtra("buyMoney"));
		assertTrue(buy.isFinishing());
		assertEquals(9000.0, user.getDouble("balance"), 0.001);
		JSONObject holding = holdings().getJSONObject(0);
		assertEquals("101", holding.getString("moneyManageId"));
		assertEquals(1000.0, holding.getDouble("buyMoney"), 0.001);
		// The newest money record is the last one in the array: an invest entry for 1000.
		JSONObject record = user.getJSONArray("records").getJSONObject(user.getJSONArray("records").length() - 1);
		assertEquals("invest", record.getString("kind"));
		assertEquals(1000.0, record.getDouble("money"), 0.001);
	}

	@Test
	public void allFillsInTheBalanceOnceTheScreensDataHasCome() throws Exception {
		Intent toBuy = toBuy("huoqi");
		InvestInformationActivity buy;
		// Holding the server's lock while the screen is built keeps its answers from arriving. The
		// first tap on the add-all button therefore comes before any data and leaves the field
		// empty. After the lock is released and the data arrives, the same button fills in
		// 10000.00.
		synchronized (server) { // the stand-in answers nothing meanwhile
			buy = Robolectric.buildActivity(InvestInformationActivity.class, toBuy).setup().get();
			buy.findViewById(R.id.img_investinformation_num_add).performClick();
			assertEquals("", text(buy, R.id.et_investinformation_num_input));
		}
		tickUntil("the buy screen's data", () -> String.valueOf(((EditText) buy.findViewById(R.id.et_investinformation_num_input)).getHint()).startsWith("余额"));
		buy.findViewById(R.id.img_investinformation_num_add).performClick();
		assertEquals("10000.00", text(buy, R.id.et_investinformation_num_input));
	}

	@Test
	public void withoutADepositoryAccountTheUserIsSentToOpenOne() throws Exception {
		// Clearing the depository account, cards, real name and id card makes the user look as if
		// no account was ever opened.
		user.put("depositoryAccount", "").put("cards", new JSONArray()).put("realName", "").put("idCard", "");
		InvestInformationActivity buy = buyScreen("huoqi");
		submit(buy, "1000");

		// Confirming the dialog leads to bank-card binding with flag invest. No holding is made,
		// and the password-checked submit path is never requested.
		dialogContaining("为了您的资金安全，请先开通资金存管账户").findViewById(R.id.alert_dialog_yes).performClick();
		assertEquals("invest", started(buy, BoundBankCardActivity.class).getStringExtra("flag"));
		assertTrue(holdings().length() == 0 && !server.requests().contains("/invest/submit_passLimit/v3.3"));
	}

	@Test
	public void aBalanceShortOfTheAmountLeadsToRecharging() throws Exception {
		// 500 is below the 1000 being bought, so the buy stops at the recharge prompt.
		user.put("balance", 500.0);
		InvestInformationActivity buy = buyScreen("huoqi");
		submit(buy, "1000");

		dialogContaining("当前账户余额不足，请先充值").findViewById(R.id.alert_dialog_yes).performClick();
		started(buy, RechargeActivity.class);
		// The trade-password path is never requested, because the short balance is caught before
		// the password step.
		assertFalse(server.requests().contains("/member/pwd/manage/v3.3"));
	}

	@Test
	public void withoutATradePasswordOneIsSetFirstAndTheBuyGoesOn() throws Exception {
		// An empty trade password on the record makes the buy ask the user to set one first.
		user.put("tradePassword", "");
		InvestInformationActivity buy = buyScreen("huoqi");
		submit(buy, "1000");

		dialogContaining("您还未设置交易密码，是否去设置？").findViewById(R.id.alert_dialog_yes).performClick();
		Intent toSet = started(buy, SetTradePasswordActivity.class);
		assertEquals("InvestInformationActivity", toSet.getStringExtra("fromWhere"));
		// what the set-password screen leaves behind: the password set, and its result
		user.put("tradePassword", CommonUtil.md5("654321"));
		// The result is delivered by hand, with code 1 and the new password, because the
		// set-password screen never runs here. The record holds that password's MD5 so the server
		// accepts it, and the buy then goes on to success.
		shadowOf(buy).receiveResult(toSet, 1, new Intent().putExtra("secondpwd", "654321").putExtra("backResult", "InvestInformationActivity"));

		assertEquals("1000.00", started(buy, SuccessOtherActivity.class).getStringExtra("buyMoney"));
		assertEquals(9000.0, user.getDouble("balance"), 0.001);
	}

	@Test
	public void aWrongTradePasswordIsToldOnTheKeypadAndBuysNothing() throws Exception {
		InvestInformationActivity buy = buyScreen("huoqi");
		submit(buy, "1000");
		// 111111 is not the 123456 the other buys use.
		enterTradePassword("111111");

		Dialog pad = awaitShowing(R.id.password_ed);
		// The keypad stays open, and its title counts the attempts left: 2 after one wrong entry.
		tickUntil("the keypad's message", () -> String.valueOf(((android.widget.TextView) pad.findViewById(R.id.tv_pwd_title)).getText())
				.equals("交易密码错误，您还可以输入2次"));
		// Nothing has changed: the balance is still 10000, there is no holding, and no further
		// screen was started.
		assertEquals(10000.0, user.getDouble("balance"), 0.001);
		assertEquals(0, holdings().length());
		assertNull(shadowOf(buy).getNextStartedActivity());
	}

	@Test
	public void aBuyOverWhatIsLeftIsConfirmedAndBuysTheRest() throws Exception {
		// product returns product 104's server record. It has 498000 raised now and must reach
		// 500000 after the buy, so 2000 is left to invest.
		product(server, "104").put("raisedMoney", 498000);
		InvestInformationActivity buy = buyScreen("haixiangC");
		submit(buy, "5000");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// For this product a popup follows the submit, and its button is pressed before the
		// password keypad is used.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_bxqr_bx).performClick();
		enterTradePassword("123456");

		// The server offers the remaining 2000.00 in place of 5000. Accepting buys 2000, so the
		// balance falls from 10000 to 8000 and the product reaches 500000.
		dialogContaining("该产品剩余可投金额为2000.00元，是否购买剩余金额？").findViewById(R.id.alert_dialog_yes).performClick();
		assertEquals("2000.00", started(buy, SuccessOtherActivity.class).getStringExtra("buyMoney"));
		assertEquals(8000.0, user.getDouble("balance"), 0.001);
		assertEquals(500000.0, product(server, "104").getDouble("raisedMoney"), 0.001);
	}

	@Test
	public void aRateCardPickedOnItsScreenGoesWithTheBuy() throws Exception {
		// One usable card with status 1, for the haixiangC plan, with an expiry date far in the
		// future.
		user.put("rateCards", new JSONArray().put(new JSONObject().put("cardID", 7001).put("rate", 1.0).put("addDays", "30")
				.put("planName", "海象C").put("moneyPlanName", "haixiangC").put("status", 1).put("expireDate", "2099-01-01")));
		InvestInformationActivity buy = buyScreen("haixiangC");
		tickUntil("the card offered", () -> text(buy, R.id.tv_investinformation_addrate).equals("1张可用"));

		buy.findViewById(R.id.rl_invest_money_addrate).performClick();
		Intent toCards = started(buy, UseRateActivity.class);
		// The card screen is asked for with mmtId 2, the id this product goes by.
		assertEquals(2, toCards.getIntExtra("mmtId", 0));
		// The card screen is built from that intent; picking its only row finishes it with a
		// result.
		UseRateActivity cards = Robolectric.buildActivity(UseRateActivity.class, toCards).setup().get();
		android.support.v7.widget.RecyclerView rows = cards.findViewById(R.id.rv_sign_record_list);
		InvestScreens.rows(rows, 1);
		InvestScreens.row(rows, 0).performClick();
		assertTrue(cards.isFinishing());
		// Robolectric does not pass results between activities built separately, so the card
		// screen's result code and intent are handed to the buy screen by hand.
		shadowOf(buy).receiveResult(toCards, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
		// The chosen card's 1.0 rate now shows as +1%.
		assertEquals("+1%", text(buy, R.id.tv_investinformation_addrate));

		submit(buy, "1000");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_bxqr_bx).performClick();
		enterTradePassword("123456");
		started(buy, SuccessOtherActivity.class);
		// After the buy, the card's status changes from 1 to 2, and the new holding carries its
		// 1.0 add rate.
		assertEquals(2, user.getJSONArray("rateCards").getJSONObject(0).getInt("status"));
		assertEquals(1.0, holdings().getJSONObject(0).getDouble("addRate"), 0.001);
	}
}
