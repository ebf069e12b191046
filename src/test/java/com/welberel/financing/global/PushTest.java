/*
 * Checks how a clicked push notification reaches the screen it names. XGMessageReceiver handles
 * the click, the payload waits in static push data on MainActivity and MainNoLoginActivity, and
 * whichever home screen is built next starts the named screen. setUp clears both holders because
 * the data is static and would otherwise carry a push from one test into the next. The logged-out
 * case also proves a push is used only once, and the logged-in case covers both a web page and a
 * switch of the main tab.
 */
package com.welberel.financing.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.tencent.android.tpush.XGPushClickedResult;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/**
 * A clicked push message opens, on the home the user's login state leads to, what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		MainActivity.setPushData(0, null, null, null);
		MainNoLoginActivity.setPushData(0, null, null, null);
	}

	/**
	 * Builds a click result with the given JSON as its custom content and hands it straight to the
	 * receiver, as a tap on the notification would.
	 */
	private static void click(String customContent) {
		new XGMessageReceiver().onNotifactionClickedResult(RuntimeEnvironment.getApplication(), new XGPushClickedResult(0, customContent));
	}

	@Test
	public void aPushForALoggedOutUserOpensOnTheLoggedOutHomeOnlyAndOnce() {
		// urlType 1 with a productID is answered by opening the product list with that productID
		// as an extra.
		click("{\"urlType\":\"1\",\"productID\":\"p7\"}");

		MainNoLoginActivity home = Robolectric.buildActivity(MainNoLoginActivity.class).setup().get();
		Intent product = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeInvestmenlistNewActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("p7", product.getStringExtra("productID"));

		// after the next login the main screen does not open it again
		Backend.logIn(server, "13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Null here means MainNoLoginActivity cleared the stored push when it acted on it, so
		// MainActivity finds nothing pending.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aPushForALoggedInUserOpensOnTheMainScreen() {
		Backend.logIn(server, "13800000001");
		// urlType 100 carries a title and a click URL, which MainActivity passes on as url_name
		// and url_content to StaticHelpContentActivity.
		click("{\"urlType\":\"100\",\"urlTitle\":\"年末活动\",\"clickUrl\":\"http://127.0.0.1:18090/page/yearend.html\"}");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(StaticHelpContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("年末活动", page.getStringExtra("url_name"));
		assertEquals("http://127.0.0.1:18090/page/yearend.html", page.getStringExtra("url_content"));

		// urlType 2 is checked by its effect on the next MainActivity: the right-hand tab of its
		// radio group starts checked.
		click("{\"urlType\":\"2\"}");
		MainActivity centre = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.id.radio_main_right, ((RadioGroup) centre.findViewById(R.id.radiogroup_main)).getCheckedRadioButtonId());
	}
}
