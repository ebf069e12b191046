/*
 * Covers the two pages of the lottery-envelope and rate-card screen with a logged-in user: drawing
 * and sharing an envelope, and claiming a rate card. asked counts how often a path appears in the
 * server's request log. The tests use that count both to wait for page loads and to check that a
 * refused claim sent nothing new. The share test answers WeChat's part with weChatAnswers only
 * after the request has gone out, so that the app reports success and the server records the
 * share.
 */
package com.welberel.financing.main.active.more;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.pass;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.main.active.ActiveScreens.weChatAnswers;
import static com.welberel.financing.main.active.ActiveScreens.weChatInstalled;
import static com.welberel.financing.testing.Screens.anyDialogSaying;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.welberel.financing.R;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.StubServer;

/**
 * Lottery envelopes and rate cards: drawing an envelope once the investment is reached and sharing
 * it; claiming a rate card earned by shares, and a card already claimed leading to the share tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterMoreTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	private int asked(String path) {
		return Collections.frequency(server.requests(), path);
	}

	@Test
	public void anEnvelopeDrawnOnceTheInvestmentIsReachedIsShared() throws Exception {
		List<BaseReq> sentToWeChat = weChatInstalled();
		ActivityCenterMoreActivity more = Robolectric.buildActivity(ActivityCenterMoreActivity.class).setup().get();
		// The draw button turns enabled only once the lottery page has loaded with the investment
		// reached, so this wait is also the load wait.
		Backend.idleUntil("the lottery page", () -> more.findViewById(R.id.bt_get_giftmoney).isEnabled());
		more.findViewById(R.id.bt_get_giftmoney).performClick();
		Intent toShare = nextStarted(more);
		assertEquals(ActivityCenterMoreGiftShareActivity.class.getName(), toShare.getComponent().getClassName());

		ActivityCenterMoreGiftShareActivity share = Robolectric.buildActivity(ActivityCenterMoreGiftShareActivity.class, toShare).setup().get();
		// 3, 5 and 0.50 are the drawn envelope's values as the share page shows them.
		assertTrue(texts(share).containsAll(java.util.Arrays.asList("3", "5", "0.50")));
		share.findViewById(R.id.bt_giftmoney_share).performClick();
		// Even the dialog's cancel button leads on to the WeChat share request the next wait
		// expects.
		anyDialogSaying("分享给好友，一起领体验金").findViewById(R.id.alert_dialog_cancel).performClick();
		Backend.idleUntil("the share sent to WeChat", () -> !sentToWeChat.isEmpty());
		// ERR_OK goes back only after the request exists. The success toast then appears, and the
		// user's first lottery envelope counts one share.
		weChatAnswers(BaseResp.ErrCode.ERR_OK);
		Backend.idleUntil("the share reported", () -> "分享成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		JSONObject envelope = user.getJSONArray("lotteryEnvelopes").getJSONObject(0);
		assertEquals(1, envelope.getInt("shareCount"));
	}

	@Test
	public void aCardEarnedBySharesIsClaimedOnceThenTheButtonLeadsToSharing() throws Exception {
		// flag false opens the screen on its rate-card page.
		ActivityCenterMoreActivity more = Robolectric.buildActivity(ActivityCenterMoreActivity.class,
				new Intent().putExtra("flag", false)).setup().get();
		Backend.idleUntil("the card page", () -> asked("/activity/ratecard/index/v3.3") == 1);
		pass(Duration.ofMillis(1));
		// Claiming sends an apply request and reloads the card page, hence the wait for a second
		// index request; afterwards the user holds one rate card.
		more.findViewById(R.id.btn_getcard).performClick();
		Backend.idleUntil("the card page again", () -> asked("/activity/ratecard/index/v3.3") == 2);
		showing(more, "海象C");
		showing(more, "分享3个红包给好友且好友绑卡后，可获得一张加息卡");
		assertEquals(1, user.getJSONArray("rateCards").length());

		more.findViewById(R.id.btn_getcard).performClick();
		// The second tap finds the card already claimed and offers sharing instead. Confirming
		// shows the left page and loads the lottery page, with still only one apply request.
		anyDialogSaying("再分享3个红包即可获取加息卡，马上去分享红包").findViewById(R.id.alert_dialog_yes).performClick();
		assertEquals(1, asked("/activity/ratecard/apply/v3.3"));
		assertEquals(View.VISIBLE, more.findViewById(R.id.sub_left_rootview).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.sub_right_rootview).getVisibility());
		Backend.idleUntil("the lottery page", () -> asked("/activity/lottery/index/v3.3") == 1);
	}
}
