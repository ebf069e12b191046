/*
 * Robolectric tests of the trade-password screens against a stub server whose user has trade
 * password 123456, stored as its MD5 hex. Entry goes through the screen's on-screen keypad dialog,
 * read from the private `keyboardDialog` field. The tip text in `tv_modify_password` tells which
 * entry is expected. SetTradePasswordActivity takes the password twice and returns it to its
 * caller. ModifyPasswordActivity checks the old one on the server first, and ResetPasswordActivity
 * and FindPasswordActivity clear it. The server's answers to a wrong, unset and locked check, and
 * the photo upload for the find flow, are covered as well.
 */
package com.welberel.financing.main.account.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.DefinPhotoActivity_bak;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.FindPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward.ResetPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword.ModifyPasswordActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.StubServer;

/** The trade password: set twice on the keypad, modify after the old one is checked, reset. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	static String md5(String text) throws Exception {
		// Signum 1 makes the digest a non-negative number, and `%032x` pads it to 32 hex digits,
		// so a hash with leading zero bytes keeps its full width. LoginPasswordTest uses this too.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	private static Dialog keypad(AppActivity screen) {
		// The field is read anew on each call because a screen can replace its keypad with a new
		// dialog, as the unset-password case shows.
		return ReflectionHelpers.getField(screen, "keyboardDialog");
	}

	private static String tip(AppActivity screen) {
		return ((TextView) screen.findViewById(R.id.tv_modify_password)).getText().toString();
	}

	private static void nextInstant() {
		// This advances the main looper's clock by one millisecond, so the next keypad entry comes
		// at a later instant than the one before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
	}

	private SetTradePasswordActivity setScreen(String fromWhere) {
		// `fromWhere` names the caller. The screen returns it as `backResult` in the result
		// intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTradePasswordActivity.class).putExtra("fromWhere", fromWhere);
		return Robolectric.buildActivity(SetTradePasswordActivity.class, intent).setup().get();
	}

	@Test
	public void setTwiceOnTheKeypadSavesItAndHandsItBackToTheCaller() throws Exception {
		user.put("tradePassword", "");
		SetTradePasswordActivity screen = setScreen("RechargeActivity");
		Screens.type(keypad(screen), "135790");
		// The first six digits move the tip to the second-entry prompt.
		assertEquals("请再次输入密码", tip(screen));
		Screens.type(keypad(screen), "135790");
		Screens.answered(screen);

		assertEquals(md5("135790"), user.getString("tradePassword"));
		ShadowActivity shadow = shadowOf(screen);
		// A matching second entry gives result code 1. The result carries the caller's name back
		// and the password as `secondpwd`.
		assertEquals(1, shadow.getResultCode());
		assertEquals("RechargeActivity", shadow.getResultIntent().getStringExtra("backResult"));
		assertEquals("135790", shadow.getResultIntent().getStringExtra("secondpwd"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void everyCallerGetsItsOwnResultBack() throws Exception {
		// This maps each `fromWhere` to the `backResult` expected back. The LinkedHashMap keeps
		// the callers in insertion order, so failures come in a fixed order.
		Map<String, String> backResults = new LinkedHashMap<>();
		backResults.put("RechargeActivity", "RechargeActivity");
		backResults.put("BoundBankCardActivity", "BoundBankCardActivity");
		backResults.put("LiquidActivity", "LiquidActivity");
		backResults.put("InvestInformationActivity", "InvestInformationActivity");
		backResults.put("TransferSetActivity", "TransferSetActivity");
		backResults.put("RedeemActivity", "RedeemActivity");
		backResults.put("MyBankCardActivity", "MyBankCardActivity");
		backResults.put("PasswordManagerActivity", "PasswordManagerActivity");
		for (Map.Entry<String, String> caller : backResults.entrySet()) {
			// The previous pass set a password, so it is cleared again before each caller.
			user.put("tradePassword", "");
			nextInstant();
			SetTradePasswordActivity screen = setScreen(caller.getKey());
			Screens.type(keypad(screen), "246810");
			Screens.type(keypad(screen), "246810");
			Screens.answered(screen);
			Intent result = shadowOf(screen).getResultIntent();
			assertEquals(caller.getKey(), caller.getValue(), result.getStringExtra("backResult"));
			// Only the password manager caller is not checked for `secondpwd`.
			if (!"PasswordManagerActivity".equals(caller.getKey())) {
				assertEquals(caller.getKey(), "246810", result.getStringExtra("secondpwd"));
			}
		}
	}

	@Test
	public void theTwoEntriesMustMatch() throws Exception {
		user.put("tradePassword", "");
		SetTradePasswordActivity set = setScreen("PasswordManagerActivity");
		Screens.type(keypad(set), "111111");
		Screens.type(keypad(set), "222222");
		// After a mismatch the dialog shows, the tip returns to the first prompt, and nothing is
		// stored or sent.
		assertTrue(Screens.anyDialogSaying("两次密码不一致，请重新输入").isShowing());
		assertEquals("请输入密码", tip(set));
		assertEquals("", user.getString("tradePassword"));
		assertFalse(server.requests().contains("/member/tradepazz/set/v3.3"));

		// The old password is restored so that the modify screen's server check passes.
		user.put("tradePassword", md5("123456"));
		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		Screens.type(keypad(modify), "123456");
		Screens.answered(modify);
		Screens.type(keypad(modify), "333333");
		Screens.type(keypad(modify), "444444");
		Screens.anyDialogSaying("两次密码不一致，请重新输入");
		// After a mismatch of the two new entries, the modify screen starts over from the old
		// password, and the stored hash is unchanged.
		assertEquals("输入旧密码", tip(modify));
		assertEquals(md5("123456"), user.getString("tradePassword"));
	}

	@Test
	public void modifyChecksTheOldPasswordThenTakesTheNewOneTwice() throws Exception {
		// The logged-in user's trade password is 123456, which the first check accepts.
		ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		assertEquals("输入旧密码", tip(screen));
		Screens.type(keypad(screen), "123456");
		Screens.answered(screen);
		// Once the server accepts the old password, the tip asks for the new one.
		assertEquals("请输入新密码", tip(screen));
		nextInstant();
		Screens.type(keypad(screen), "654321");
		assertEquals("再次输入新密码", tip(screen));
		Screens.type(keypad(screen), "654321");
		Screens.answered(screen);

		assertEquals(md5("654321"), user.getString("tradePassword"));
		Intent success = shadowOf(screen).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("modifyPassword", success.getStringExtra("type"));
	}

	@Test
	public void checkAnswersWrongNotSetAndLocked() throws Exception {
		// 1003: a wrong old password; the tip says how many tries are left, in red
		ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		Screens.type(keypad(screen), "111111");
		Screens.answered(screen);
		assertEquals("交易密码错误，您还可以输入2次", tip(screen));
		// The failure tip is drawn in pure red.
		assertEquals(Color.parseColor("#FF0000"), ((TextView) screen.findViewById(R.id.tv_modify_password)).getCurrentTextColor());
		nextInstant();
		Screens.type(keypad(screen), "222222");
		Screens.answered(screen);
		assertEquals("交易密码错误，您还可以输入1次", tip(screen));

		// 1006: the third wrong one locks the check, which a dialog says
		nextInstant();
		// The third wrong entry brings the lock dialog instead of a tip. The screen returns to
		// asking for the old password, and the modify request is never sent.
		Screens.type(keypad(screen), "333333");
		Screens.anyDialogSaying("交易密码错误次数过多，已被锁定，请找回交易密码");
		assertEquals("输入旧密码", tip(screen));
		assertFalse(server.requests().contains("/member/tradepazz/modify/v3.3"));

		// 1005: none is set; the old password is asked again on a fresh keypad
		user.put("tradePassword", "").put("tradePasswordFailures", 0);
		ModifyPasswordActivity unset = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		Dialog first = keypad(unset);
		Screens.type(first, "123456");
		Screens.answered(unset);
		assertEquals("输入旧密码", tip(unset));
		// The entry field is emptied and a different keypad instance is showing, ready for a fresh
		// entry.
		assertEquals("", ((TextView) unset.findViewById(R.id.et_modify_password)).getText().toString());
		assertNotSame(first, keypad(unset));
		assertTrue(keypad(unset).isShowing());
	}

	@Test
	public void resetClearsTheTradePasswordToBeSetAnew() throws Exception {
		ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		// A single tap on reset clears the stored password. No keypad entry is involved.
		screen.findViewById(R.id.tv_reset_password).performClick();
		Screens.answered(screen);

		assertEquals("", user.getString("tradePassword"));
		Intent success = shadowOf(screen).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("resetPassword", success.getStringExtra("type"));
	}

	/** Taps a photo row, then the popup's shoot button: the camera screen it opens, for a result. */
	private static Intent shoot(FindPasswordActivity find, int row) {
		// The row opens a popup, and its `tv_ps` button starts the camera screen for that photo.
		find.findViewById(row).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.tv_ps).performClick();
		return shadowOf(find).getNextStartedActivity();
	}

	@Test
	public void findByIdPhotosUploadsBothAndClearsTheTradePassword() throws Exception {
		// External storage is reported mounted before the screen opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		// A commit before any photo is taken sends no reset request.
		find.findViewById(R.id.bt_find_password_commit).performClick();
		assertFalse(server.requests().contains("/member/tradepazz/reset/v3.3"));

		// the hand-held photo: the system camera writes it where the screen asked
		Intent camera = shoot(find, R.id.ll_zhmm_shouchi);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The screen chose the output file and passed it as EXTRA_OUTPUT. The test writes a 60x40
		// JPEG at quality 80 there, then returns RESULT_OK with no data intent, as the system
		// camera does when given an output.
		File handHeld = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(handHeld)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(find).receiveResult(camera, Activity.RESULT_OK, null);
		// `re_xiangji` becomes visible once the hand-held photo is accepted.
		assertEquals(View.VISIBLE, find.findViewById(R.id.re_xiangji).getVisibility());

		// the card photo: the app's own camera screen (on the phone's back camera) takes a preview frame
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		// A back camera with orientation 90 is registered as camera 0, so the app's camera screen
		// has a camera to open.
		ShadowCamera.addCameraInfo(0, back);
		Intent cardCamera = shoot(find, R.id.ll_zhmm_paishe);
		assertEquals(DefinPhotoActivity_bak.class.getName(), cardCamera.getComponent().getClassName());
		DefinPhotoActivity_bak shot = Robolectric.buildActivity(DefinPhotoActivity_bak.class, cardCamera).setup().get();
		// The preview surface's creation callback is invoked directly so the preview starts before
		// the shutter is tapped.
		shot.surfaceCreated(((SurfaceView) shot.findViewById(R.id.capture_preview)).getHolder());
		shot.findViewById(R.id.photo).performClick();
		assertTrue(shot.isFinishing());
		// The camera screen's result code and intent are relayed to the find screen by hand.
		shadowOf(find).receiveResult(cardCamera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
		// `re_card_in` is hidden once the card photo is in.
		assertEquals(View.GONE, find.findViewById(R.id.re_card_in).getVisibility());

		find.findViewById(R.id.bt_find_password_commit).performClick();
		// The commit goes to the server, so the test waits until the result screen has been
		// started.
		Backend.idleUntil("the result screen", () -> shadowOf(find).peekNextStartedActivity() != null);
		Intent result = shadowOf(find).getNextStartedActivity();
		assertEquals(SuccessOtherActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("findPwd", result.getStringExtra("type"));
		// The server recorded the reset application. The result screen shows the same `applyTime`,
		// and the trade password is cleared.
		JSONObject request = user.getJSONArray("tradePasswordResets").getJSONObject(0);
		assertEquals(request.getString("applyTime"), result.getStringExtra("applyTime"));
		assertEquals("", user.getString("tradePassword"));
	}
}
