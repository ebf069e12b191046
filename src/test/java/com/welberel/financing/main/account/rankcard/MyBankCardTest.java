/*
 * Covers the bank card list and the flows reached from it, driving real activities against the
 * stub backend and checking both the screens and the user record that server keeps. setUp logs in
 * and keeps the returned user JSON, which tests edit before opening a screen and read afterwards
 * to see what the backend stored. open starts MyBankCardActivity with a fromWhere extra and waits
 * until its list holds the expected number of cards. The unbind tests split on balance: with none,
 * the trade password alone removes the card; with money, three photos come before the password.
 */
package com.welberel.financing.main.account.rankcard;

import static com.welberel.financing.main.account.recharge.MoneyScreens.row;
import static com.welberel.financing.main.account.recharge.MoneyScreens.rows;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.showing;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.UploadDataBankCardActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.StubServer;

/** The bank cards: list, pick one for recharge or withdraw, add one through the bind flow, unbind. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardTest {
	private StubServer server;
	/**
	 * The stub server's record for the logged-in user; the tests rely on the server working on
	 * this same object, so edits here show in its answers and its changes show here.
	 */
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/**
	 * fromWhere sets what a tap on a card means: with "recharge" the tapped card becomes the
	 * current one, while "AccountFrament" is the entry used for adding and unbinding.
	 */
	private MyBankCardActivity open(String fromWhere, int cards) {
		MyBankCardActivity screen = Robolectric.buildActivity(MyBankCardActivity.class,
				new Intent().putExtra("fromWhere", fromWhere)).setup().get();
		ListView list = screen.findViewById(R.id.mRecyclerView);
		// Waits on the adapter's count rather than a fixed time, because the cards arrive from the
		// stub server through the looper.
		tickUntil("the cards", () -> list.getAdapter().getCount() == cards);
		return screen;
	}

	@Test
	public void theCardPickedForRechargeBecomesTheCurrentOne() throws Exception {
		// The second card is a copy of the first made through a JSON string, so only the fields
		// put here differ and the first card is left untouched.
		JSONObject second = new JSONObject(user.getJSONArray("cards").getJSONObject(0).toString())
				.put("id", "c1002").put("cardNum", "6217009876543210987").put("bankName", "建设银行").put("bankCode", "01050000")
				.put("color", "3a7bd5");
		user.getJSONArray("cards").put(second);
		MyBankCardActivity cards = open("recharge", 2);
		ListView list = cards.findViewById(R.id.mRecyclerView);
		assertTrue(rows(list).containsAll(java.util.Arrays.asList("工商银行", "建设银行", "持卡人：张三", "6217009876543210987")));
		// each card in its own colour
		View[] shown = {row(list, 0), row(list, 1)};
		for (int i = 0; i < 2; i++) {
			GradientDrawable background = (GradientDrawable) shown[i].findViewById(R.id.ll_bank_card).getBackground();
			assertEquals(Color.parseColor(i == 0 ? "#e14a4a" : "#3a7bd5"), background.getColor().getDefaultColor());
		}

		// Picking the second card for recharge closes the list, and the backend moves that card to
		// the front of the user's cards.
		row(list, 1).performClick();
		tickUntil("the change", () -> cards.isFinishing());
		assertEquals("c1002", user.getJSONArray("cards").getJSONObject(0).getString("id"));
	}

	@Test
	public void anotherCardIsAddedThroughTheBindFlow() throws Exception {
		MyBankCardActivity cards = open("AccountFrament", 1);
		cards.findViewById(R.id.rel_add_bankcard).performClick();
		// Adding a card asks for BoundBankCardActivity in its "bankcard" mode; the test then
		// builds that activity from the captured intent, since Robolectric only records the start.
		Intent toBind = started(cards, BoundBankCardActivity.class);
		assertEquals("bankcard", toBind.getStringExtra("flag"));

		BoundBankCardActivity bind = Robolectric.buildActivity(BoundBankCardActivity.class, toBind).setup().get();
		// The holder's name is already filled in from the logged-in user, so only the phone and
		// card number are typed.
		assertEquals("张三", ((TextView) bind.findViewById(R.id.tv_recharge_name)).getText().toString());
		((EditText) bind.findViewById(R.id.et_add_bankcard_phone)).setText("13800000001");
		((EditText) bind.findViewById(R.id.et_bank_card)).setText("6214831234567890");
		bind.findViewById(R.id.bt_bound_next_more).performClick();
		// The SMS code is issued by the stub server after the next click and read back from it to
		// type into the code pad.
		tickUntil("the SMS code", () -> server.lastSmsCode("13800000001") != null);
		type(R.id.tv_get_check_code, server.lastSmsCode("13800000001"));

		started(bind, SuccessActivity.class);
		// The new card is appended after the existing one, and its bank name comes from the
		// server's lookup of the typed number, not from the screen.
		assertTrue(server.requests().contains("/bind/private/verify/v3.3"));
		assertEquals(2, user.getJSONArray("cards").length());
		assertEquals("招商银行", user.getJSONArray("cards").getJSONObject(1).getString("bankName"));
	}

	@Test
	public void withNoMoneyTheCardIsUnboundByTradePassword() throws Exception {
		// A zero balance sends unbinding straight to the trade password pad instead of the photo
		// screen.
		user.put("balance", 0);
		MyBankCardActivity cards = open("AccountFrament", 1);
		cards.findViewById(R.id.tv_my_bankcard_unbind).performClick();
		// A wrong password shows its error on the pad's title and leaves the card bound; the same
		// pad then takes the right password.
		type(R.id.tv_forget_pwd, "654321");
		tickUntil("the password error", () -> "交易密码错误，请重新输入".equals(
				((TextView) showing(R.id.tv_forget_pwd).findViewById(R.id.tv_pwd_title)).getText().toString()));
		assertEquals(1, user.getJSONArray("cards").length());

		type(R.id.tv_forget_pwd, "123456");
		assertEquals("unbingBankCard", started(cards, SuccessActivity.class).getStringExtra("type"));
		assertEquals(0, user.getJSONArray("cards").length());
	}

	@Test
	public void withMoneyTheCardIsUnboundOnThreePhotosAndTheTradePassword() throws Exception {
		MyBankCardActivity cards = open("AccountFrament", 1);
		cards.findViewById(R.id.tv_my_bankcard_unbind).performClick();
		// With money on the account the unbind opens the photo screen for card c1001 and asks for
		// no password yet.
		Intent toPapers = started(cards, UploadDataBankCardActivity.class);
		assertEquals("c1001", toPapers.getStringExtra("cardid"));
		assertFalse(server.requests().contains("/member/pwd/manage/v3.3"));

		UploadDataBankCardActivity papers = Robolectric.buildActivity(UploadDataBankCardActivity.class, toPapers).setup().get();
		int[] slots = {R.id.rl_upload_data_bandcard_img2, R.id.rl_upload_data_bandcard_img3, R.id.rl_upload_data_bandcard_img4};
		for (int i = 0; i < slots.length; i++) {
			// Each slot gets its own 8x8 PNG registered under its own content URI, so the resolver
			// can open every pick.
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			Uri photo = Uri.parse("content://media/external/images/media/" + (i + 1));
			shadowOf(papers.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
			// The slot is clicked before the result is delivered, so the pick is taken as that
			// slot's photo, as a gallery result would be.
			papers.findViewById(slots[i]).performClick();
			papers.onActivityResult(UploadDataBankCardActivity.SELECT_PIC_BY_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(photo));
		}
		// With all three photos in, submit is enabled.
		assertTrue(papers.findViewById(R.id.tv_upload_data_bandcard_submit).isEnabled());
		papers.findViewById(R.id.tv_upload_data_bandcard_submit).performClick();
		type(R.id.tv_forget_pwd, "123456");

		assertEquals("unBindCardWithMoney", started(papers, SuccessActivity.class).getStringExtra("type"));
		assertTrue(server.requests().contains("/unbing/info/submit/v3.3"));
		assertEquals(0, user.getJSONArray("cards").length());
		// The card is gone while the balance stays at 10000, so unbinding with money moves none of
		// it.
		assertEquals(10000.0, user.optDouble("balance"), 0.001);
	}
}
