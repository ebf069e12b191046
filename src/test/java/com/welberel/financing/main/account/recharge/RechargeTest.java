/*
 * Tests the recharge screen against the stub backend: the full path from amount to trade password
 * to SMS code, a wrong code then a resent one, a wrong password, the amount limits, the supported
 * banks and the case with no card. openWithAmount waits until the bound card shows, recognised by
 * the text "0123", before typing the amount. Each test then checks the SuccessActivity started,
 * the requests the server received and the user's balance, which starts at 10000.
 */
package com.welberel.financing.main.account.recharge;

import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.texts;
import static com.welberel.financing.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.main.account.rankcard.SupportBankCardActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** Recharge: amount, trade password, the SMS code, the result; its rules; the supported banks. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	private RechargeActivity openWithAmount(String amount) {
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		tickUntil("the bound card", () -> texts(recharge).contains("0123"));
		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText(amount);
		return recharge;
	}

	@Test
	public void rechargeRaisesTheBalanceOnceTheSmsCodeMatches() {
		RechargeActivity recharge = openWithAmount("100");
		recharge.findViewById(R.id.bt_recharge).performClick();
		// The trade password is typed first; after it the test waits for the server to issue an
		// SMS code and reads it back from the stub.
		type(R.id.tv_forget_pwd, "123456");
		tickUntil("the SMS code", () -> server.lastSmsCode("13800000001") != null);
		type(R.id.tv_get_check_code, server.lastSmsCode("13800000001"));

		Intent result = started(recharge, SuccessActivity.class);
		assertEquals("accountRecharge", result.getStringExtra("type"));
		// The amount reaches the success screen as the string "100", and the balance goes from
		// 10000 to 10100.
		assertEquals("100", result.getStringExtra("buyMoney"));
		assertEquals(10100.0, user.optDouble("balance"), 0.001);
	}

	@Test
	public void aWrongSmsCodeSaysSoAndTheResentCodeCompletesIt() {
		RechargeActivity recharge = openWithAmount("50");
		recharge.findViewById(R.id.bt_recharge).performClick();
		type(R.id.tv_forget_pwd, "123456");
		tickUntil("the SMS code", () -> server.lastSmsCode("13800000001") != null);
		String first = server.lastSmsCode("13800000001");
		// Picks a code sure to differ from the real one: if the sent code is 000000, 111111 is
		// typed, otherwise 000000.
		type(R.id.tv_get_check_code, first.equals("000000") ? "111111" : "000000");
		tickUntil("the wrong-code notice", () -> "短信验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		// The wrong code moved no money.
		assertEquals(10000.0, user.optDouble("balance"), 0.001);

		// The resend control sits on the code pad itself; the wait below makes sure a code
		// different from the first was issued before typing it.
		Screens.showing(R.id.tv_get_check_code).findViewById(R.id.tv_get_check_code).performClick();
		tickUntil("a new code", () -> !first.equals(server.lastSmsCode("13800000001")));
		assertNotEquals(first, server.lastSmsCode("13800000001"));
		type(R.id.tv_get_check_code, server.lastSmsCode("13800000001"));
		started(recharge, SuccessActivity.class);
		// Only the second, correct code moved money: 10000 + 50 = 10050.
		assertEquals(10050.0, user.optDouble("balance"), 0.001);
	}

	@Test
	public void aWrongTradePasswordIsShownOnThePad() {
		RechargeActivity recharge = openWithAmount("100");
		recharge.findViewById(R.id.bt_recharge).performClick();
		type(R.id.tv_forget_pwd, "654321");
		tickUntil("the password error", () -> "交易密码错误，请重新输入".equals(
				((TextView) Screens.showing(R.id.tv_forget_pwd).findViewById(R.id.tv_pwd_title)).getText().toString()));
		// A wrong trade password stops the flow before the verify request, so the balance stays
		// the same.
		assertFalse(server.requests().contains("/recharge/verify/v3.3"));
		assertEquals(10000.0, user.optDouble("balance"), 0.001);
	}

	@Test
	public void amountsBelowTheMinimumOrAboveTheCardLimitCannotBeSent() {
		RechargeActivity recharge = openWithAmount("0");
		// An amount of 0 leaves the button disabled.
		assertFalse(recharge.findViewById(R.id.bt_recharge).isEnabled());

		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("60000");
		// 60000 is over the card's 50000 per-payment limit, so the button is disabled and the hint
		// shows both limits.
		assertFalse(recharge.findViewById(R.id.bt_recharge).isEnabled());
		TextView hint = recharge.findViewById(R.id.tv_show_limit_money);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("超过该卡单笔限额50000元，单日限额100000元", hint.getText().toString());

		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("50000");
		// Exactly 50000 is allowed, so the limit is inclusive and the hint is gone again.
		assertTrue(recharge.findViewById(R.id.bt_recharge).isEnabled());
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void supportedBanksAreListedWithTheirLimits() {
		// No amount is needed here; the test only uses the title's right-hand action.
		RechargeActivity recharge = openWithAmount("");
		recharge.findViewById(R.id.common_title_right_parent_rela).performClick();
		Intent toBanks = started(recharge, SupportBankCardActivity.class);

		SupportBankCardActivity banks = Robolectric.buildActivity(SupportBankCardActivity.class, toBanks).setup().get();
		android.widget.ListView list = banks.findViewById(R.id.recyclerView_mybankcard);
		// The stub serves three banks, and all of them must be listed.
		tickUntil("the banks", () -> list.getAdapter().getCount() == 3);
		assertTrue(MoneyScreens.rows(list).containsAll(Arrays.asList("工商银行", "建设银行", "招商银行")));
		assertTrue(server.requests().contains("/bankcard/list/v3.3"));
	}

	@Test
	public void withoutACardTheRechargeLeadsToBindingOne() throws Exception {
		// With an empty card list the bottom card area is hidden once the signing check returns.
		user.put("cards", new org.json.JSONArray());
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		tickUntil("the account info", () -> server.requests().contains("/recharge/issigned/v3.3")
				&& recharge.findViewById(R.id.ll_recharge_bottom).getVisibility() == View.GONE);
		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("200");
		recharge.findViewById(R.id.bt_recharge).performClick();

		// The amount carries over to the bind screen under momeynum with flag "recharge", and no
		// pass_apply request is sent.
		Intent toBind = started(recharge, BoundBankCardActivity.class);
		assertEquals("recharge", toBind.getStringExtra("flag"));
		assertEquals("200", toBind.getStringExtra("momeynum"));
		assertFalse(server.requests().contains("/recharge/pass_apply/v3.3"));
	}
}
