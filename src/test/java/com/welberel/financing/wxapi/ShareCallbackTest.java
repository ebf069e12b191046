/*
 * Shares the gift-money ranking to WeChat and plays back WeChat's answer. setUp logs in a seed
 * user and, through ActiveScreens.weChatInstalled, gets the list that collects what the app sends
 * to WeChat. shareTheRanking opens the footer sheet, taps the WeChat item and waits until that
 * list has a request. weChatAnswers then delivers an error code, and the tests check the dialog
 * shown and the user's envelopeShares on the server: 3 in the seed, and 4 after one successful
 * share.
 */
package com.welberel.financing.wxapi;

import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.main.active.ActiveScreens.weChatAnswers;
import static com.welberel.financing.main.active.ActiveScreens.weChatInstalled;
import static com.welberel.financing.testing.Screens.anyDialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.welberel.financing.R;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubServer;

/**
 * Sharing the ranking to WeChat: WeChat's answer comes back through WXEntryActivity to the
 * listener the ranking set on ShareUtils; a share done is reported to the server, a failed one
 * is told to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCallbackTest {
	private StubServer server;
	private JSONObject user;
	/** What the app sent to WeChat: here a phone where WeChat is installed. */
	private List<BaseReq> sentToWeChat;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		sentToWeChat = weChatInstalled();
	}

	/** Shares the ranking from its footer, and returns WeChat's answer screen. */
	private ActivityGiftMoneyRankingList shareTheRanking() {
		ActivityGiftMoneyRankingList ranking = Robolectric.buildActivity(ActivityGiftMoneyRankingList.class).setup().get();
		showing(ranking, "李四");
		ranking.findViewById(R.id.gift_money_list_footer_onscreen).performClick();
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		sheet.getContentView().findViewById(R.id.gift_money_add_friend_weixin).performClick();
		// The share goes out only once the list has a request, so the tests may then read
		// sentToWeChat.get(0).
		Backend.idleUntil("the share sent to WeChat", () -> !sentToWeChat.isEmpty());
		return ranking;
	}

	@Test
	public void aShareWeChatReportsDoneCountsTowardsARateCard() throws Exception {
		shareTheRanking();
		// The first request sent, cast to a message request; its title and WXSceneSession scene
		// show the ranking went to a chat rather than the timeline.
		SendMessageToWX.Req req = (SendMessageToWX.Req) sentToWeChat.get(0);
		assertEquals("红包排行榜", req.message.title);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

		weChatAnswers(BaseResp.ErrCode.ERR_OK);
		// Matches any showing dialog, not only the latest, and returns as soon as the success
		// dialog is up.
		anyDialogSaying("分享成功");
		assertEquals(4, user.getInt("envelopeShares"));
	}

	@Test
	public void aShareThatFailsIsToldAndNotReported() throws Exception {
		shareTheRanking();
		weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
		anyDialogSaying("分享失败");
		// A cancelled share sends nothing to the callback path, so the count stays at its seed
		// value of 3.
		assertFalse(server.requests().contains("/weixin/callback/friend/circle/v3.3"));
		assertEquals(3, user.getInt("envelopeShares"));
	}
}
