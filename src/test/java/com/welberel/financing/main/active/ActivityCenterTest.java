/*
 * Drives the activity centre tab of MainActivity under Robolectric and checks where taps lead by
 * reading the intents the screens start. Each test gets a fresh StubServer from Backend.start.
 * Tests that need a session call Backend.logIn before building MainActivity, because centreTab
 * builds the activity and waits for the tile captions right away. The popup test edits the
 * server's activityCenter JSON before the first load. It then edits it again and switches tabs
 * away and back, so the centre fetches the new state.
 */
package com.welberel.financing.main.active;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.pass;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.achievement.AchieveDetailActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.main.account.volunteer.VolunteerActivity;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.main.active.awardshare.AwardShareActivity;
import com.welberel.financing.main.active.luckydraw.LuckyDrawActivity;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubServer;

/**
 * The activity centre tab: a logged-out tap goes to the login, which brings the user back to
 * this tab; each tile and the banner open their screens; the birthday and achievement popups
 * come through the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {
	/**
	 * Created fresh in setUp; the tests both edit its JSON state and read its request log, so no
	 * state carries over between tests.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	/**
	 * Builds MainActivity with the isSelectActivityCenter extra so it opens on the centre tab,
	 * then waits until a tile caption is drawn, which means the centre's data has arrived. The
	 * screen loads once here, so any login or server-state change must come before the call.
	 */
	private MainActivity centreTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("isSelectActivityCenter", true)).setup().get();
		showing(main, "邀请有奖");
		return main;
	}

	/**
	 * Finds the centre fragment by the tag MainActivity adds it under; the cast throws if that tag
	 * holds another fragment type.
	 */
	private static ActivityCenterFragmentV3_4 centre(MainActivity main) {
		return (ActivityCenterFragmentV3_4) main.getSupportFragmentManager().findFragmentByTag("activityCenter");
	}

	@Test
	public void aLoggedOutTapGoesToTheLoginWhichComesBackToThisTab() {
		// Logged out, the draw tile does not open the draw. It opens the login, carrying
		// isSelectActivityCenter so the login can return the user to this tab.
		MainNoLoginActivity home = Robolectric.buildActivity(MainNoLoginActivity.class).setup().get();
		showing(home, "每日签到");
		home.findViewById(R.id.ll_pick_ticket).performClick();
		Intent toLogin = nextStarted(home);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertTrue(toLogin.getBooleanExtra("isSelectActivityCenter", false));

		// The login screen itself is not driven: logging in on the server and building
		// MainActivity with the same extra plays the return from the login.
		Backend.logIn(server, "13800000001");
		MainActivity main = centreTab();
		Fragment centre = centre(main);
		// Checks both the fragment and the right tab button, so a return that shows the fragment
		// without selecting its tab, or the reverse, fails.
		assertFalse(centre.isHidden());
		assertTrue(main.rightRadioBtn.isChecked());
	}

	@Test
	public void eachTileAndTheBannerOpenTheirScreens() {
		Backend.logIn(server, "13800000001");
		MainActivity main = centreTab();
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("每日签到", "红包", "抽奖", "加息卡")));
		// Each pair is a tile's view id and the activity its tap must start; the casts in the loop
		// rely on this order within each pair.
		Object[][] tiles = {{R.id.ll_pick_ticket, LuckyDrawActivity.class}, {R.id.ll_giftmoney_ranklist, ActivityGiftMoneyRankingList.class},
				{R.id.ll_award_share, AwardShareActivity.class}, {R.id.ll_volunteer, VolunteerActivity.class},
				{R.id.ll_achieve, AchieveActivity.class}, {R.id.ll_rate_increase_card, ActivityCenterMoreActivity.class}};
		// Taps go one at a time, with nextStarted read after each, so every assertion sees the
		// intent of its own tap.
		for (Object[] tile : tiles) {
			main.findViewById((Integer) tile[0]).performClick();
			Intent next = nextStarted(main);
			assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
			// Two tiles also pass extras. The envelope ranking gets its rules text as
			// noticeContent. The rate-card tile passes flag false, the same extra
			// ActivityCenterMoreTest sets to open that screen on its card page.
			if (tile[1] == ActivityGiftMoneyRankingList.class) {
				assertTrue(next.getStringExtra("noticeContent").startsWith("1、您每天都有1次发红包的机会"));
			} else if (tile[1] == ActivityCenterMoreActivity.class) {
				assertFalse(next.getBooleanExtra("flag", true));
			}
		}

		// The banner is tapped through its ViewPager's child at index 0, the first page, which
		// must open the help screen with the sign page as url_content.
		ConvenientBanner banner = main.findViewById(R.id.banner);
		banner.getViewPager().getChildAt(0).performClick();
		Intent page = nextStarted(main);
		assertEquals(StaticHelpContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/page/sign.html", page.getStringExtra("url_content"));
	}

	@Test
	public void theBirthdayAndAchievementPopupsComeThroughTheMainScreen() throws Exception {
		Backend.logIn(server, "13800000001");
		// This is the server's live state object, so the puts change what later answers contain.
		// birthFrame 1 brings the birthday popup, and id 88 must come back as the birthdayTakeId
		// extra.
		JSONObject centre = server.state().getJSONObject("activityCenter");
		centre.put("birthFrame", "1").put("id", "88");
		MainActivity main = centreTab();
		// The popup is found as the application's latest PopupWindow, so it has to be the most
		// recent one shown while the tab loaded.
		PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(birthday.isShowing());
		birthday.getContentView().findViewById(R.id.tv_take).performClick();
		Intent toAddress = nextStarted(main);
		assertEquals(AddressEditActivity.class.getName(), toAddress.getComponent().getClassName());
		assertEquals("88", toAddress.getStringExtra("birthdayTakeId"));

		// The second state turns the birthday frame off and a finished task on, so the next centre
		// load must bring the achievement popup instead.
		centre.put("birthFrame", "0").put("taskFinish", "1")
				.put("task", new JSONObject().put("id", "7").put("title", "理财新手").put("desc", "完成首次投资").put("condition", "投资任意金额"));
		pass(Duration.ofMillis(1));
		// Leaving for the left tab and coming back makes the centre ask the server again. The wait
		// then holds until a popup other than the birthday one is showing.
		main.findViewById(R.id.radio_main_left).performClick();
		main.findViewById(R.id.radio_main_right).performClick();
		Backend.idleUntil("the achievement popup", () -> {
			PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return latest != birthday && latest.isShowing();
		});
		// Read again after the wait, the latest popup is the achievement one. Its text comes from
		// the task desc set above, and its show button opens the achievement detail.
		PopupWindow achievement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(texts(achievement.getContentView()).contains("完成首次投资"));
		achievement.getContentView().findViewById(R.id.tv_show).performClick();
		assertEquals(AchieveDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}
