/*
 * Drives the personal-details screen under Robolectric against a StubServer: each test logs a user
 * in, builds the screen from an account reply made from that user's JSON, then clicks through the
 * views and checks the text shown, the intents started and the server's state. The user JSON
 * returned by Backend.logIn is read again after requests, and the tests expect it to show what the
 * server changed. Screens started for a result are answered by hand with receiveResult, so each
 * screen's output is fed into the next step in the order the app expects.
 */
package com.welberel.financing.main.account;

import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.main.account.accountdetail.AccountDetailActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;

/** Personal details: the masked figures, the head picture, the address and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {
	/**
	 * A new server for every test; its requests() list of paths is what the idleUntil conditions
	 * poll.
	 */
	private StubServer server;
	/**
	 * The logged-in user's JSON: account() copies its name, ID card and mobile, and later
	 * assertions read the fields the server writes back into it.
	 */
	private JSONObject user;

	/**
	 * Runs before each test, so every test starts with a fresh server and a logged-in session.
	 */
	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/** The screen as the account tab opens it, with the account reply for the user. */
	private AccountDetailActivity open(JSONObject account) {
		// The screen reads an AccountInfo under the key accountInfo; the component is set
		// afterwards with setClass because the Intent is built empty.
		Intent intent = new Intent().putExtra("accountInfo", new AccountInfo(account));
		// setup() runs the screen through create, start, resume and visible, so the views are
		// filled before get() returns.
		return Robolectric.buildActivity(AccountDetailActivity.class, intent.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), AccountDetailActivity.class)).setup().get();
	}

	/**
	 * address and imgPath are left empty so the screen shows its unfilled state; the unverified
	 * case also blanks name and idCard on top of this.
	 */
	private JSONObject account() throws Exception {
		return new JSONObject().put("name", user.getString("realName")).put("idCard", user.getString("idCard"))
				.put("phone", user.getString("mobile")).put("address", "").put("imgPath", "");
	}

	@Test
	public void showsTheIdCardAndMobileMaskedAndSendsTheUnverifiedToOpenAnAccount() throws Exception {
		AccountDetailActivity detail = open(account());
		// The ID card keeps six leading and four trailing characters with stars between; the
		// mobile below keeps three and four.
		assertEquals("110101******1234", text(detail, R.id.tv_id_card));
		assertEquals("138****0001", text(detail, R.id.tv_mobile));
		assertEquals("张三", text(detail, R.id.tv_name));
		// An empty address shows the prompt to fill it in instead of an address.
		assertEquals("填写", text(detail, R.id.tv_address));
		detail.findViewById(R.id.ll_account_card).performClick();
		// For a verified user the card row starts nothing.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());

		// put on a fresh account() replaces the two fields, so only name and ID card differ from
		// the verified case.
		AccountDetailActivity unverified = open(account().put("name", "").put("idCard", ""));
		assertEquals("未认证", text(unverified, R.id.tv_id_card));
		assertEquals("未认证", text(unverified, R.id.tv_name));
		unverified.findViewById(R.id.ll_account_card).performClick();
		// Without a name and ID card the card row leads to binding a bank card instead.
		assertEquals(BoundBankCardActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheSessionAndReturnsToTheLoggedOutHome() throws Exception {
		AccountDetailActivity detail = open(account());
		// Logging out asks first; the session only ends once the latest dialog's yes button is
		// clicked.
		detail.findViewById(R.id.tv_exit_login).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_yes).performClick();

		// Reading with -1 as the default gives -1 whether the key was removed or reset, so both
		// checks show the ticket and uid are gone.
		assertEquals("-1", Preference.getInstance().get("ticket", "-1"));
		assertEquals("-1", Preference.getInstance().get("uid", "-1"));
		// The logged-out home is started and the details screen finishes, so back does not return
		// to it.
		assertEquals(MainNoLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
		// The logout request is sent asynchronously, so the test idles until the server has
		// recorded it and then until the user's ticket is empty.
		Backend.idleUntil("the logout", () -> server.requests().contains("/login/logout/v3.3"));
		Backend.idleUntil("the server's session closed", () -> "".equals(user.optString("ticket")));
	}

	@Test
	public void aPickedPictureIsCroppedUploadedAndKept() throws Exception {
		AccountDetailActivity detail = open(account());
		// A real 8x8 JPEG in the cache directory gives the pick result a file that exists and can
		// be read.
		File picked = new File(detail.getCacheDir(), "picked.jpg");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picked));

		// Tapping the head row opens a popup; its select entry starts the gallery pick for a
		// result.
		detail.findViewById(R.id.rel_image_head).performClick();
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.select_tv).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answering the pick with RESULT_OK and the file's Uri makes the screen start the crop
		// next.
		shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop intent names its output file through EXTRA_OUTPUT; since no cropper runs, the
		// test writes a 4x4 JPEG there itself.
		Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(cropped.getPath()));
		// An empty RESULT_OK intent is enough, because the screen reads the cropped image from the
		// output file, not from the result.
		shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

		Backend.idleUntil("the upload", () -> server.requests().contains("/member/picture/modify/v3.3"));
		// The new head counts as kept once the user's avatar field holds the path the server
		// builds for it.
		Backend.idleUntil("the new head kept", () -> user.optString("avatar").contains("/img/head-1001-"));
	}

	@Test
	public void theAddressEnteredComesBackToTheDetails() throws Exception {
		AccountDetailActivity detail = open(account());
		detail.findViewById(R.id.ll_address).performClick();
		ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
		// The address row starts the edit screen for a result, so its answer can be handed back
		// below.
		assertEquals(AddressEditActivity.class.getName(), toEdit.intent.getComponent().getClassName());

		// Building the edit screen from the exact intent the details screen sent gives it the same
		// extras.
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, toEdit.intent).setup().get();
		// Waiting for its first request lets the saved-address reply come in before the fields are
		// typed.
		Backend.idleUntil("the saved address", () -> server.requests().contains("/privilege/address/before/v3.3"));
		((TextView) edit.findViewById(R.id.et_name)).setText("张三");
		((TextView) edit.findViewById(R.id.et_mobile)).setText("13800000001");
		((TextView) edit.findViewById(R.id.et_address2)).setText("建国路1号");
		// One second of main-looper time runs delayed work; then the region list must be loaded,
		// read through the private dataReady field, before the region field is tapped.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		Backend.idleUntil("the region list", () -> (boolean) org.robolectric.util.ReflectionHelpers.getField(edit, "dataReady"));
		edit.findViewById(R.id.tv_address1).performClick();
		// Confirming the region picker without changing it fills the region the next line expects.
		Screens.viewSaying(AccountScreens.dialogSaying("确定").getWindow().getDecorView(), "确定").performClick();
		assertEquals("北京市-东城区", text(edit, R.id.tv_address1));
		// With name, mobile, region and detail all filled, the submit button must be enabled.
		assertTrue(edit.findViewById(R.id.tv_submit).isEnabled());
		edit.findViewById(R.id.tv_submit).performClick();

		// The edit screen finishes once the save is done, and the stored address then carries the
		// typed detail.
		Backend.idleUntil("the address saved", () -> edit.isFinishing());
		assertEquals("建国路1号", user.getJSONObject("address").getString("addr"));
		Intent result = shadowOf(edit).getResultIntent();
		// The edit screen's result code and intent are passed back to the details screen as a
		// return would pass them, which fills tv_address with region and detail joined.
		shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), result);
		assertEquals("北京市-东城区建国路1号", text(detail, R.id.tv_address));
		assertFalse(user.getJSONObject("address").getString("region").isEmpty());
	}
}
