/*
 * Robolectric tests of PasswordManagerActivity against a stub server. `open` builds the screen and
 * waits for the server's answer, because the labels and the visible rows depend on which passwords
 * the user has set. `click` taps a row and returns the intent it started. The tests read the
 * labels through the activity's fields. They check the screen each row starts, the extras it
 * passes, and the gesture switch's effect on the `handPassword` preference.
 */
package com.welberel.financing.main.account.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.main.account.passwordmanager.gusterpassword.GestureEditActivity;
import com.welberel.financing.main.account.passwordmanager.login_pwd.LoginPwdManagerActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.FindPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.ResetPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword.ModifyPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;
import com.welberel.financing.view.UISwitchButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** The password manager shows which passwords the server says are set, and opens each flow. */
@RunWith(RobolectricTestRunner.class)
public class PasswordManagerTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	private PasswordManagerActivity open() {
		PasswordManagerActivity manager = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
		Screens.answered(manager);
		return manager;
	}

	private Intent click(PasswordManagerActivity manager, int id) {
		manager.findViewById(id).performClick();
		// This returns null if the tap started nothing.
		return shadowOf(manager).getNextStartedActivity();
	}

	@Test
	public void bothPasswordsSetOfferModifyAndFindOrReset() {
		PasswordManagerActivity manager = open();
		// With both passwords set, the trade and login rows offer to modify.
		assertEquals("修改交易密码", manager.sz_xgmm.getText().toString());
		assertEquals("修改登录密码", manager.tvLoginPwd.getText().toString());
		assertEquals(View.VISIBLE, manager.rel_password_manager_retire.getVisibility());

		assertEquals(ModifyPasswordActivity.class.getName(), click(manager, R.id.rel_password_manager_modify).getComponent().getClassName());
		Intent login = click(manager, R.id.rl_login_password_manager);
		assertEquals(LoginPwdManagerActivity.class.getName(), login.getComponent().getClassName());
		// The default passed is true, so false here proves the screen sent `isSetOrUpdate` false
		// (update mode).
		assertFalse(login.getBooleanExtra("isSetOrUpdate", true));
		// no ID card on file: the trade password is reset; with one, it is found by ID photos
		assertEquals(ResetPasswordActivity.class.getName(), click(manager, R.id.rel_password_manager_retire).getComponent().getClassName());
		// The card code is read when the screen opens, so a fresh screen is built after saving it.
		Preference.getInstance().put("cardCode", "110101199003071234");
		PasswordManagerActivity withCard = open();
		assertEquals(FindPasswordActivity.class.getName(), click(withCard, R.id.rel_password_manager_retire).getComponent().getClassName());
	}

	@Test
	public void passwordsNotSetOfferSettingThem() throws Exception {
		// Empty stored values make the server report both passwords as not set.
		user.put("tradePassword", "").put("password", "");
		PasswordManagerActivity manager = open();
		assertEquals("设置交易密码", manager.sz_xgmm.getText().toString());
		assertEquals("设置登录密码", manager.tvLoginPwd.getText().toString());
		// The find/reset row is hidden while no trade password exists.
		assertEquals(View.GONE, manager.rel_password_manager_retire.getVisibility());

		Intent set = click(manager, R.id.rel_password_manager_modify);
		assertEquals(SetTradePasswordActivity.class.getName(), set.getComponent().getClassName());
		// The set screen is told its caller through `fromWhere`. It echoes this back as
		// `backResult`, as TradePasswordTest shows.
		assertEquals("PasswordManagerActivity", set.getStringExtra("fromWhere"));
		// The default passed is false, so true proves set mode was requested.
		assertTrue(click(manager, R.id.rl_login_password_manager).getBooleanExtra("isSetOrUpdate", false));
	}

	@Test
	public void gestureSwitchOpensTheGestureSetupAndTurnsTheLockOff() {
		PasswordManagerActivity manager = open();
		UISwitchButton gesture = manager.findViewById(R.id.hand_password);
		// Turning the switch on starts the gesture setup screen.
		gesture.setChecked(true);
		assertEquals(GestureEditActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

		Preference.getInstance().put("handPassword", true);
		gesture.setChecked(false);
		// The lookup default is true, so reading false proves the screen wrote false when the
		// switch was turned off.
		assertFalse((Boolean) Preference.getInstance().get("handPassword", true));
	}
}
