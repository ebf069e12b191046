/*
 * Robolectric tests that drive real screens against a stub server, which Backend.start gives each
 * test afresh. They check four shared behaviours: a ticket the server rejects clears the stored
 * uid and ticket and leads to MainNoLoginActivity, a forced update offers no cancel and reports a
 * failed download, MyToast called from a worker thread returns and the toast shows once the main
 * looper runs, and the retry button of a network-error dialog sends the request again. The server
 * field and the Preference singleton are the only state the tests share.
 */
package com.welberel.financing.global;

import static com.welberel.financing.testing.Screens.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.StubServer;

/**
 * The session rules every screen shares (AppActivity, AppFragment): an answer that the login is
 * gone logs the user out, the error dialogs' retry sends the request again, and what a worker
 * thread has to tell reaches the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		// Push data is set through a static call on MainActivity, so it is cleared here to keep
		// one test's push data out of the next test.
		MainActivity.setPushData(0, null, null, null);
	}

	@Test
	public void aTicketTheServerNoLongerKnowsLogsTheUserOut() {
		// A uid with a ticket the stub server does not accept, so MainActivity's first logged-in
		// request gets the answer that the login is gone.
		Preference.getInstance().put("uid", "1001");
		Preference.getInstance().put("ticket", "ticket-expired");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		Dialog dialog = dialogSaying("请重新登录");
		// Both values are already cleared while the dialog is still open, before the user answers
		// it.
		assertEquals("", Preference.getInstance().get("ticket", ""));
		assertEquals("", Preference.getInstance().get("uid", ""));
		dialog.findViewById(R.id.alert_dialog_yes).performClick();
		// Confirming the dialog is what leads to the home screen for logged-out users, marked with
		// relogin set to true.
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(MainNoLoginActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("relogin", false));
	}

	@Test
	public void aForcedUpdateTheServerAnnouncesCannotBeDismissed() throws Exception {
		Backend.logIn(server, "13800000001");
		// Status "2" with a higher version makes the server announce a forced update, and the
		// download URL points at a file the stub does not serve.
		server.state().getJSONObject("appupdate").put("status", "2").put("version", "99").put("forceTitle", "版本更新")
				.put("forceDescription", "必须更新后使用").put("url", server.url("/app/missing.apk"));
		Robolectric.buildActivity(MainActivity.class).setup();

		Dialog dialog = dialogSaying("必须更新后使用");
		// The dialog has no cancel button and only the update button is left, so the user cannot
		// dismiss it.
		assertEquals(View.GONE, dialog.findViewById(R.id.alert_dialog_cancel).getVisibility());
		assertEquals("更新", ((TextView) dialog.findViewById(R.id.alert_dialog_yes)).getText().toString());

		// a download that fails is told
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With external storage reported as mounted, the click goes on to download the file, and
		// the failed download then shows its own dialog.
		dialog.findViewById(R.id.alert_dialog_yes).performClick();
		dialogSaying("下载失败");
	}

	@Test
	public void aToastAskedForOffTheMainThreadShowsThereAndTheThreadGoesOn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Thread worker = new Thread(() -> MyToast.showToast(app, "图片保存失败"));
		worker.setDaemon(true);
		worker.start();
		// The five-second bound keeps the test from hanging, and the isAlive check proves that
		// showToast did not block the worker thread.
		worker.join(5000);
		assertFalse(worker.isAlive());
		// The toast exists only after the main looper runs what the worker posted to it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRetryOfANetworkErrorSendsTheRequestAgain() {
		Preference.getInstance().put("cid", "cid-1");
		Context app = RuntimeEnvironment.getApplication();
		// The package's base_url meta-data is swapped for an address the stub server never hears
		// from, and the original value is kept so it can be restored later.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		String baseUrl = info.applicationInfo.metaData.getString("base_url");
		info.applicationInfo.metaData.putString("base_url", "http://127.0.0.1:1/rest");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Runs the work that LoginActivity posted while it started, before the inputs are touched.
		shadowOf(Looper.getMainLooper()).idle();

		// The activity's input field and button are reached by their field names.
		ReflectionHelpers.<EditText>getField(login, "smsMobileInput").setText("13800000001");
		ReflectionHelpers.<View>getField(login, "getCodeButton").performClick();
		Dialog dialog = dialogSaying("获取数据失败，请稍后再试");
		// The failed first attempt never reached the stub server.
		assertTrue(server.requests().isEmpty());

		// base_url is restored before the retry, so the request sent again goes to the stub
		// server.
		info.applicationInfo.metaData.putString("base_url", baseUrl);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		dialog.findViewById(R.id.alert_dialog_yes).performClick();
		Backend.idleUntil("the code sent again", () -> server.lastSmsCode("13800000001") != null);
		// Exactly one request is logged, the code request sent by the retry.
		assertEquals("[/login/code/v3.3]", server.requests().toString());
	}
}
