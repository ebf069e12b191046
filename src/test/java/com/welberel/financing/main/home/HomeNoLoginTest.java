/*
 * Exercises MainNoLoginActivity, the logged-out home, against a fresh server per test, and checks
 * where its entries and popups lead by the intents it starts. setUp resets static state that would
 * otherwise carry over between tests in one run: MainNoLoginEntity.initialized, the push data and
 * ButterKnife's click debounce. open builds the activity and waits on the home fragment's
 * dataLoaded flag, so every tap comes after the home data is drawn. The last test shows that, with
 * a session already on the server, the home hands over to MainActivity at once.
 */
package com.welberel.financing.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.internal.DebouncingOnClickListener;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.domain.MainNoLoginEntity;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.transfer.TransferListActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.StubServer;

/**
 * The logged-out home against the stand-in: where its entries lead, the campaign popup, and
 * leaving with two backs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoLoginTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		// Static values survive from one test to the next, so they are put back to the state of a
		// first start.
		MainNoLoginEntity.initialized = false;
		MainNoLoginActivity.setPushData(0, null, null, null);
		// ButterKnife's click debounce is static and opens again only once its post has run
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
	}

	/**
	 * Package-private and static so other tests in this package can open a loaded home the same
	 * way.
	 */
	static MainNoLoginActivity open() {
		MainNoLoginActivity main = Robolectric.buildActivity(MainNoLoginActivity.class).setup().get();
		HomeNoLoginFragment home = (HomeNoLoginFragment) main.getSupportFragmentManager().findFragmentById(R.id.nologin_left_fragment);
		Backend.idleUntil("the logged-out home", () -> home.dataLoaded);
		return main;
	}

	private static Intent tap(MainNoLoginActivity main, int id) {
		// Runs pending main-looper work first, including the debounce re-enable posted by the
		// previous click, so taps in a row are all accepted.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(id).performClick();
		// Gives null when the tap started nothing, so the caller's getComponent then throws.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void entriesLeadWhereTheHomeSays() {
		MainNoLoginActivity main = open();

		assertEquals(HomeInvestmenlistNewActivity.class.getName(), tap(main, R.id.ll_icon0_layout).getComponent().getClassName());
		assertEquals(HomeInvestmenlistNewActivity.class.getName(), tap(main, R.id.bt_zy_msjr).getComponent().getClassName());
		assertEquals(TransferListActivity.class.getName(), tap(main, R.id.tv_bonds_area).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), tap(main, R.id.title_to_login).getComponent().getClassName());
		Intent help = tap(main, R.id.help);
		assertEquals(StaticHelpContentActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/page/help.html", help.getStringExtra("url_content"));
		Intent card = tap(main, R.id.ll_product2);
		assertEquals(HomeInvestmenlistNewActivity.class.getName(), card.getComponent().getClassName());
		// The second product card passes its product id, 2.
		assertEquals("2", card.getStringExtra("productID"));
		// the centre tab is the login
		assertEquals(LoginActivity.class.getName(), tap(main, R.id.radio_main_center).getComponent().getClassName());

		// icons 1-3 open the activity centre tab
		main.findViewById(R.id.ll_icon1_layout).performClick();
		// Idling lets the fragment switch finish before the hidden states are read; the help view
		// is gone on that tab.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nologin_left_fragment).isHidden());
		assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.nologin_right_fragment).isHidden());
		assertEquals(View.GONE, main.findViewById(R.id.tv_help).getVisibility());
	}

	@Test
	public void theCampaignPopsUpOnceAndLeadsToItsPage() throws Exception {
		// Giving the bombbox an image and a link makes the home show the campaign popup on load.
		server.state().getJSONObject("home").getJSONObject("bombbox").put("activityImg", "http://127.0.0.1:18090/img/campaign.png")
				.put("activityUrl", "http://127.0.0.1:18090/page/campaign.html");
		MainNoLoginActivity main = open();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.iv_show).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(StaticHelpContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/page/campaign.html", page.getStringExtra("url_content"));

		// A second open a millisecond later must show no new popup: the latest is still the first
		// one, so the campaign shows only once.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		open();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == popup);
	}

	@Test
	public void twoBacksWithinTwoSecondsLeaveTheApp() {
		MainNoLoginActivity main = open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		// the app reads the wall clock: the first back as if 2.5 s ago
		main.lastBackPressTime -= 2500;
		// The second press comes more than two seconds after the first, so it only starts a new
		// wait; the third, right after it, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aLoggedInUserIsSentToTheMainScreen() {
		// With a session on the server, the logged-out home starts MainActivity and finishes
		// itself straight away.
		Backend.logIn(server, "13800000001");
		MainNoLoginActivity main = Robolectric.buildActivity(MainNoLoginActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
