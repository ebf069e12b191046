/*
 * Robolectric tests, with a user logged in to the stub server, for the feedback screen and the
 * invite-friends screen. Each screen is started directly, with the extras a caller would pass. The
 * feedback test checks that text under three characters is refused before any request, and that a
 * valid entry is sent, kept by the server with the caller's phone, and cleared from the field. The
 * invite tests wait for the QR code page, press a share button, then call the share result
 * callback directly. They check that the share code the server issued comes back in its notify
 * route, with the share type recorded on that code.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.main.account.more.invitefriend.ShareProductActivity;
import com.welberel.financing.main.account.more.suggestionfeedback.SuggestionFeedBackActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.wxapi.WBShareActivity2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.StubServer;

/**
 * Feedback and invite friends. Nothing in the app starts these two screens, so the tests start
 * them as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackInviteTest {
	private StubServer server;
	/**
	 * The stub server's own record of the logged-in user, so the share codes the server adds and
	 * updates can be read here.
	 */
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	@Test
	public void feedbackOfThreeCharactersOrMoreIsSentAndKept() throws Exception {
		// The AccountInfo goes in as the accountInfo extra, and its phone is what the kept
		// feedback records.
		AccountInfo account = new AccountInfo(new JSONObject().put("name", "张三").put("phone", "13800000001"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionFeedBackActivity.class).putExtra("accountInfo", account);
		SuggestionFeedBackActivity feedback = Robolectric.buildActivity(SuggestionFeedBackActivity.class, intent).setup().get();
		TextView text = feedback.findViewById(R.id.et_acvice_feedback);

		// A single character is under the three-character minimum.
		text.setText("好");
		feedback.findViewById(R.id.bt_acvice_feedback).performClick();
		AccountScreens.dialogSaying("请输入3-500字").dismiss();
		// The app refuses the short text itself, so nothing reaches the server.
		assertTrue(server.requests().isEmpty());

		text.setText("希望增加更多理财产品");
		feedback.findViewById(R.id.bt_acvice_feedback).performClick();
		AccountScreens.dialogSaying("感谢您对青松金服的支持");
		assertEquals("", text.getText().toString());
		// The stub keeps every accepted feedback in the state's feedback array, in arrival order.
		JSONArray kept = server.state().getJSONArray("feedback");
		assertEquals(1, kept.length());
		assertEquals("希望增加更多理财产品", kept.getJSONObject(0).getString("description"));
		assertEquals("13800000001", kept.getJSONObject(0).getString("phone"));
	}

	@Test
	public void aWeiboInviteGetsItsShareLinkAndItsShareIsReportedAsWeibo() throws Exception {
		ShareProductActivity invite = Robolectric.buildActivity(ShareProductActivity.class).setup().get();
		// The screen is usable only after its QR code page request has reached the server.
		Backend.idleUntil("the QR code page", () -> server.requests().contains("/activity/invite/index/v3.3"));

		// Moves the main looper's clock on by 1 ms so that anything posted with a short delay runs
		// before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		invite.findViewById(R.id.im_yaoqing_weibo).performClick();
		// A one-element array lets the wait condition keep the started intent, since a lambda
		// cannot assign a local variable.
		Intent[] next = new Intent[1];
		Backend.idleUntil("the Weibo share", () -> (next[0] = shadowOf(invite).getNextStartedActivity()) != null);
		assertEquals(WBShareActivity2.class.getName(), next[0].getComponent().getClassName());
		// The user's first share code is the one the Weibo channel route just issued, and the
		// share link must carry it.
		String code = user.getJSONArray("shareCodes").getJSONObject(0).getString("shareCode");
		assertTrue(next[0].getSerializableExtra("content").toString().contains("shareCode=" + code));

		// Weibo's answer that the share went out
		BaseResponse sent = new BaseResponse();
		// An error code of 0 stands for a share that went out, and onResponse is called as the
		// Weibo SDK would call it.
		sent.errCode = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		invite.onResponse(sent);
		AccountScreens.dialogSaying("分享成功");
		assertTrue(server.requests().contains("/activity/invite/weibo/notify/v3.3"));
		// The notify route stores the shareType that the app sent, so "2" shows the share was
		// reported as a Weibo share.
		assertEquals("2", user.getJSONArray("shareCodes").getJSONObject(0).getString("reported"));
	}

	@Test
	public void aQzoneShareIsReportedAsAQzoneShare() throws Exception {
		ShareProductActivity invite = Robolectric.buildActivity(ShareProductActivity.class).setup().get();
		Backend.idleUntil("the QR code page", () -> server.requests().contains("/activity/invite/index/v3.3"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		invite.findViewById(R.id.im_yaoqing_kongjian).performClick();
		// The completion callback reports the share with the screen's share code, so the test
		// waits until the zone route's answer has set that code before calling it.
		Backend.idleUntil("the share code", () -> ReflectionHelpers.getField(invite, "shareCode") != null);
		// QQ's answer that the share went out
		invite.qqShareListener.onComplete(null);
		AccountScreens.dialogSaying("分享成功");
		assertTrue(server.requests().contains("/activity/invite/zone/notify/v3.3"));
		// Here the app reported shareType "3", the Qzone type, on the same issued code.
		assertEquals("3", user.getJSONArray("shareCodes").getJSONObject(0).getString("reported"));
	}
}
