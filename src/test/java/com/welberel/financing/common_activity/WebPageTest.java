/*
 * Drives the in-app web screens under Robolectric. StaticHelpContentActivity is opened with a URL
 * and a cookie flag, and its script bridge is called the way the page's script would call it. A
 * login request starts LoginActivity for a result, a real SMS login runs against StubServer, and
 * the result fed back makes the page run the named callback and carry the ticket cookie. Redirect
 * requests open native screens, StaticHelpTransparentTitleActivity shows its title only past a
 * scroll depth and offers sharing, and AgreementWebActivity loads its address and closes.
 */
package com.welberel.financing.common_activity;

import static com.welberel.financing.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.StubServer;

/**
 * The web pages: the H5 page and its script bridge, the page whose title fades in on scroll, and
 * the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	/**
	 * Every test but the agreement one loads this address, and the cookie checks look cookies up
	 * by it.
	 */
	private static final String PAGE = "http://h5.lender.example/activity/yearend.html";
	private StubServer server;

	@Before
	public void setUp() {
		// StubServer is kept so the login in the first test can read the SMS code it sent.
		server = Backend.start();
	}

	/**
	 * Builds StaticHelpContentActivity through create, start and resume with a title, the URL and
	 * the cookie flag. As the cookie test below shows, flag 1 sets the login cookie during
	 * creation and 0 leaves it unset.
	 */
	static StaticHelpContentActivity open(String url, int cookieFlag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticHelpContentActivity.class)
				.putExtra("url_name", "年末活动").putExtra("url_content", url).putExtra("cookieFlag", cookieFlag);
		return Robolectric.buildActivity(StaticHelpContentActivity.class, intent).setup().get();
	}

	/** The page's script calls HYHaixiang.exeNative(json). */
	static void script(StaticHelpContentActivity page, String json) {
		// Fetches the object the screen registered on its WebView under HYHaixiang and calls
		// exeNative on it by reflection, as the page's script would.
		Object bridge = shadowOf((WebView) page.webView).getJavascriptInterface("HYHaixiang");
		ReflectionHelpers.callInstanceMethod(bridge, "exeNative", ClassParameter.from(String.class, json));
		// Idling runs whatever the bridge posted to the main thread, so callers can assert on
		// started screens and loaded URLs right away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void thePageAsksForALoginAndHearsTheResultWithTheTicketCookie() {
		StaticHelpContentActivity page = open(PAGE, 0);
		assertEquals(PAGE, shadowOf((WebView) page.webView).getLastLoadedUrl());
		// With flag 0, no cookie is set for the page before the login.
		assertNull(CookieManager.getInstance().getCookie(PAGE));

		// type 1 is answered by starting LoginActivity for a result, and the callback name is kept
		// until that result returns.
		script(page, "{\"type\":1,\"callback\":\"onLogin\",\"value\":{}}");
		Intent toLogin = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		// The login itself runs through the real SMS flow against StubServer, with the screen's
		// private fields reached by reflection.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ReflectionHelpers.<EditText>getField(login, "smsMobileInput").setText("13800000001");
		tap(ReflectionHelpers.<View>getField(login, "getCodeButton"));
		Backend.idleUntil("the code", () -> server.lastSmsCode("13800000001") != null);
		ReflectionHelpers.<EditText>getField(login, "smsCodeInput").setText(server.lastSmsCode("13800000001"));
		tap(ReflectionHelpers.<View>getField(login, "smsLoginButton"));
		Backend.idleUntil("the login", login::isFinishing);
		// LoginActivity finishes with result code 200 after an SMS login started this way.
		assertEquals(200, shadowOf(login).getResultCode());

		// Feeding the login's result back into the page is what triggers the callback and the
		// cookie.
		shadowOf(page).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The callback named in the request is invoked through a javascript: URL with [1] as its
		// argument.
		assertEquals("javascript:onLogin([1])", shadowOf((WebView) page.webView).getLastLoadedUrl());
		String ticket = (String) Preference.getInstance().get("ticket", "");
		// The cookie named _u holds the ticket the login stored, followed by the uid 1001. The
		// assertion message shows the whole cookie on failure.
		assertTrue(CookieManager.getInstance().getCookie(PAGE), CookieManager.getInstance().getCookie(PAGE).contains("_u=" + ticket + "|1001|"));
	}

	@Test
	public void aPageMayAskForTheLoginWithoutValues() {
		StaticHelpContentActivity page = open(PAGE, 0);
		// Without a value object, the request still starts the login.
		script(page, "{\"type\":1,\"callback\":\"onLogin\"}");
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void onlyAPageThatAsksGetsTheTicketCookie() {
		Backend.logIn(server, "13800000001");
		open(PAGE, 1);
		// Logged in before opening, flag 1 sets the cookie during creation with the same
		// ticket-then-uid layout.
		assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("_u=ticket-1001|1001|"));
		open("http://other.example/news.html", 0);
		// An address opened with flag 0 gets no cookie.
		assertNull(CookieManager.getInstance().getCookie("http://other.example/news.html"));
	}

	@Test
	public void thePageOpensTheProductListOrTheRanking() {
		StaticHelpContentActivity page = open(PAGE, 0);
		// type 4 opens a native screen chosen by common_redirect: 1001 gives the product list and
		// 1002 the ranking list.
		script(page, "{\"type\":4,\"callback\":\"\",\"value\":{\"common_redirect\":\"1001\"}}");
		assertEquals(HomeInvestmenlistNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		script(page, "{\"type\":4,\"callback\":\"\",\"value\":{\"common_redirect\":\"1002\"}}");
		assertEquals(ActivityGiftMoneyRankingList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTransparentTitleFadesInOnScrollAndOffersTheShare() throws Exception {
		// The share content reaches the screen as a CommonShareEntity extra built from JSON.
		CommonShareEntity share = new CommonShareEntity(new JSONObject().put("title", "公益项目").put("content", "一起参与").put("url", PAGE));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticHelpTransparentTitleActivity.class)
				.putExtra("url_content", PAGE).putExtra("share_data", share);
		StaticHelpTransparentTitleActivity page = Robolectric.buildActivity(StaticHelpTransparentTitleActivity.class, intent).setup().get();
		assertEquals(PAGE, shadowOf((WebView) page.webView).getLastLoadedUrl());

		// At 100 and 400 the title is still blank, and by 500 it reads the detail title. So the
		// switch point lies above 400 and no later than 500.
		page.webView.scrollTo(0, 100);
		page.webView.scrollTo(0, 400);
		assertEquals("", page.tv_title.getText().toString());
		page.webView.scrollTo(0, 500);
		assertEquals("项目详情", page.tv_title.getText().toString());

		// The right-hand title area opens a popup with the share options, found through the latest
		// popup Robolectric recorded.
		page.findViewById(R.id.common_title_right_parent_rela).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(R.id.ll_share_wxf) != null);
	}

	@Test
	public void theAgreementPageShowsItsAddressAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementWebActivity.class)
				.putExtra("url_content", "http://127.0.0.1:18090/page/redeem-agreement.html");
		AgreementWebActivity page = Robolectric.buildActivity(AgreementWebActivity.class, intent).setup().get();
		WebView web = page.findViewById(R.id.webView);
		// The agreement screen loads its url_content unchanged in the view with id webView.
		assertEquals("http://127.0.0.1:18090/page/redeem-agreement.html", shadowOf(web).getLastLoadedUrl());
		((TextView) page.findViewById(R.id.tv_agreement_close)).performClick();
		assertTrue(page.isFinishing());
	}
}
