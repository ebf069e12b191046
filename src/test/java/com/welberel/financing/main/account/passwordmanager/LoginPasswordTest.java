/*
 * Robolectric tests of LoginPwdManagerActivity and ResetPwdActivity against a stub server where
 * MOBILE is logged in with login password 123456. `manager` opens the screen in set mode (two new
 * entries) or update mode (old, then new). `submit` fills both fields and taps submit, and
 * `errorTip` reads the inline error. The server stores the MD5 hex of the password, which the
 * assertions compare through `TradePasswordTest.md5`. The forgot flow runs two ResetPwdActivity
 * steps, phone number and then SMS code, and ends on the set screen.
 */
package com.welberel.financing.main.account.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.main.account.passwordmanager.login_pwd.LoginPwdManagerActivity;
import com.welberel.financing.main.account.passwordmanager.login_pwd.ResetPwdActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.StubServer;

/** The login password: set, update, and find again by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
	private static final String MOBILE = "13800000001";
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, MOBILE);
	}

	/**
	 * `isSetOrUpdate` true opens the set mode, where both fields are the new password. False opens
	 * the update mode, where the first field is the old password.
	 */
	private static LoginPwdManagerActivity manager(boolean set) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPwdManagerActivity.class).putExtra("isSetOrUpdate", set);
		return Robolectric.buildActivity(LoginPwdManagerActivity.class, intent).setup().get();
	}

	private static void submit(LoginPwdManagerActivity screen, String first, String second) {
		((EditText) screen.findViewById(R.id.et_login_pwd1)).setText(first);
		((EditText) screen.findViewById(R.id.et_login_pwd2)).setText(second);
		// Each submit is moved a millisecond past the last one on the main looper's clock before
		// the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		screen.findViewById(R.id.tv_submit).performClick();
		Screens.answered(screen);
	}

	private static String errorTip(android.app.Activity screen) {
		TextView tip = screen.findViewById(R.id.tv_error_tip);
		// A hidden tip returns "", so an assertion tells "no error" from any shown text.
		return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
	}

	@Test
	public void setTakesTheSamePasswordTwice() throws Exception {
		// An empty stored password makes the account count as having none, which the set mode
		// needs.
		user.put("password", "");
		LoginPwdManagerActivity screen = manager(true);
		submit(screen, "abc123", "abc124");
		assertEquals("两次输入的密码不一致", errorTip(screen));
		// The mismatch is caught on the screen. The set request never reaches the server.
		assertFalse(server.requests().contains("/member/password/set/v3.3"));

		submit(screen, "abc123", "abc123");
		assertEquals(TradePasswordTest.md5("abc123"), user.getString("password"));
		Intent success = shadowOf(screen).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("setLoginPwd", success.getStringExtra("type"));
	}

	@Test
	public void updateNeedsTheRightOldPassword() throws Exception {
		LoginPwdManagerActivity screen = manager(false);
		submit(screen, "999999", "newpass1");
		assertEquals("原登录密码错误", errorTip(screen));
		// After the refused old password, the stored hash is still that of 123456.
		assertEquals(TradePasswordTest.md5("123456"), user.getString("password"));

		submit(screen, "123456", "newpass1");
		assertEquals(TradePasswordTest.md5("newpass1"), user.getString("password"));
		assertEquals("updateLoginPwd", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void forgottenPasswordIsFoundByAnSmsCodeAndSetAnew() throws Exception {
		// The phone number saved here is the one step one compares the typed number against.
		// "13800000009" differs and is refused.
		Preference.getInstance().put("currentPhoneNum", MOBILE);
		LoginPwdManagerActivity update = manager(false);
		update.findViewById(R.id.tv_getback_pwd).performClick();
		Intent toStep1 = shadowOf(update).getNextStartedActivity();
		ResetPwdActivity step1 = Robolectric.buildActivity(ResetPwdActivity.class, toStep1).setup().get();
		EditText mobile = step1.findViewById(R.id.et_mobile);
		mobile.setText("13800000009");
		step1.findViewById(R.id.tv_commit).performClick();
		assertEquals("手机号有误！", errorTip(step1));
		mobile.setText(MOBILE);
		step1.findViewById(R.id.tv_commit).performClick();
		Screens.answered(step1);

		Intent toStep2 = shadowOf(step1).getNextStartedActivity();
		assertEquals(MOBILE, toStep2.getStringExtra("mobile"));
		ActivityController<ResetPwdActivity> step2Screen = Robolectric.buildActivity(ResetPwdActivity.class, toStep2).setup();
		ResetPwdActivity step2 = step2Screen.get();
		// the resend link comes back after the minute, also when the screen was left meanwhile
		step2Screen.pause().resume();
		// 60 seconds after the pause and resume, the resend link must be enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(step2.findViewById(R.id.tv_recive_getcode).isEnabled());
		EditText code = step2.findViewById(R.id.et_sms_code);
		// The wrong code is chosen to differ from whatever the server sent: "000001" if the sent
		// code happens to be "000000", else "000000".
		code.setText("000000".equals(server.lastSmsCode(MOBILE)) ? "000001" : "000000");
		step2.findViewById(R.id.tv_commit).performClick();
		Screens.answered(step2);
		assertEquals("验证码错误，请重新输入", errorTip(step2));
		// The retry happens a millisecond later than the refused submit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		code.setText(server.lastSmsCode(MOBILE));
		step2.findViewById(R.id.tv_commit).performClick();
		Screens.answered(step2);

		Intent toSet = shadowOf(step2).getNextStartedActivity();
		assertEquals(LoginPwdManagerActivity.class.getName(), toSet.getComponent().getClassName());
		// Both reset steps finish once the code is accepted, and the server has already cleared
		// the password, so the next screen sets a new one.
		assertTrue(step1.isFinishing() && step2.isFinishing());
		assertEquals("", user.getString("password"));
		LoginPwdManagerActivity set = Robolectric.buildActivity(LoginPwdManagerActivity.class, toSet).setup().get();
		// The set screen reached from the reset hides the "find password" link.
		assertEquals(View.GONE, set.findViewById(R.id.tv_getback_pwd).getVisibility());
		submit(set, "found123", "found123");
		assertEquals(TradePasswordTest.md5("found123"), user.getString("password"));
	}
}
