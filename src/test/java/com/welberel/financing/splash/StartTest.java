/*
 * Runs the app's start path: SplashActivity's signature check, its version check and advertisement
 * request, AdvertisementActivity moving on, WelcomeActivity's pages and the logged-out home. show
 * gathers a screen's visible texts through Screens.texts and prints them under the screen's name,
 * so a run of the class lists what each screen says. Each test starts from a freshly seeded
 * server. The launcher stops at the signature dialog, so tests that need the version or
 * advertisement answers first change server.state(), then call validateVersion or
 * SplashInteractor.requestAdvertisement themselves.
 */
package com.welberel.financing.splash;

import static com.welberel.financing.testing.Screens.dialogSaying;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.Advertisement;
import com.welberel.financing.main.home.MainNoLoginActivity;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import backend.StubServer;

/**
 * The app's start: the launcher refuses behind SignCheck; behind it, the requests and screens the
 * splash leads to. Each screen's texts are printed (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	/**
	 * Texts come in view-tree order, so the printed list and the returned one match.
	 */
	static List<String> show(String screen, View root) {
		List<String> texts = texts(root);
		System.out.println("== " + screen + " ==\n  " + String.join("\n  ", texts));
		return texts;
	}

	@Test
	public void launcherRefusesABuildNotSignedByTheMakerAndCloses() {
		// setup runs the splash through create, start and resume; the refusal dialog appears in
		// that time, before any request is made.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

		Dialog dialog = dialogSaying("签名不正确");
		show("launcher", dialog.getWindow().getDecorView());
		dialog.findViewById(R.id.alert_dialog_yes).performClick();
		assertTrue(controller.get().isFinishing());
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void versionCheckOffersOrForcesTheUpdateTheServerNames() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		JSONObject update = server.state().getJSONObject("appupdate");
		// The server's answer is edited in place: status "1" gives a dialog whose cancel button is
		// visible, and status "2" gives one where it is gone.
		update.put("status", "1").put("version", "2").put("description", "新版本：更快更稳");

		splash.validateVersion();
		Dialog optional = dialogSaying("新版本：更快更稳");
		assertEquals(View.VISIBLE, optional.findViewById(R.id.alert_dialog_cancel).getVisibility());
		optional.findViewById(R.id.alert_dialog_cancel).performClick();

		update.put("status", "2").put("description", "必须更新后使用");
		// Moves the clock 1 ms so the second version request gets a different "r"; otherwise
		// BaseInteractor drops it, no forced dialog shows, and the count stays at 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		splash.validateVersion();
		Dialog forced = dialogSaying("必须更新后使用");
		assertEquals(View.GONE, forced.findViewById(R.id.alert_dialog_cancel).getVisibility());
		// One request per validateVersion call.
		assertEquals(2, server.requests().size());
	}

	@Test
	public void advertisementComesBeforeTheNextScreenAndMovesOn() throws Exception {
		JSONObject ad = new JSONObject().put("imageUrl", "http://127.0.0.1:18090/img/ad.png").put("type", 1)
				.put("urlName", "活动").put("urlContent", "http://127.0.0.1:18090/page/ad.html").put("cookieFlag", 1);
		// The advertisement is put into the server's splash answer as the only entry of its "icon"
		// list.
		server.state().getJSONObject("splash").put("icon", new JSONArray().put(ad));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		new SplashInteractor(splash, splash).requestAdvertisement();
		// The wait ends when the splash's private iconUrl field, read by reflection, is no longer
		// empty, which shows the answer was handled.
		Backend.idleUntil("the advertisement", () -> !"".equals(ReflectionHelpers.getField(splash, "iconUrl")));
		// Sending message 999 to the splash's handler and idling the looper starts
		// AdvertisementActivity, carrying the iconUrl it just loaded.
		splash.handler.sendEmptyMessage(999);
		shadowOf(Looper.getMainLooper()).idle();

		Intent toAd = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdvertisementActivity.class.getName(), toAd.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18090/img/ad.png", toAd.getStringExtra("iconUrl"));
		// The screen is only created here, so the next-screen view can be checked before the image
		// loads; it is GONE until then and VISIBLE once the image is shown.
		ActivityController<AdvertisementActivity> adController = Robolectric.buildActivity(AdvertisementActivity.class, toAd).create();
		AdvertisementActivity adScreen = adController.get();
		assertEquals(View.GONE, adScreen.findViewById(R.id.tv_advertisement_next).getVisibility());
		adController.start().postCreate(null).resume().visible();
		Backend.idleUntil("the advertisement's image", () -> adScreen.findViewById(R.id.tv_advertisement_next).getVisibility() == View.VISIBLE);
		// Two seconds of Robolectric's clock later, the screen has started WelcomeActivity and is
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(adScreen).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(adScreen.isFinishing());
	}

	@Test
	public void aTapOnAnAdvertisementWithoutADetailPageLetsItMoveOn() throws Exception {
		// Type 3 with no detail page; the intent is built by hand with the iconUrl and
		// Advertisement extras the splash would pass, and after the tap the screen still moves on
		// to WelcomeActivity within two seconds.
		JSONObject ad = new JSONObject().put("imageUrl", "http://127.0.0.1:18090/img/ad.png").put("type", 3);
		Intent toAd = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)
				.putExtra("iconUrl", ad.getString("imageUrl")).putExtra("advertisement", new Advertisement(ad));
		AdvertisementActivity adScreen = Robolectric.buildActivity(AdvertisementActivity.class, toAd).setup().get();
		adScreen.findViewById(R.id.iv_advertisement_imageView).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(adScreen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void welcomePagesLeadToTheLoggedOutHome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pages = welcome.findViewById(R.id.viewPager);
		show("welcome", welcome.getWindow().getDecorView());
		// Three pages; the start button is used on the last one, index 2.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		// Lets the pager settle on page 2 before its button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		welcome.findViewById(R.id.iv_start_weibo).performClick();
		Intent toHome = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainNoLoginActivity.class.getName(), toHome.getComponent().getClassName());

		Activity home = Robolectric.buildActivity(MainNoLoginActivity.class, toHome).setup().get();
		// The product cards fill in only after the server answers, so the test waits for one
		// card's text before reading them all.
		Backend.idleUntil("the home's product cards", () -> texts(home.getWindow().getDecorView()).contains("定期理财"));
		List<String> texts = show("logged-out home", home.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("活期理财"));
		assertTrue(texts.toString(), texts.contains("每日签到"));
		assertTrue(texts.toString(), texts.contains("新手帮助：三步开始理财"));
		assertTrue(server.requests().contains("/common/home/v3.3"));
	}
}
