/*
 * Drives the logged-in main screen and its home fragment with Robolectric against a local server
 * started for each test. The tests check the figures the server's home answer produces, where each
 * tile and banner leads, and the tab and dialog chosen by the starting extras. They also cover the
 * birthday and achievement popups, the masking switch, the notice bar, and the cached home shown
 * while offline. setUp logs a user in, shapes that user's holdings and incomes, and resets static
 * flags and the JSON cache, which otherwise survive from one test to the next. openMain and home
 * are shared by the tests: one builds a main screen, the other reaches its home fragment by tag.
 */
package com.welberel.financing.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.AchieveTaskEntity;
import com.welberel.financing.global.domain.MainNoLoginEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.achievement.AchieveDetailActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.main.home.earning.EarningDetailActivity;
import com.welberel.financing.main.home.earning.earningrecord.earningrecorder.EarningRecordActivity;
import com.welberel.financing.main.home.earning.earningrecord.monthstatistic.MonthStatisticsActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.transfer.TransferListActivity;
import com.welberel.financing.main.home.investmoney.InvestMoneyActivity;
import com.welberel.financing.main.home.notification.NotificationActivity;
import com.welberel.financing.main.home.redemption.ImmediateRedeemActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;

import backend.StubServer;

/**
 * The logged-in main screen and its home tab against the stand-in: the user's figures, the tiles,
 * the tabs its starters ask for, the eye switch, the notice, and the cached home while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Local server for this test; the assertions read its recorded request paths and its state.
	 */
	private StubServer server;
	/**
	 * The logged-in user's JSON record; fields put on it before a screen opens shape what the
	 * server answers.
	 */
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// what the user holds and earned: 6.48 in all, 5.48 yesterday on 20,000 invested
		user.put("investments", new JSONArray().put(new JSONObject().put("type", "current").put("buyMoney", 20000)));
		// Empty trial-fund and sign-in lists leave the incomes below as the only source of the
		// earnings figures.
		user.put("experience", new JSONArray()).put("signins", new JSONArray());
		// Yesterday's entry gives 3 + 2.48 = 5.48 and the entry two days back adds 1, making the
		// 6.48 total. Days are counted back from today, so the split between yesterday and older
		// entries holds whenever the tests run.
		user.put("incomes", new JSONArray()
				.put(new JSONObject().put("day", LocalDate.now().minusDays(1).toString()).put("free", 3).put("term", 2.48))
				.put(new JSONObject().put("day", LocalDate.now().minusDays(2).toString()).put("free", 1)));
		// once-per-process state, put back for each test
		HXCache.getInstance(RuntimeEnvironment.getApplication()).clear();
		// These static flags belong to the process, not to an activity. Without resetting them,
		// one test's first run of the home tab would change what the next test sees.
		HomeFragment.firstRateAnimation = false;
		WalrusApplication.showMarqueeTag = 0;
		MainNoLoginEntity.initialized = false;
		// Clears any pending push data, so no main screen starts by acting on data left by another
		// test.
		MainActivity.setPushData(0, null, null, null);
	}

	/**
	 * Finds the home fragment by the tag "home". Before the fragment is added this returns null,
	 * and the cast lets null through.
	 */
	static HomeFragment home(MainActivity main) {
		return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
	}

	/** The main screen once the home tab shows the server's answer. */
	static MainActivity openMain(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, and the wait below
		// then loops until the home total is filled in. The masked "****" also ends the wait,
		// because a remembered eye switch hides the 6.48 and the wait would otherwise never
		// finish.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Backend.idleUntil("the home figures", () -> "6.48".equals(home(main).sumIncome.getText().toString())
				|| "****".equals(home(main).sumIncome.getText().toString()));
		return main;
	}

	private static void opens(Activity from, View tap, Class<?> screen) {
		// Taps the view and checks that the next started activity is the given screen.
		// getNextStartedActivity removes that intent from the queue, so consecutive calls each see
		// only the intent from their own tap.
		tap.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeTabShowsTheUsersFiguresAndEachTileOpensItsScreen() {
		MainActivity main = openMain(new Intent());
		HomeFragment home = home(main);

		// 20000 is the single current investment from setUp, shown with two decimals; 5.48 is
		// yesterday's income.
		assertEquals("20000.00", home.sumInvestMoney.getText().toString());
		assertEquals("5.48", home.yesterDayIncome.getText().toString());
		assertEquals("9.86", home.yearRates.getText().toString());
		assertEquals("新手帮助：三步开始理财", home.link.getText().toString());
		assertEquals(View.VISIBLE, home.convenientBanner.getVisibility());
		// Shows the figures came from a request to the member home path; the cache was emptied in
		// setUp.
		assertTrue(server.requests().contains("/member/home/v3.3"));

		opens(main, home.home_title_img, EarningDetailActivity.class);
		opens(main, home.home_zaitoujine_tv, InvestMoneyActivity.class);
		opens(main, home.home_nianhuashouyi_tv, EarningRecordActivity.class);
		opens(main, home.home_liejishouyi_tv, MonthStatisticsActivity.class);
		opens(main, home.rlRedeem, ImmediateRedeemActivity.class);
		opens(main, home.rlInvest, HomeInvestmenlistNewActivity.class);
		opens(main, home.rlTransferArea, TransferListActivity.class);
		opens(main, home.tvNotificationLayout, NotificationActivity.class);
		// The help link is checked by hand because the page address travels in an extra, which
		// opens() does not look at.
		home.link.performClick();
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(StaticHelpContentActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/page/help.html", help.getStringExtra("url_content"));

		// the second banner page leads to the activity centre tab of this screen
		home.onItemClick(1);
		// Idling the main looper lets the tab switch caused by the banner click complete before
		// the checks. After it, the right-hand tab is checked and the home fragment is hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.id.radio_main_right, ((RadioGroup) main.findViewById(R.id.radiogroup_main)).getCheckedRadioButtonId());
		assertTrue(home.isHidden());
	}

	@Test
	public void mainScreenOpensTheTabAndNoticeItsStarterAsksFor() {
		// The three extras ask for the activity centre tab at start and for the notification
		// dialog; the dialog's message must contain the given title's wording.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isSelectActivityCenter", true)
				.putExtra("isShowNotification", true).putExtra("title", "注册成功，体验金已到账");
		// The controller is kept so the same activity can be paused and resumed further down.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity main = controller.get();
		RadioGroup tabs = main.findViewById(R.id.radiogroup_main);
		assertEquals(R.id.radio_main_right, tabs.getCheckedRadioButtonId());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((android.widget.TextView) dialog.findViewById(R.id.alert_dialog_message)).getText().toString().contains("体验金"));

		// the product list asks for the account tab before it closes
		MainActivity.bannerTag = 1004;
		// bannerTag is static. On resume the main screen reads 1004, switches to the centre tab,
		// and sets the tag back to 0.
		controller.pause().resume();
		assertEquals(R.id.radio_main_center, tabs.getCheckedRadioButtonId());
		assertEquals(0, MainActivity.bannerTag);
	}

	@Test
	public void theHomeAsksTheMainScreenForTheBirthdayGiftAndAchievementPopups() throws Exception {
		// The achievement object on the user's record controls the popups: birthFrame "1" asks for
		// the birthday gift popup.
		JSONObject achieve = user.getJSONObject("achieve");
		achieve.put("birthFrame", "1");
		MainActivity main = openMain(new Intent());
		// The application's latest popup window is the birthday popup. Its take button leads to
		// address entry with type 1 and the gift's id.
		PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		birthday.getContentView().findViewById(R.id.tv_take).performClick();
		Intent address = shadowOf(main).getNextStartedActivity();
		assertEquals(AddressEditActivity.class.getName(), address.getComponent().getClassName());
		assertEquals(1, address.getIntExtra("type", 0));
		assertEquals("p7", address.getStringExtra("birthdayTakeId"));

		// Turning the birthday frame off and giving a new task makes the next home ask for the
		// achievement popup instead. The identity check below confirms a new window was shown, not
		// the earlier one found again.
		achieve.put("birthFrame", "0").put("newTask", "t1");
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		MainActivity again = openMain(new Intent());
		PopupWindow task = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(task != birthday && task.isShowing());
		task.getContentView().findViewById(R.id.tv_show).performClick();
		Intent detail = shadowOf(again).getNextStartedActivity();
		assertEquals(AchieveDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("首次投资", ((AchieveTaskEntity) detail.getSerializableExtra("data")).getTitle());
	}

	@Test
	public void eyeSwitchMasksTheFiguresAndIsRemembered() {
		// Built directly rather than through openMain, because openMain's wait also accepts
		// "****". The click must come after the real figures are shown, so this wait accepts only
		// 6.48.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Backend.idleUntil("the home figures", () -> "6.48".equals(home(first.get()).sumIncome.getText().toString()));
		home(first.get()).cbIncomeOnOff.performClick();
		HomeFragment home = home(first.get());
		assertEquals("****", home.sumIncome.getText().toString());
		assertEquals("****", home.sumInvestMoney.getText().toString());
		assertEquals("****", home.yesterDayIncome.getText().toString());
		// Once the first screen is destroyed, only the saved switch state can carry the masking
		// into the next screen.
		first.pause().stop().destroy();

		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		MainActivity again = openMain(new Intent());
		HomeFragment home2 = home(again);
		// Unchecked means masked here: the reopened screen starts unchecked and masked. One click
		// checks the box, shows 6.48 again, and saves true under ivIncomeOnOffState.
		assertFalse(home2.cbIncomeOnOff.isChecked());
		assertEquals("****", home2.sumIncome.getText().toString());
		home2.cbIncomeOnOff.performClick();
		assertEquals("6.48", home2.sumIncome.getText().toString());
		assertEquals(true, Preference.getInstance().get("ivIncomeOnOffState", false));
	}

	@Test
	public void aClosedNoticeStaysClosed() throws Exception {
		MainActivity main = openMain(new Intent());
		HomeFragment home = home(main);
		// The notice bar starts visible and carries the server's notice text.
		assertEquals(View.VISIBLE, home.animationlayout.getVisibility());
		assertEquals("系统将于今晚 23:00 至 23:30 维护", home.notice.getText().toString());

		// Tapping the bar opens the notice page, with its title and address as extras. After this
		// tap, later homes built from the server keep the bar hidden.
		home.animationlayout.performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals("公告", page.getStringExtra("url_name"));
		assertEquals("http://127.0.0.1:18090/page/notice-n20261215.html", page.getStringExtra("url_content"));

		// the next home, from the server's answer (not the cache)
		HXCache.getInstance(RuntimeEnvironment.getApplication()).clear();
		// Clearing the cache and the marquee flag makes the next home build the bar from a fresh
		// server answer. Its hiding therefore has to come from the remembered notice, not from
		// leftover state.
		WalrusApplication.showMarqueeTag = 0;
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		MainActivity again = openMain(new Intent());
		assertEquals(View.GONE, home(again).animationlayout.getVisibility());

		// a new notice shows again
		server.state().getJSONObject("memberHome").getJSONObject("notice").put("id", "n20261216");
		// Once the server gives the notice a different id, the bar shows again, so what is
		// remembered is tied to the notice id.
		HXCache.getInstance(RuntimeEnvironment.getApplication()).clear();
		WalrusApplication.showMarqueeTag = 0;
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertEquals(View.VISIBLE, home(openMain(new Intent())).animationlayout.getVisibility());
	}

	@Test
	public void theCachedHomeShowsWhileOfflineAndTheTitleFollowsTheNetwork() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Backend.idleUntil("the home figures", () -> "6.48".equals(home(first.get()).sumIncome.getText().toString()));
		// Seeing the figures is not enough: the test also waits until the home JSON is cached
		// under "Home", which the offline screen reads.
		Backend.idleUntil("the cached home", () -> HXCache.getInstance(app).getJson("Home") != null);
		first.pause().stop().destroy();

		// no network, and the server out of reach
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi and mobile are both marked disconnected, so the app sees no network at all.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// The base URL is read from the application's meta-data. Pointing it at port 1 on the
		// loopback makes any request that still goes out fail at once; the old value is kept so it
		// can be restored later.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		String baseUrl = info.applicationInfo.metaData.getString("base_url");
		info.applicationInfo.metaData.putString("base_url", "http://127.0.0.1:1/rest");
		// Request count before the offline screen opens; comparing it afterwards shows the local
		// server received nothing.
		int asked = server.requests().size();
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeFragment home = home(main);
		// Checked without idling: the cached figures are already in place when setup() returns.
		assertEquals("6.48", home.sumIncome.getText().toString());
		assertEquals("5.48", home.yesterDayIncome.getText().toString());
		// Once the failing request finishes, the title switches from the image to the text view.
		Backend.idleUntil("the failed request", () -> home.titleText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.titleImage.getVisibility());
		assertEquals(asked, server.requests().size());

		// the connection comes back: the receiver tells the home tab
		info.applicationInfo.metaData.putString("base_url", baseUrl);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The connectivity broadcast reaches the home tab. Idling the looper runs it, and the
		// title image returns.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home.titleImage.getVisibility());
	}

	@Test
	public void connectionNewsStillReachesTheHomeOnceTheLoggedOutHomeHasClosed() {
		// Removing the ticket logs the user out, so the logged-out home can be built first and
		// closed after the logged-in main screen opens.
		Preference.getInstance().removeAndResetUser("ticket");
		ActivityController<MainNoLoginActivity> loggedOut = Robolectric.buildActivity(MainNoLoginActivity.class).setup();
		Backend.logIn(server, "13800000001");
		MainActivity main = openMain(new Intent());
		// This is the order under test: the logged-out screen is destroyed after the main screen
		// opened, and the main screen's home must still receive connection news.
		loggedOut.pause().stop().destroy();

		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// With every network disconnected, the broadcast must reach the home tab, which then shows
		// its title text.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home(main).titleText.getVisibility());
	}
}
