/*
 * Checks the invitation page with a logged-in user: the amounts it shows, the WeChat shares to
 * friends and to moments, the QR popup and the link to the record. weChatInstalled is called
 * before the activity is built, and it returns the list that fills with the requests the app sends
 * to WeChat. The two shares are told apart by their order in that list, which is why each tap
 * waits for the list to grow before the next one.
 */
package com.welberel.financing.main.active.awardshare;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.main.active.ActiveScreens.weChatInstalled;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.welberel.financing.R;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubServer;

/** The invitation page: its amounts, the link shared to WeChat friends and moments and as a QR code, and its record. */
@RunWith(RobolectricTestRunner.class)
public class AwardShareTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.logIn(server, "13800000001");
	}

	@Test
	public void theInvitationLinkIsSharedAndItsRecordListsTheFriends() {
		List<BaseReq> sentToWeChat = weChatInstalled();
		AwardShareActivity award = Robolectric.buildActivity(AwardShareActivity.class).setup().get();
		// Waiting for 50 before checking 20 makes sure both come from the loaded page data.
		showing(award, "50");
		assertTrue(texts(award).contains("20"));

		award.findViewById(R.id.iv_wxshare).performClick();
		Backend.idleUntil("the share to friends", () -> sentToWeChat.size() == 1);
		award.findViewById(R.id.iv_wxmshare).performClick();
		Backend.idleUntil("the share to moments", () -> sentToWeChat.size() == 2);
		SendMessageToWX.Req toFriends = (SendMessageToWX.Req) sentToWeChat.get(0);
		SendMessageToWX.Req toMoments = (SendMessageToWX.Req) sentToWeChat.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, toFriends.scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, toMoments.scene);
		assertEquals("邀请好友赚体验金", toFriends.message.title);
		// The shared link carries the logged-in user's phone number as the inviter parameter.
		assertEquals("http://127.0.0.1:18090/page/invite.html?inviter=13800000001",
				((WXWebpageObject) toFriends.message.mediaObject).webpageUrl);

		award.findViewById(R.id.iv_qrcodeshare).performClick();
		PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(qr.isShowing());
		// The QR image must be a BitmapDrawable holding a bitmap, which shows a code was
		// generated; the cast throws if the view holds another drawable type.
		assertNotNull(((BitmapDrawable) ((ImageView) qr.getContentView().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
		qr.dismiss();

		award.findViewById(R.id.rl_award_record).performClick();
		Intent toRecord = nextStarted(award);
		AwardRecordActivity record = Robolectric.buildActivity(AwardRecordActivity.class, toRecord).setup().get();
		// The record lists the invited friend by a masked phone number.
		showing(record, "139****0002");
	}
}
