/*
 * Builds the logged-in MainActivity, switches to the account tab and checks the figures it shows
 * and the screens its rows start. The tests edit the user's JSON before opening, so the server
 * replies with those values. openAccountTab must run first in every test: it waits for the home
 * tab's request with no dialog showing, clicks the centre tab, then waits until the shown balance
 * equals the user's balance formatted with grouping and two decimals. That last wait makes later
 * assertions read the server's figures rather than a cached reply. The main field holds the
 * activity for text() and for the clicks.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.accountdetail.AccountDetailActivity;
import com.welberel.financing.global.domain.AchieveTaskEntity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.achievement.AchieveDetailActivity;
import com.welberel.financing.main.account.more.MoreActivity;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerActivity;
import com.welberel.financing.main.account.trandrecord.TradeRecorderActivity;
import com.welberel.financing.main.account.liquid.LiquidActivity;
import com.welberel.financing.main.account.rankcard.MyBankCardActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import backend.StubServer;

/**
 * The account tab inside the logged-in main screen: the user's balance and greeting, and the rows
 * that open each account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
	private StubServer server;
	private JSONObject user;
	/**
	 * Set only by openAccountTab, so text() and the clicks work only after it has run.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/** Opens the tab and waits for the server's figures (a cached reply may show first). */
	private View openAccountTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the home tab's figures first, as the home shows them before the user switches tabs
		Backend.idleUntil("the home tab", () -> server.requests().contains("/member/home/v3.3")
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// The centre radio button selects the account tab, and idle() runs the work the switch
		// posted.
		main.findViewById(R.id.radio_main_center).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The root of any view in the tab stands for the whole tab that is returned.
		View tab = main.findViewById(R.id.tv_account_money).getRootView();
		// The balance is formatted with grouping and two decimals; for example 12345.6 gives
		// 12,345.60, the text the first test asserts.
		String balance = String.format("%,.2f", user.optDouble("balance"));
		Backend.idleUntil("the account figures", () -> server.requests().contains("/member/account/v3.3")
				&& balance.equals(text(R.id.tv_account_money)));
		return tab;
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBalanceGreetingAndLevelFromTheUsersState() throws Exception {
		// Set before opening, so the account reply carries this balance.
		user.put("balance", 12345.6);
		openAccountTab();

		assertEquals("12,345.60", text(R.id.tv_account_money));
		// The expected greeting comes from the same helper with the current hour, so the test
		// holds at any time of day.
		String greeting = CommonUtil.getGreeting(main, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		assertEquals(greeting + "张三", text(R.id.tv_account_name));
		assertEquals("V2", text(R.id.tv_level));
	}

	@Test
	public void rowsOpenTheirAccountScreens() {
		openAccountTab();
		// rows and screens are parallel arrays: clicking the i-th row must start the i-th screen,
		// and getNextStartedActivity takes each intent off the queue so the next turn sees only
		// its own.
		int[] rows = {R.id.ll_tradeRecoder, R.id.ll_passwordManager, R.id.ll_more, R.id.image_right_rel, R.id.im_account_touxiang};
		Class<?>[] screens = {TradeRecorderActivity.class, PasswordManagerActivity.class, MoreActivity.class,
				AccountDetailActivity.class, AchieveActivity.class};
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// The More row also passes the account reply on as accountInfo.
		main.findViewById(R.id.ll_more).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().hasExtra("accountInfo"));
	}

	@Test
	public void moneyRowsOpenTheirScreensOnceTheDepositoryAccountHasACard() {
		openAccountTab();
		int[] rows = {R.id.ll_recharge, R.id.ll_liquid, R.id.ll_bankCard};
		Class<?>[] screens = {RechargeActivity.class, LiquidActivity.class, MyBankCardActivity.class};
		for (int i = 0; i < rows.length; i++) {
			// The clock moves 1 ms before each tap so that no two taps happen at the same instant.
			// These rows start their screen asynchronously, so the intent is polled for.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			main.findViewById(rows[i]).performClick();
			Intent[] next = new Intent[1];
			// The assignment inside the condition keeps the intent it has just checked for null.
			Backend.idleUntil("the screen for row " + i, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
			assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
		}
	}

	@Test
	public void withoutACardTheRowsPromptToOpenTheDepositoryAccount() throws Exception {
		// An empty card list and an empty depository account give the case where no account has
		// been opened.
		user.put("cards", new org.json.JSONArray()).put("depositoryAccount", "");
		openAccountTab();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		main.findViewById(R.id.ll_recharge).performClick();
		Dialog prompt = AccountScreens.dialogSaying("为了您的资金安全，请先开通资金存管账户");
		// Agreeing to the prompt starts bank-card binding, with flag recharge telling it which row
		// asked.
		prompt.findViewById(R.id.alert_dialog_yes).performClick();
		Intent toOpen = shadowOf(main).getNextStartedActivity();
		assertEquals(BoundBankCardActivity.class.getName(), toOpen.getComponent().getClassName());
		assertEquals("recharge", toOpen.getStringExtra("flag"));

		// With a depository account but still no card, the liquid row asks for a card instead of
		// opening its screen.
		user.put("depositoryAccount", "DA202600001001");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		main.findViewById(R.id.ll_liquid).performClick();
		AccountScreens.dialogSaying("如需交易,请先绑定1张银行卡至存管账户");
	}

	@Test
	public void aFinishedTaskIsAnnouncedAndOpensItsDetail() throws Exception {
		// Marking t2 as the new task makes the tab announce it in a popup when it opens; the
		// popup's tv_show opens the detail screen with the task as the serializable data extra.
		user.getJSONObject("achieve").put("newTask", "t2");
		openAccountTab();
		android.widget.PopupWindow announced = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("绑定一张银行卡", ((TextView) announced.getContentView().findViewById(R.id.tv_desc)).getText().toString());
		announced.getContentView().findViewById(R.id.tv_show).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(AchieveDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("t2", ((AchieveTaskEntity) detail.getSerializableExtra("data")).getId());
	}
}
