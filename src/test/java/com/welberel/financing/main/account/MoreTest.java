/*
 * Tests the More screen and the help centre against a StubServer. setUp builds MoreActivity with
 * an account extra and waits until the hotline from the server is shown, so every test starts with
 * the server's figures in place. tap() moves the clock 1 ms before each click and then polls for
 * the started intent; each call takes one intent off the queue. The update test edits the server's
 * update record and rebuilds the screen, and the help test switches between two lists.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.main.account.more.MoreActivity;
import com.welberel.financing.main.account.more.NewFunctionActivity;
import com.welberel.financing.main.account.more.helpcenter.HelpCenterActivity;
import com.welberel.financing.main.account.more.wechatservice.wechat.WechatServiceActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubServer;
import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;

/** "More": the hotline, the pages it opens, the update check and the shake switch; the help centre. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	private StubServer server;
	/**
	 * Built in setUp with the account extra; the update test replaces it with a screen built
	 * without extras.
	 */
	private MoreActivity more;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		Backend.logIn(server, "13800000001");
		AccountInfo account = new AccountInfo(new JSONObject().put("name", "张三").put("phone", "13800000001"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("accountInfo", account);
		more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		Backend.idleUntil("the hotline", () -> "400-800-1234".equals(((TextView) more.findViewById(R.id.tv_serviceTelephone)).getText().toString()));
	}

	/** Taps a row after the clock moves on (one interactor's requests at one instant are dropped). */
	private Intent tap(int row) {
		// One interactor drops requests made at the same instant, so the clock moves 1 ms first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		more.findViewById(row).performClick();
		Intent[] next = new Intent[1];
		Backend.idleUntil("a screen from the row", () -> (next[0] = shadowOf(more).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void rowsOpenTheAgreementAboutNewFeaturesHelpWechatChatAndHotline() {
		Intent agreement = tap(R.id.rel_sz_fwxy);
		assertEquals(StaticHelpContentActivity.class.getName(), agreement.getComponent().getClassName());
		// Each page row passes its page address in url_content, built from the server's base.
		assertEquals("http://127.0.0.1:18090/page/agreement.html", agreement.getStringExtra("url_content"));
		assertEquals("http://127.0.0.1:18090/page/about.html", tap(R.id.rel_sz_gywm).getStringExtra("url_content"));

		Intent features = tap(R.id.rl_new_function);
		assertEquals(NewFunctionActivity.class.getName(), features.getComponent().getClassName());
		// The new-features screen gets the two images the server lists.
		assertEquals(2, features.getStringArrayListExtra("imgs").size());
		// Opening new features records in preferences that they have been read.
		assertEquals(true, Preference.getInstance().get("isReadNewFunction", false));

		Intent help = tap(R.id.rel_sz_bzzx);
		assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
		// The help centre receives the hotline the More screen loaded.
		assertEquals("400-800-1234", help.getStringExtra("hotline"));
		assertEquals(WechatServiceActivity.class.getName(), tap(R.id.rel_sz_wxkf).getComponent().getClassName());
		assertEquals(UdeskChatActivity.class.getName(), tap(R.id.rel_sz_zxkf).getComponent().getClassName());
		// The chat row hands the user's mobile to the chat SDK as cellphone.
		assertEquals("13800000001", UdeskSDKManager.getInstance().getUserInfo().get("cellphone"));
		Intent call = tap(R.id.rel_sz_kfdh);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call URI uses the shown hotline with its dashes removed.
		assertEquals("tel:4008001234", call.getDataString());
	}

	@Test
	public void aNewerVersionIsOfferedByTheUpdateCheck() throws Exception {
		Preference.getInstance().put("version", 99);
		// The server's update record is given status 1, a version and a description before the
		// screen is rebuilt, so its start-up check sees it.
		server.state().getJSONObject("appupdate").put("status", "1").put("version", "99").put("description", "新版本：更快更稳");
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The version row then offers the update, and tapping it shows the description in a
		// dialog.
		assertEquals("已有新版本，点击更新", ((TextView) more.findViewById(R.id.tv_set_version)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		more.findViewById(R.id.rel_sz_jcgx).performClick();
		AccountScreens.dialogSaying("新版本：更快更稳");
	}

	@Test
	public void theShakeSwitchIsRemembered() {
		CompoundButton shake = more.findViewById(R.id.uibtn_shake_screen_capture);
		// setChecked triggers the switch's listener, which writes the preference at once; each
		// read uses the opposite default, so passing proves the key was written.
		shake.setChecked(true);
		assertEquals(true, Preference.getInstance().get("scope_app_shake_screen_capture", false));
		shake.setChecked(false);
		assertEquals(false, Preference.getInstance().get("scope_app_shake_screen_capture", true));
	}

	@Test
	public void helpCentreListsBothKindsOfHelpAndOpensATopic() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity.class).putExtra("hotline", "400-800-1234");
		HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
		ListView invest = help.findViewById(R.id.listview_tzbz);
		ListView account = help.findViewById(R.id.listview_tzbz2);
		// The invest list shows first; the account list stays GONE until the right button is
		// tapped.
		AccountScreens.showing(invest, "如何投资？");
		assertTrue(Screens.texts(invest).contains("工作日 9:00-18:00"));
		assertEquals(View.GONE, account.getVisibility());

		help.findViewById(R.id.button_right).performClick();
		assertEquals(View.VISIBLE, account.getVisibility());
		AccountScreens.showing(account, "如何修改登录密码？");
		// The topic's parent row is clicked, as a tap on the list row would be, and the topic's
		// page address comes back in url_content.
		View topic = Screens.viewSaying(account, "如何修改登录密码？");
		((View) topic.getParent()).performClick();
		Intent page = shadowOf(help).getNextStartedActivity();
		assertEquals(StaticHelpContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/page/help-password.html", page.getStringExtra("url_content"));
	}
}
