/*
 * Drives LoginActivity through both of its pages against StubServer: page 0 logs in with an SMS
 * code, page 1 with mobile and password, and convenientBanner's current item tells which is shown.
 * Helpers open the screen and let its posted work run, request a code and wait for the countdown,
 * and wait until the login finishes or starts a screen. The tests cover where a success leads and
 * what it stores, the mode remembered in loginType, and the format check on mobiles. They also
 * cover wrong codes, the password failure count with its captcha and lock, and accounts with no
 * password.
 */
package com.welberel.financing.login;

import static com.welberel.financing.testing.Screens.dialogSaying;
import static com.welberel.financing.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.IdentifyCode;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;

/**
 * Logging in on the two pages of LoginActivity (SMS code and password) against the stand-in, and
 * the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String MOBILE = "13800000001";
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	static LoginActivity open(Intent intent) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// Idling after setup lets whatever creation posted to the main looper run before a test
		// reads or types into the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	private void smsCodeTo(LoginActivity login, String mobile) {
		login.smsMobileInput.setText(mobile);
		tap(login.getCodeButton);
		// Waiting for the countdown as well as the server's record makes sure the app has handled
		// the answer, not just that StubServer sent a code. The countdown label ends in s.
		Backend.idleUntil("the code", () -> server.lastSmsCode(mobile) != null && login.getCodeButton.getText().toString().endsWith("s"));
	}

	private Intent startedBy(LoginActivity login) {
		// Returns the next started screen, or null when the login only finished, as it does when
		// opened from the transfer area.
		Backend.idleUntil("the login", () -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void smsLoginFetchesACidSendsACodeAndOpensTheMainScreen() throws Exception {
		LoginActivity login = open(new Intent());
		// With no loginType stored, the screen opens on the SMS page.
		assertEquals(0, login.convenientBanner.getCurrentItem());

		smsCodeTo(login, MOBILE);
		// The code button stays disabled while its countdown runs.
		assertFalse(login.getCodeButton.isEnabled());
		login.smsCodeInput.setText(server.lastSmsCode(MOBILE));
		tap(login.smsLoginButton);

		Intent main = startedBy(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(login.isFinishing());
		JSONObject user = server.userByMobile(MOBILE);
		assertEquals("1001", Preference.getInstance().get("uid", ""));
		assertEquals(user.getString("ticket"), Preference.getInstance().get("ticket", ""));
		// After the login, uid, ticket and cardCode in Preference hold the server's values for
		// this user, the last taken from its idCard.
		assertEquals(user.getString("idCard"), Preference.getInstance().get("cardCode", ""));
		// No cid was stored, so a startup request to fetch one goes out before the code request.
		// The cid stored afterwards no longer reads as the -1 default.
		assertTrue(server.requests().indexOf("/common/startup/v3.3") < server.requests().indexOf("/login/code/v3.3"));
		assertFalse("-1".equals(Preference.getInstance().get("cid", "-1")));
		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_red_point).getVisibility());
	}

	@Test
	public void passwordLoginOnTheRememberedPageOpensTheMainScreen() throws Exception {
		// Storing loginType as false opens the screen on the password page, with the switch label
		// offering the code mode.
		Preference.getInstance().put("loginType", false);
		LoginActivity login = open(new Intent());
		assertEquals(1, login.convenientBanner.getCurrentItem());
		assertEquals("验证码登录", login.tvloginChange.getText().toString());

		login.pwdMobileInput.setText(MOBILE);
		login.passwordInput.setText("123456");
		tap(login.pwdLoginButton);

		Intent main = startedBy(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(server.userByMobile(MOBILE).getString("ticket"), Preference.getInstance().get("ticket", ""));
		// A password login keeps loginType at false, so the next opening returns to this page.
		assertEquals(false, Preference.getInstance().get("loginType", true));
	}

	@Test
	public void switchingPagesCarriesTheMobileAndTheModeUsedIsRemembered() {
		LoginActivity login = open(new Intent());
		login.smsMobileInput.setText(MOBILE);
		// Each switch copies the mobile typed on the page being left into the other page's field,
		// in both directions.
		tap(login.tvloginChange);
		assertEquals(1, login.convenientBanner.getCurrentItem());
		assertEquals(MOBILE, login.pwdMobileInput.getText().toString());

		login.pwdMobileInput.setText("13800000002");
		tap(login.tvloginChange);
		assertEquals(0, login.convenientBanner.getCurrentItem());
		assertEquals("13800000002", login.smsMobileInput.getText().toString());
		// Back on the SMS page, the switch label offers the password mode, the reverse of what
		// page 1 shows.
		assertEquals("密码登录", login.tvloginChange.getText().toString());

		tap(login.tvloginChange);
		login.passwordInput.setText("123456");
		login.pwdMobileInput.setText(MOBILE);
		tap(login.pwdLoginButton);
		startedBy(login);
		// The mode used for the successful login is stored, so a fresh screen opens on page 1.
		assertEquals(1, open(new Intent()).convenientBanner.getCurrentItem());
	}

	@Test
	public void loginFromTheTransferAreaReturnsThere() {
		Preference.getInstance().put("loginType", false);
		// Opened with from set to TransferListActivity, a successful login finishes without
		// starting MainActivity, leaving the caller in front.
		LoginActivity login = open(new Intent().putExtra("from", "TransferListActivity"));
		login.pwdMobileInput.setText(MOBILE);
		login.passwordInput.setText("123456");
		tap(login.pwdLoginButton);

		assertNull(startedBy(login));
		assertTrue(login.isFinishing());
		assertEquals("1001", Preference.getInstance().get("uid", ""));
	}

	@Test
	public void aMalformedMobileGetsNoCode() {
		LoginActivity login = open(new Intent());
		// A mobile starting with 2 fails the format check.
		login.smsMobileInput.setText("23800000001");
		tap(login.getCodeButton);

		dialogSaying(login.getString(R.string.phone_isNotFormt));
		// Not even the startup request went out, so the format check comes before any network
		// call.
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void aWrongCodeIsRefusedAndLogsNobodyIn() {
		LoginActivity login = open(new Intent());
		smsCodeTo(login, MOBILE);
		// Picks whichever of two fixed codes differs from the one sent, so the entry is always
		// wrong.
		login.smsCodeInput.setText("000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000");
		tap(login.smsLoginButton);

		dialogSaying("验证码错误，请重新输入");
		// After the refusal, the code button's label changes to the text for requesting a new
		// code.
		assertEquals("重新获取", login.getCodeButton.getText().toString());
		assertEquals("", Preference.getInstance().get("ticket", ""));
		assertEquals("", Preference.getInstance().get("currentPhoneNum", ""));
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordsBringTheCaptchaThenTheLockWhichOnlyAnSmsLoginLifts() {
		Preference.getInstance().put("loginType", false);
		LoginActivity login = open(new Intent());
		login.pwdMobileInput.setText(MOBILE);
		login.passwordInput.setText("654321");
		// Each failure n reports 5 - n tries left: 4 after the first and 3 after the second, with
		// no captcha shown yet.
		for (int failure = 1; failure <= 2; failure++) {
			tap(login.pwdLoginButton);
			dialogSaying("密码错误，您还可以尝试" + (5 - failure) + "次").dismiss();
			assertEquals(View.GONE, login.identifyCodeLayout.getVisibility());
		}
		// The third failure reports 2 tries left and shows the captcha field, which every later
		// attempt here fills.
		tap(login.pwdLoginButton);
		dialogSaying("密码错误，您还可以尝试2次").dismiss();
		assertEquals(View.VISIBLE, login.identifyCodeLayout.getVisibility());

		// The expected captcha is read from the field named code in the IdentifyCode singleton,
		// since only the drawn picture shows it on screen.
		String captcha = ReflectionHelpers.getField(IdentifyCode.getInstance(), "code");
		login.captchaInput.setText("x");
		tap(login.pwdLoginButton);
		dialogSaying("图形验证码错误").dismiss();
		// A wrong captcha is refused before the password is checked, so the server's count stays
		// at 3.
		assertEquals(3, server.userByMobile(MOBILE).optInt("loginFailures"));

		login.captchaInput.setText(captcha);
		tap(login.pwdLoginButton);
		dialogSaying("密码错误，您还可以尝试1次").dismiss();
		captcha = ReflectionHelpers.getField(IdentifyCode.getInstance(), "code");
		login.captchaInput.setText(captcha);
		tap(login.pwdLoginButton);
		// The fifth failure locks the account and hides the captcha field again.
		dialogSaying("密码错误次数过多，账户已锁定，请使用验证码登录").dismiss();
		assertEquals(View.GONE, login.identifyCodeLayout.getVisibility());

		login.passwordInput.setText("123456");
		tap(login.pwdLoginButton);
		// Once locked, even the right password is refused and no ticket is stored.
		dialogSaying("密码错误次数过多，账户已锁定，请使用验证码登录");
		assertEquals("", Preference.getInstance().get("ticket", ""));

		// The cancel button of the lock dialog moves to the SMS page and carries the mobile over.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel).performClick();
		assertEquals(0, login.convenientBanner.getCurrentItem());
		assertEquals(MOBILE, login.smsMobileInput.getText().toString());
		smsCodeTo(login, MOBILE);
		login.smsCodeInput.setText(server.lastSmsCode(MOBILE));
		tap(login.smsLoginButton);
		startedBy(login);
		// A successful SMS login resets the server's failure count to 0, lifting the lock.
		assertEquals(0, server.userByMobile(MOBILE).optInt("loginFailures"));
	}

	@Test
	public void anAccountWithoutPasswordIsToldToUseTheCode() throws Exception {
		// An empty password on the server's record marks an account that has none set.
		server.userByMobile(MOBILE).put("password", "");
		Preference.getInstance().put("loginType", false);
		LoginActivity login = open(new Intent());
		login.pwdMobileInput.setText(MOBILE);
		login.passwordInput.setText("123456");
		tap(login.pwdLoginButton);

		Dialog told = dialogSaying("您还未设置登录密码，请使用验证码登录");
		// Only the confirm button shows, so the dialog offers no other choice.
		assertEquals(View.GONE, told.findViewById(R.id.alert_dialog_cancel).getVisibility());
		assertEquals("", Preference.getInstance().get("ticket", ""));
	}
}
