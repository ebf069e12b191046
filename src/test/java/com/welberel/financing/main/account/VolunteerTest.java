/*
 * Robolectric test of VolunteerActivity against a stub server with a logged-in user. It checks
 * that the list first shows the projects still raising, that tapping `ll_volunteered` switches to
 * the raised ones, and that tapping a raised project's row starts
 * StaticHelpTransparentTitleActivity with that project's page URL and a CommonShareEntity to
 * share.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpTransparentTitleActivity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.main.account.volunteer.VolunteerActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.StubServer;

/** Volunteering: the projects raising and raised, and a project's page with what it shares. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.logIn(server, "13800000001");
	}

	@Test
	public void listsTheProjectsPicksTheRaisedAndOpensAProjectsPageWithItsShare() {
		VolunteerActivity volunteer = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
		View list = volunteer.findViewById(R.id.recyclerview);
		AccountScreens.showing(list, "山区儿童午餐");
		assertTrue(Screens.texts(list).contains("乡村图书角"));

		volunteer.findViewById(R.id.ll_volunteered).performClick();
		AccountScreens.showing(list, "冬日暖衣");
		// After the switch, the raising project must be gone, so the list was replaced rather than
		// appended to.
		assertTrue(!Screens.texts(list).contains("山区儿童午餐"));

		View row = Screens.viewSaying(list, "冬日暖衣");
		// The found view is the text inside the row, but the click is taken by the `ll_item`
		// container, so the loop climbs parents until it reaches that id.
		while (row.getId() != R.id.ll_item) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent page = shadowOf(volunteer).getNextStartedActivity();
		assertEquals(StaticHelpTransparentTitleActivity.class.getName(), page.getComponent().getClassName());
		// The URL points at the stub server on the local host. It is the exact string the project
		// row hands to the page screen.
		assertEquals("http://127.0.0.1:18090/page/welfare-w0.html", page.getStringExtra("url_content"));
		assertTrue(page.getSerializableExtra("share_data") instanceof CommonShareEntity);
	}
}
