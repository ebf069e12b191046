/*
 * Tests redeeming current holdings on ImmediateRedeemActivity. setUp seeds two holdings of 80000
 * and 10000 and waits until 90,000.00 shows as redeemable. enter clears the field, opens the
 * amount keypad held in the private "dialogpwd" field, types and confirms. Each test then submits
 * and checks the SuccessActivity extras, the keypad or the server's user object. The last test
 * rebuilds the screen after adding sign-in data, so the earnings screen it opens reflects that
 * data.
 */
package com.welberel.financing.main.home.redemption;

import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.confirm;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.holding;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.typePassword;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;

/** Redeeming current holdings: the amount on the keypad, its limits, the trade password, the earnings. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
	private StubServer server;
	private JSONObject user;
	/**
	 * Replaced in theEarningsScreenShowsEachOfTheThreeFigures after the user's sign-ins change, so
	 * that test reads a screen loaded after the change.
	 */
	private ImmediateRedeemActivity screen;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// The redeemable total of 90,000.00 is 80000 + 10000. The user's balance starts at 10000,
		// which the balance asserts below build on.
		user.put("investments", new JSONArray().put(holding("C1", "current", "101", "活期理财", 80000, 6.5, 0, 30))
				.put(holding("C2", "current", "101", "活期理财", 10000, 6.5, 0, 5)));
		screen = Robolectric.buildActivity(ImmediateRedeemActivity.class).setup().get();
		tickUntil("what may be redeemed", () -> "90,000.00元".equals(text(screen, R.id.tv_redeem_totle)));
	}

	/** Types the amount on the amount keypad and closes it. */
	private void enter(String amount) {
		// Reduce is tapped first; the first test shows it takes the field from the full 90000.00
		// back to empty. Tapping the field then opens the keypad, and ok writes the typed digits
		// into it.
		screen.findViewById(R.id.img_redeem_reduce).performClick();
		screen.findViewById(R.id.et_redeem_money).performClick();
		Dialog pad = ReflectionHelpers.getField(screen, "dialogpwd");
		Screens.type(pad, amount);
		pad.findViewById(R.id.ok).performClick();
	}

	@Test
	public void redeemingMovesTheMoneyFromTheHoldingsToTheBalance() throws Exception {
		// Plus fills in the whole redeemable amount, and reduce then empties the field.
		screen.findViewById(R.id.img_redeem_plus).performClick();
		assertEquals("90000.00", text(screen, R.id.et_redeem_money));
		screen.findViewById(R.id.img_redeem_reduce).performClick();
		assertEquals("", text(screen, R.id.et_redeem_money));

		enter("1000");
		assertEquals("1000", text(screen, R.id.et_redeem_money));
		screen.findViewById(R.id.btn_redeem).performClick();
		typePassword("123456");
		Intent result = started(screen, SuccessActivity.class);
		assertEquals("accountRedeem", result.getStringExtra("type"));
		assertEquals("1000.00", result.getStringExtra("buyMoney"));
		assertEquals("1", result.getStringExtra("redeemStatus"));
		// 10000 + 1000 = 11000. The first holding, C1, drops from 80000 to 79000, and redeemStatus
		// "1" marks an immediate redemption.
		assertEquals(11000.0, user.getDouble("balance"), 0.001);
		assertEquals(79000.0, user.getJSONArray("investments").getJSONObject(0).getDouble("buyMoney"), 0.001);
	}

	@Test
	public void theAmountIsHeldToTheLimitsTheServerGives() throws Exception {
		// An amount of zero leaves the redeem button disabled.
		enter("000");
		assertFalse(screen.findViewById(R.id.btn_redeem).isEnabled());

		enter("95000");
		// 95000 is more than the 90000 available, so the field is held to 90000.00.
		assertEquals("90000.00", text(screen, R.id.et_redeem_money));

		enter("60000");
		screen.findViewById(R.id.btn_redeem).performClick();
		// 60000 exceeds the daily cap, and confirming the dialog sets the field to 50000.00.
		confirm("单日转让上限为5万元，是否转让最大限额？");
		assertEquals("50000.00", text(screen, R.id.et_redeem_money));

		screen.findViewById(R.id.btn_redeem).performClick();
		// At 50000 the review notice appears before the keypad, and redeemStatus "0" reports the
		// redemption as under review. The balance is still credited: 10000 + 50000 = 60000.
		confirm("为了资金安全，转让金额达到2万元时系统启动复核流程");
		typePassword("123456");
		assertEquals("0", started(screen, SuccessActivity.class).getStringExtra("redeemStatus"));
		assertEquals(60000.0, user.getDouble("balance"), 0.001);
	}

	@Test
	public void aWrongTradePasswordIsShownOnTheKeypadAndRedeemsNothing() throws Exception {
		enter("1000");
		screen.findViewById(R.id.btn_redeem).performClick();
		Dialog pad = typePassword("654321");
		tickUntil("the keypad's error", () -> "交易密码错误，您还可以输入2次".equals(((TextView) pad.findViewById(R.id.tv_pwd_title)).getText().toString()));
		assertTrue(pad.isShowing());
		// After the wrong password, the balance stays at its starting 10000.
		assertEquals(10000.0, user.getDouble("balance"), 0.001);
	}

	@Test
	public void theEarningsScreenShowsEachOfTheThreeFigures() throws Exception {
		// Two sign-in rewards of 0.5 each add up to the 1.00 shown as the sign figure. The screen
		// is rebuilt so it requests data that includes them.
		user.put("signins", new JSONArray().put(new JSONObject().put("date", "2026-12-14").put("amount", 0.5))
				.put(new JSONObject().put("date", "2018-12-31").put("amount", 0.5)));
		screen = Robolectric.buildActivity(ImmediateRedeemActivity.class).setup().get();
		tickUntil("what may be redeemed", () -> "90,000.00元".equals(text(screen, R.id.tv_redeem_totle)));
		screen.findViewById(R.id.rel_redeem_earn).performClick();
		Intent toEarnings = started(screen, RedeemEarnActivity.class);
		RedeemEarnActivity earnings = Robolectric.buildActivity(RedeemEarnActivity.class, toEarnings).setup().get();
		assertEquals("11.30元", text(earnings, R.id.tv_earning_invest));
		assertEquals("1.00元", text(earnings, R.id.tv_earning_sign));
		assertEquals("3.44元", text(earnings, R.id.tv_earning_money));
	}
}
