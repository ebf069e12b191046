/*
 * Drives registration screen by screen against the StubServer that setUp resets to its seed.
 * checked types a mobile into RegistActivity and taps the register button. The server's answer
 * then decides the next step: either a confirmation dialog that names the mobile and leads to
 * CommitActivity, or an already-registered dialog that closes the screen. CommitActivity takes the
 * SMS code the server recorded and, on success, starts MainActivity and leaves the new user's uid
 * and ticket in Preference. Because every test gets a freshly seeded server, a mobile registered
 * in one test is free again in the next.
 */
package com.welberel.financing.regist;

import static com.welberel.financing.testing.Screens.dialogSaying;
import static com.welberel.financing.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** Registering through RegistActivity and CommitActivity against the stand-in, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * A mobile the seeded server has no user for, so registering it succeeds; "13800000001", used
	 * below, is the one it already holds.
	 */
	private static final String NEW_MOBILE = "13900000009";
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	/**
	 * tap asserts the button is enabled and moves the clock 1 ms, so the check request and any
	 * request sent after its answer do not share their "r".
	 */
	private RegistActivity checked(String mobile) {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		regist.et_register_mobile.setText(mobile);
		tap(regist.tv_register);
		return regist;
	}

	@Test
	public void registeringAFreeMobileAddsTheUserLogsInAndOpensTheMainScreen() throws Exception {
		RegistActivity regist = checked(NEW_MOBILE);
		tap(dialogSaying("短信验证码将发送至" + NEW_MOBILE).findViewById(R.id.alert_dialog_yes));
		// CommitActivity is started only after the server answers the SMS request, so the looper
		// runs until a start is pending; peek leaves it queued for getNextStartedActivity on the
		// next line.
		Backend.idleUntil("the code screen", () -> shadowOf(regist).peekNextStartedActivity() != null);
		Intent toCommit = shadowOf(regist).getNextStartedActivity();
		assertEquals(CommitActivity.class.getName(), toCommit.getComponent().getClassName());

		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class, toCommit).setup().get();
		// The mobile is shown in groups of 3, 4 and 4 joined by dashes: "13900000009" becomes
		// "139-0000-0009".
		assertEquals("139-0000-0009", commit.tv_register_phone.getText().toString());
		// The code is read from the server's record of the SMS it sent to this mobile, so the test
		// never depends on the code's value.
		commit.et_commit_mobile.setText(server.lastSmsCode(NEW_MOBILE));
		tap(commit.tv_commit);
		Backend.idleUntil("the main screen", () -> shadowOf(commit).peekNextStartedActivity() != null);

		Intent main = shadowOf(commit).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("isShowNotification", false));
		assertTrue(commit.isFinishing());
		JSONObject user = server.userByMobile(NEW_MOBILE);
		// uid and ticket must equal those the server stored for the new user, which shows
		// registration also logged the user in.
		assertEquals(user.getString("uid"), Preference.getInstance().get("uid", ""));
		assertEquals(user.getString("ticket"), Preference.getInstance().get("ticket", ""));
	}

	@Test
	public void aRegisteredMobileIsOfferedTheLoginAndGetsNoCode() {
		RegistActivity regist = checked("13800000001");
		// Confirming the already-registered dialog finishes RegistActivity, and no SMS was sent,
		// so the server holds no code for the mobile.
		tap(dialogSaying("该手机号已注册，请重新输入或直接登录").findViewById(R.id.alert_dialog_yes));

		assertTrue(regist.isFinishing());
		assertNull(server.lastSmsCode("13800000001"));
	}

	@Test
	public void aMalformedMobileOrAWrongCodeRegistersNobody() {
		// Ten digits starting with 2 are rejected locally with a toast, before any request reaches
		// the server.
		RegistActivity regist = checked("2390000000");
		assertEquals(regist.getString(R.string.phone_isNotFormt), ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests().isEmpty());

		// The SMS is sent straight on the server, so CommitActivity can be opened with only the
		// "phoneRegister" extra, without going through RegistActivity.
		server.sendSms(NEW_MOBILE);
		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class,
				new Intent().putExtra("phoneRegister", NEW_MOBILE)).setup().get();
		// Always types a code different from the one sent: "111111" if the sent code is "000000",
		// otherwise "000000".
		commit.et_commit_mobile.setText("000000".equals(server.lastSmsCode(NEW_MOBILE)) ? "111111" : "000000");
		tap(commit.tv_commit);
		// The return value is unused; the wait itself is the check, and it fails after 10 s if the
		// wrong-code dialog never shows.
		dialogSaying("验证码错误，请重新输入");
		assertNull(server.userByMobile(NEW_MOBILE));
		assertEquals("", Preference.getInstance().get("ticket", ""));
	}

	@Test
	public void theAgreementLinkOpensTheAgreement() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// performClick rather than tap: no request follows, so the clock need not move.
		regist.tv_register_agreement.performClick();

		Intent agreement = shadowOf(regist).getNextStartedActivity();
		assertEquals(AgreementWebActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("http://apps.lender.example/helpcenter/signup.html", agreement.getStringExtra("url_content"));
	}
}
