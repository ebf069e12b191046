/*
 * Robolectric tests of LiquidActivity, the withdraw screen, against a stub server. The user has
 * 10,000 balance, a card ending "0123", and by default no investments. `open` builds the screen
 * and waits until the card's tail is shown, since the amount rules need the card's data. `amount`
 * types a value and returns what the field holds afterwards, which reveals the screen's own
 * clamping. Screens the activity starts are built by hand from the intents it started, because
 * Robolectric does not launch them. The last test follows the branch picker through province, city
 * and branch and back.
 */
package com.welberel.financing.main.account.liquid;

import static com.welberel.financing.main.account.recharge.MoneyScreens.rows;
import static com.welberel.financing.main.account.recharge.MoneyScreens.tapRow;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.showing;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static com.welberel.financing.testing.Screens.texts;
import static com.welberel.financing.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.main.account.liquid.branchname.SelectChildBankActivity;
import com.welberel.financing.main.account.liquid.branchname.SelectCityActivity;
import com.welberel.financing.main.account.liquid.branchname.SelectProvinceActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.StubServer;

/** Withdraw: the amount checked against the balance and the card's limit, trade password, result; the branch picker. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// An empty holdings array puts the user under the rule for users without investments: a
		// 2-yuan fee and a minimum above 2.
		user.put("investments", new JSONArray()); // no holdings: the withdrawal fee applies
	}

	private LiquidActivity open() {
		LiquidActivity liquid = Robolectric.buildActivity(LiquidActivity.class).setup().get();
		tickUntil("the card", () -> texts(liquid).contains("0123"));
		return liquid;
	}

	/**
	 * The field is read back right after `setText`, so any change the screen makes while the text
	 * is set shows in the returned string.
	 */
	private static String amount(LiquidActivity liquid, String typed) {
		EditText money = liquid.findViewById(R.id.et_withdraw_money);
		money.setText(typed);
		return money.getText().toString();
	}

	@Test
	public void withdrawalLowersTheBalance() {
		LiquidActivity liquid = open();
		amount(liquid, "500");
		liquid.findViewById(R.id.bt_withdraw).performClick();
		// The fee must be confirmed in this dialog before the trade-password pad appears. `type`
		// then enters the password on the pad that holds `tv_forget_pwd`.
		dialogContaining("没有投资行为的用户提现将收取2元手续费").findViewById(R.id.alert_dialog_yes).performClick();
		type(R.id.tv_forget_pwd, "123456");

		SuccessOtherActivity result = Robolectric.buildActivity(SuccessOtherActivity.class, started(liquid, SuccessOtherActivity.class)).setup().get();
		// 500.00 withdrawn less the 2-yuan fee gives 498.00 received.
		assertEquals("成功提现：500.00元\n到账金额：498.00元，手续费：2元", text(result, R.id.top_2_tv));
		assertTrue(text(result, R.id.tv_response_result_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
		// The server record drops from 10,000 to 9,500. The fee is not taken from the balance on
		// top of that.
		assertEquals(9500.0, user.optDouble("balance"), 0.001);
	}

	@Test
	public void amountsAreHeldToTheBalanceAndTheCardLimitAndAboveTheMinimum() throws Exception {
		// 20000 is more than the 10,000 balance, so the field is clamped to "10000.00".
		assertEquals("10000.00", amount(open(), "20000"));

		// A single-withdrawal limit of 5000, below the balance, becomes the cap: 8000 is clamped
		// to "5000.00".
		user.getJSONArray("cards").getJSONObject(0).put("limitSingle", "5000");
		assertEquals("5000.00", amount(open(), "8000"));

		LiquidActivity liquid = open();
		// 2 is not above the minimum for users without investments, so the minimum dialog appears
		// instead of the pad.
		amount(liquid, "2");
		liquid.findViewById(R.id.bt_withdraw).performClick();
		dialogContaining("没有投资行为的用户提现金额需大于2元");

		// With one holding, the user falls under the other rule: 5 brings a different small-amount
		// dialog.
		user.put("investments", new JSONArray().put(new JSONObject()));
		LiquidActivity invested = open();
		amount(invested, "5");
		invested.findViewById(R.id.bt_withdraw).performClick();
		dialogContaining("减少小额提现可有效降低运营成本");
		// Neither refused amount gets as far as the trade-password request.
		assertFalse(server.requests().contains("/member/pwd/manage/v3.3"));
	}

	@Test
	public void aWrongTradePasswordIsShownOnThePad() throws Exception {
		user.put("investments", new JSONArray().put(new JSONObject()));
		LiquidActivity liquid = open();
		amount(liquid, "300");
		liquid.findViewById(R.id.bt_withdraw).performClick();
		// 654321 is not the account's trade password, so the server refuses it.
		type(R.id.tv_forget_pwd, "654321");
		// The error is shown in the pad's own title rather than in a dialog.
		tickUntil("the password error", () -> "交易密码错误，请重新输入".equals(
				((TextView) showing(R.id.tv_forget_pwd).findViewById(R.id.tv_pwd_title)).getText().toString()));
		// The balance is untouched after the refusal.
		assertEquals(10000.0, user.optDouble("balance"), 0.001);
	}

	@Test
	public void theBranchPickerHandsTheBranchBack() {
		ActivityController<LiquidActivity> controller = Robolectric.buildActivity(LiquidActivity.class).setup();
		LiquidActivity liquid = controller.get();
		tickUntil("the card", () -> texts(liquid).contains("0123"));
		assertEquals(View.VISIBLE, liquid.findViewById(R.id.ll_withdraw_branch_name).getVisibility());
		liquid.findViewById(R.id.ll_withdraw_branch_name).performClick();

		Intent toProvinces = started(liquid, SelectProvinceActivity.class);
		// The province screen receives the card's bank code, so only that bank's branches are
		// listed.
		assertEquals("01020000", toProvinces.getStringExtra("bankCode"));
		SelectProvinceActivity provinces = Robolectric.buildActivity(SelectProvinceActivity.class, toProvinces).setup().get();
		ListView provinceList = provinces.findViewById(R.id.list_province);
		// The adapter is filled from the server after the screen opens, so the test waits until it
		// is set and holds both provinces.
		tickUntil("the provinces", () -> provinceList.getAdapter() != null && provinceList.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("北京市", "上海市"), rows(provinceList));
		tapRow(provinceList, 0);

		SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, started(provinces, SelectCityActivity.class)).setup().get();
		ListView cityList = cities.findViewById(R.id.list_province);
		tickUntil("the cities", () -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 1);
		tapRow(cityList, 0);

		SelectChildBankActivity branches = Robolectric.buildActivity(SelectChildBankActivity.class, started(cities, SelectChildBankActivity.class)).setup().get();
		ListView branchList = branches.findViewById(R.id.list_xzzh);
		tickUntil("the branches", () -> branchList.getAdapter() != null && branchList.getAdapter().getCount() == 2);
		assertTrue(rows(branchList).contains("中国工商银行股份有限公司北京王府井支行"));
		tapRow(branchList, 0);
		// Row 0 of the branch list is the Xidan branch, which the confirmation names. Confirming
		// finishes the picker.
		dialogContaining("确定是中国工商银行股份有限公司北京西单支行吗？").findViewById(R.id.alert_dialog_yes).performClick();
		assertTrue(branches.isFinishing());

		// The chosen branch reaches the withdraw screen only when it resumes, so it is paused and
		// resumed. The screen then shows the branch's short name.
		controller.pause().resume();
		TextView branch = liquid.findViewById(R.id.tv_withdraw_bankname_zh);
		tickUntil("the branch on the withdraw screen", () -> "北京西单支行".equals(branch.getText().toString()));
	}
}
