/*
 * Exercises the red-envelope ranking and the screens it opens, each test against a fresh
 * StubServer with a user already logged in. Tests edit the server's redEnvelopes state or the user
 * JSON before or while the ranking is shown. They then read the same objects back to check the
 * balances and lists the server recorded. Requests are observed as paths in server.requests().
 * Waits go through Backend.idleUntil, or through pass, which moves time forward. The search tests
 * also read the nextRefreshTime and refreshTime values the screen keeps in Preference.
 */
package com.welberel.financing.main.active.GiftMoney;

import static com.welberel.financing.main.active.ActiveScreens.dialogWith;
import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.pass;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.main.active.ActiveScreens.shownDialogSaying;
import static com.welberel.financing.testing.Screens.anyDialogSaying;
import static com.welberel.financing.testing.Screens.texts;
import static com.welberel.financing.testing.Screens.viewSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;

import com.welberel.financing.view.SwipeDeleteItemView;

import backend.StubServer;

/**
 * The red-envelope ranking: taking a friend's envelope to its detail, an envelope emptied
 * meanwhile, searching and its countdown, sending, removing a friend, my envelopes, the recent
 * senders and the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {
	private StubServer server;
	/**
	 * The logged-in user's JSON as the server holds it; envelopeMoney, envelopeUsed and friends
	 * change there as the app's requests are answered.
	 */
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/**
	 * Opens the ranking with noticeContent set, the extra the rules popup shows, and waits until
	 * the row for 李四 is drawn.
	 */
	private ActivityGiftMoneyRankingList ranking() {
		ActivityGiftMoneyRankingList ranking = Robolectric.buildActivity(ActivityGiftMoneyRankingList.class,
				new Intent().putExtra("noticeContent", "规则")).setup().get();
		showing(ranking, "李四");
		return ranking;
	}

	/** Taps the row of the friend named name. */
	private static void tapRow(ActivityGiftMoneyRankingList ranking, String name) {
		// The click goes to the parent of the view whose text matches, the row item, not to the
		// text view itself.
		RecyclerView list = ranking.findViewById(R.id.gift_money_recyclerview);
		View row = viewSaying(list, name);
		((View) row.getParent()).performClick();
	}

	/**
	 * Finds the open dialog that names the person, taps its take button and waits until the
	 * receive request has reached the server. The two seconds then let the app handle the answer
	 * and open whatever screen or dialog follows.
	 */
	private void takeFromThePickDialog(ActivityGiftMoneyRankingList ranking, String name) {
		Dialog pick = anyDialogSaying(name);
		pick.findViewById(R.id.gift_money_tv_pick).performClick();
		Backend.idleUntil("the take", () -> server.requests().contains("/activity/redenvelope/receive/v3.3"));
		pass(Duration.ofSeconds(2));
	}

	@Test
	public void takingAFriendsEnvelopeLeadsToItsDetail() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		List<String> rows = texts(ranking.findViewById(R.id.gift_money_recyclerview));
		// The rows must run 李四, then the user's own row 我, then 王五; the message prints the rows on
		// failure.
		assertTrue(rows.toString(), rows.indexOf("李四") < rows.indexOf("我") && rows.indexOf("我") < rows.indexOf("王五"));

		tapRow(ranking, "李四");
		takeFromThePickDialog(ranking, "李四");

		Intent toDetail = nextStarted(ranking);
		assertEquals(ActivityGiftMoneyDetail.class.getName(), toDetail.getComponent().getClassName());
		// 5001 is the id of 李四's envelope, handed on as the detail screen's id extra.
		assertEquals("5001", toDetail.getStringExtra("id"));
		ActivityGiftMoneyDetail detail = Robolectric.buildActivity(ActivityGiftMoneyDetail.class, toDetail).setup().get();
		showing(detail, "2.00");
		assertTrue(texts(detail).contains("红包还剩2个"));
		// The user starts at 2990.0, as the emptied test shows where nothing is taken. So 2992.0
		// is that plus the 2.00 share the detail shows.
		assertEquals(2992.0, user.getDouble("envelopeMoney"), 0.001);
	}

	@Test
	public void anEnvelopeEmptiedMeanwhileShowsTheEmptiedDialog() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		// someone else takes 王五's last share while the list is on screen
		server.state().getJSONObject("redEnvelopes").getJSONArray("envelopes").getJSONObject(1).getJSONArray("takers")
				.put(new JSONObject().put("uid", "2001").put("amount", 1.5).put("time", "2026-01-01 10:00:00"));

		// Envelope index 1 is 王五's; the extra taker added above uses up its last share between the
		// list load and the tap, so the take fails and the emptied dialog shows.
		tapRow(ranking, "王五");
		takeFromThePickDialog(ranking, "王五");

		Dialog emptied = anyDialogSaying("手慢了，红包被抢光了");
		assertTrue(texts(emptied.getWindow().getDecorView()).contains("好友越多，获得红包的机会越大哦~"));
		// Nothing was taken, so the balance stays at its starting 2990.0.
		assertEquals(2990.0, user.getDouble("envelopeMoney"), 0.001);
	}

	@Test
	public void aSearchFindsAStrangersEnvelopeThenTheSystemOneThenNothing() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		// This button starts a search. Successive searches get different answers: first a
		// stranger's envelope with id 5101 from 陈七, then the system envelope, then nothing.
		ranking.findViewById(R.id.gift_money_tv_send).performClick();
		pass(Duration.ofMillis(500));
		takeFromThePickDialog(ranking, "陈七");
		assertEquals("5101", nextStarted(ranking).getStringExtra("id"));

		ranking.findViewById(R.id.gift_money_tv_send).performClick();
		pass(Duration.ofMillis(500));
		// its turning lights close it at once here, where animations take no time
		Dialog system = shownDialogSaying("恭喜您找到一个系统红包");
		// The system envelope opens the prize screen, not an envelope detail.
		system.findViewById(R.id.iv_sys_giftmoney_pick).performClick();
		Intent toPrize = nextStarted(ranking);
		assertEquals(ActivityGiftMoneyShow.class.getName(), toPrize.getComponent().getClassName());
		ActivityGiftMoneyShow prize = Robolectric.buildActivity(ActivityGiftMoneyShow.class, toPrize).setup().get();
		showing(prize, "8.88元红包");
		// Worked balance: 2990.0 at the start, plus 1.0 from the stranger's share, plus the 8.88
		// system envelope.
		assertEquals(2990.0 + 1.0 + 8.88, user.getDouble("envelopeMoney"), 0.001);

		ranking.findViewById(R.id.gift_money_tv_send).performClick();
		pass(Duration.ofMillis(500));
		// Waits for the third find request to reach the server, then for a later search time to be
		// stored. refreshTime 600 is the wait in seconds that the countdown test sees as 10:00.
		Backend.idleUntil("the third search", () -> server.requests().stream().filter("/activity/redenvelope/find/v3.3"::equals).count() == 3);
		Backend.idleUntil("the next search time", () -> (Long) Preference.getInstance().get("nextRefreshTime", 0L) > 0);
		assertEquals(600L, Preference.getInstance().get("refreshTime", 0L));
	}

	@Test
	public void afterASearchFindsNothingTheNextWaitsForTheCountdown() throws Exception {
		// With the system envelope already opened and envelope index 2 split into 0 shares, the
		// very first search finds nothing.
		user.put("sysEnvelopeOpened", true);
		server.state().getJSONObject("redEnvelopes").getJSONArray("envelopes").getJSONObject(2).put("split", 0);
		ActivityGiftMoneyRankingList ranking = ranking();
		View search = ranking.findViewById(R.id.gift_money_tv_send);
		search.performClick();
		pass(Duration.ofMillis(500));
		Dialog waiting = anyDialogSaying("附近的红包都被抢光了，稍后再来看看吧");
		// Finding nothing stores nextRefreshTime at once, before the dialog is even closed.
		assertTrue((Long) Preference.getInstance().get("nextRefreshTime", 0L) > 0);
		waiting.findViewById(R.id.giftmoney_search_close_parent).performClick();

		// The second tap sends no request; it reopens the dialog from the stored time. The pattern
		// allows 09:5x as well as 10:00, since some seconds may pass before the label is read.
		search.performClick();
		Pattern countdown = Pattern.compile("(09:5\\d|10:00)后刷新");
		waiting = anyDialogSaying("附近的红包都被抢光了，稍后再来看看吧");
		TextView button = waiting.findViewById(R.id.giftmoney_reloading);
		assertTrue(button.getText().toString(), countdown.matcher(button.getText()).matches());
		String before = button.getText().toString();
		// One second later the label must differ, so the countdown ticks rather than being drawn
		// once.
		pass(Duration.ofSeconds(1));
		assertFalse(before.equals(button.getText().toString()));
		// Tapping the counting button sends nothing either: the find count stays at the single
		// first search.
		button.performClick();
		pass(Duration.ofMillis(600));
		assertEquals(1, server.requests().stream().filter("/activity/redenvelope/find/v3.3"::equals).count());

		// 620 s runs past the 600 s wait, after which the button offers a new search.
		pass(Duration.ofSeconds(620));
		assertEquals("立即寻找", button.getText().toString());
	}

	@Test
	public void aSentEnvelopeShowsInTheRankingOncePerDay() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		// The send dialog appears only after the send/before request has returned, hence the wait
		// before looking it up.
		ranking.findViewById(R.id.gift_money_iv_add_friend).performClick();
		Backend.idleUntil("the send dialog", () -> server.requests().contains("/activity/redenvelope/send/before/v3.3"));
		Dialog send = dialogWith(R.id.gift_money_send_rela_bg);
		send.findViewById(R.id.gift_money_tv_send).performClick();
		// Confirming the sent notice brings a second rank request. Waiting for it, then
		// idleUntilAnswered and 200 ms, lets the redrawn list settle before the own row is tapped.
		anyDialogSaying("红包已发出，好友可以在排行榜中领取").findViewById(R.id.alert_dialog_yes).performClick();
		Backend.idleUntil("the ranking again", () -> server.requests().stream().filter("/activity/redenvelope/rank/v3.3"::equals).count() == 2);
		Backend.idleUntilAnswered();
		pass(Duration.ofMillis(200));
		JSONArray envelopes = server.state().getJSONObject("redEnvelopes").getJSONArray("envelopes");
		// The server appends the new envelope after the three it started with, so it sits at index
		// 3.
		assertEquals("1001", envelopes.getJSONObject(3).getString("sender"));

		tapRow(ranking, "我");
		anyDialogSaying("我");

		// A second send on the same day is refused with a dialog, and the server still holds four
		// envelopes.
		ranking.findViewById(R.id.gift_money_iv_add_friend).performClick();
		anyDialogSaying("今天的红包已经发完了，明天再来吧");
		assertEquals(4, envelopes.length());
	}

	@Test
	public void aFriendSwipedAwayLeavesTheRanking() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		RecyclerView list = ranking.findViewById(R.id.gift_money_recyclerview);
		// The swipe container sits an unknown number of levels above the name text, so the loop
		// climbs parents from two levels up until it reaches a SwipeDeleteItemView.
		View row = (View) viewSaying(list, "赵六").getParent().getParent();
		while (!(row instanceof SwipeDeleteItemView)) {
			row = (View) row.getParent();
		}
		// Opens the item by scrolling to its full width, then ends the gesture with ACTION_UP,
		// before the delete button is tapped.
		row.scrollTo(row.getWidth(), 0);
		row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		row.findViewById(R.id.gift_money_mainlist_item_delete).performClick();
		anyDialogSaying("确认删除该好友吗?").findViewById(R.id.alert_dialog_yes).performClick();
		Backend.idleUntil("the removal", () -> server.requests().contains("/activity/redenvelope/removefriend/v3.3"));
		pass(Duration.ofMillis(100));
		assertFalse(texts(list).contains("赵六"));
		// After 赵六 is removed, the server keeps the other two friends, 2001 and 2002, in their
		// order.
		assertEquals("[\"2001\",\"2002\"]", user.getJSONArray("friends").toString());
	}

	@Test
	public void myEnvelopesAreUsedOnceTheyReachTheLimit() throws Exception {
		// 3000.5 reaches the limit, so the use button is enabled. After use the screen shows 0.00,
		// the button is disabled, and envelopeUsed holds the whole 3000.5.
		user.put("envelopeMoney", 3000.5);
		ActivityGiftMoneyRankingList ranking = ranking();
		ranking.findViewById(R.id.gift_money_iv_mygift).performClick();
		ActivityGiftMoneyOfMine mine = Robolectric.buildActivity(ActivityGiftMoneyOfMine.class, nextStarted(ranking)).setup().get();
		showing(mine, "3000.50");
		mine.findViewById(R.id.gift_money_tv_use).performClick();
		anyDialogSaying("3000.50元红包已转为体验金").findViewById(R.id.alert_dialog_yes).performClick();
		showing(mine, "0.00");
		assertFalse(mine.findViewById(R.id.gift_money_tv_use).isEnabled());
		assertEquals(3000.5, user.getDouble("envelopeUsed"), 0.001);
	}

	@Test
	public void theRecentSendersListFriendsEnvelopes() throws Exception {
		ActivityGiftMoneyRankingList ranking = ranking();
		ranking.findViewById(R.id.gift_money_to_recentlist_img).performClick();
		Intent toRecent = nextStarted(ranking);
		assertEquals(ActivityGiftMoneyRecentList.class.getName(), toRecent.getComponent().getClassName());
		ActivityGiftMoneyRecentList recent = Robolectric.buildActivity(ActivityGiftMoneyRecentList.class, toRecent).setup().get();
		showing(recent, "李四");
		assertTrue(texts(recent).contains("王五"));
		// 李四 and 王五 must be listed as recent senders and 赵六 must not.
		assertFalse(texts(recent).contains("赵六"));
	}

	@Test
	public void theRulesPopupShowsTheNoticeTheCentrePassed() {
		ActivityGiftMoneyRankingList ranking = ranking();
		// The title's right button opens the rules popup, whose text is the 规则 passed as
		// noticeContent in ranking().
		ranking.findViewById(R.id.common_title_right_parent_rela).performClick();
		PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(rules.isShowing());
		assertTrue(texts(rules.getContentView()).toString(), texts(rules.getContentView()).contains("规则"));
	}
}
