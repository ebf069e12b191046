/*
 * Tests binding the first card, where the user has no real name, ID number, depository account or
 * card yet. setUp blanks those fields on the stub's user record, and open starts
 * BoundBankCardActivity with an empty SignInfoQuery, so fill types every field by hand. One test
 * runs the whole flow to the SMS code and checks what the server stored; the other checks that bad
 * input is refused by a dialog before any request is sent.
 */
package com.welberel.financing.main.account.recharge;

import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** Opening the depository account with the first card: the "first" flow of BoundBankCardActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// Blanks the fields the first binding writes, so the test can see each one filled in
		// afterwards.
		user.put("realName", "").put("idCard", "").put("depositoryAccount", "").put("cards", new JSONArray());
	}

	private BoundBankCardActivity open() throws Exception {
		// An empty SignInfoQuery leaves the name, ID and card fields empty for fill to type into.
		SignInfoQuery info = new SignInfoQuery(new JSONObject().put("realName", "").put("idCard", "").put("bankCardNumber", ""));
		Intent intent = new Intent().putExtra("flag", "bankcard").putExtra("signInfoQuery", info);
		return Robolectric.buildActivity(BoundBankCardActivity.class, intent).setup().get();
	}

	private static void fill(BoundBankCardActivity bind, String name, String id, String phone, String card) {
		((EditText) bind.findViewById(R.id.et_input_real_name)).setText(name);
		((EditText) bind.findViewById(R.id.et_bound_card)).setText(id);
		((EditText) bind.findViewById(R.id.et_add_bankcard_phone_two)).setText(phone);
		((EditText) bind.findViewById(R.id.et_bank_card)).setText(card);
	}

	@Test
	public void bindingTheFirstCardOpensTheAccountOnceTheSmsCodeMatches() throws Exception {
		BoundBankCardActivity bind = open();
		// The ID number ends in lower-case x and the card number has spaces; the checks below
		// expect the stored ID in upper case and the card digits with the spaces removed.
		fill(bind, "李四", "11010519491231002x", "13900000002", "6217 0012 3456 7890 123");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		tickUntil("the SMS code", () -> server.lastSmsCode("13900000002") != null);
		type(R.id.tv_get_check_code, server.lastSmsCode("13900000002"));

		assertEquals("boundRecharge", started(bind, SuccessActivity.class).getStringExtra("type"));
		// The new depository account starts with "DA", and the first card takes the phone typed
		// here as its bindMob.
		assertTrue(user.getString("depositoryAccount").startsWith("DA"));
		assertEquals("李四", user.getString("realName"));
		assertEquals("11010519491231002X", user.getString("idCard"));
		JSONObject card = user.getJSONArray("cards").getJSONObject(0);
		assertEquals("6217001234567890123", card.getString("cardNum"));
		assertEquals("建设银行", card.getString("bankName"));
		assertEquals("13900000002", card.getString("bindMob"));
	}

	@Test
	public void theIdNumberNameAndPhoneAreCheckedBeforeAnyRequest() throws Exception {
		BoundBankCardActivity bind = open();
		// The ID number differs from the valid one only in its last character, and the screen must
		// refuse it with a dialog.
		fill(bind, "李四", "110105194912310021", "13900000002", "6217001234567890123");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		dialogContaining("请输入正确的身份证").findViewById(R.id.alert_dialog_yes).performClick();

		// A one-character name is refused.
		fill(bind, "李", "11010519491231002X", "13900000002", "6217001234567890123");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		dialogContaining("请输入身份证上的真实姓名").findViewById(R.id.alert_dialog_yes).performClick();

		// A seven-digit phone is refused.
		fill(bind, "李四", "11010519491231002X", "1390000", "6217001234567890123");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		dialogContaining("请输入正确的手机号").findViewById(R.id.alert_dialog_yes).performClick();
		// None of the three refusals reached the server.
		assertFalse(server.requests().contains("/bind/binquery/v3.3"));

		// With all four fields valid the same click goes out as an apply request.
		fill(bind, "李四", "11010519491231002X", "13900000002", "6217001234567890123");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		tickUntil("the apply", () -> server.requests().contains("/bind/apply/v3.3"));
	}
}
