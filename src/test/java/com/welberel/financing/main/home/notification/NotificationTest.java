/*
 * Checks the message centre and the home's unread mark against a StubServer. setUp logs in and
 * clears the push data and HXCache, so no mark or cached home carries over from another test.
 * scrollToEnd imitates the user reaching the bottom: 10 rows load first, then 5 more, then an
 * empty page clears hasMore, after which no further request is sent. Pull to refresh starts again
 * from page one. The second test opens the list between two home screens and expects the unread
 * mark to clear only when the second home answer arrives.
 */
package com.welberel.financing.main.home.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import backend.StubServer;

/**
 * The message centre against the stand-in: the list, more on scroll until an empty page, pull to
 * refresh, a tap opens the message, and the home's unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private StubServer server;

	@Before
	public void setUp() {
		// Logging in here means every test in this class runs as the same user.
		server = Backend.start();
		Backend.logIn(server, "13800000001");
		MainActivity.setPushData(0, null, null, null);
		HXCache.getInstance(RuntimeEnvironment.getApplication()).clear();
	}

	/** The user scrolls to the end of the list and lets go. */
	private static void scrollToEnd(NotificationActivity screen) {
		// After scrolling to the last row and idling the looper so it is laid out, RecyclerView's
		// internal dispatch methods are called by reflection. They fire the same onScrolled (dy 1)
		// and idle-state callbacks that a real fling would, and the screen's load-more logic
		// listens for these.
		RecyclerView list = screen.mRecyclerView;
		list.scrollToPosition(screen.adapter.getItemCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1));
		ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
	}

	@Test
	public void messagesPageOnScrollUntilAnEmptyPageAndATapOpensOne() {
		NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		// The first page holds 10 messages, and the newest, number 15, comes first.
		Backend.idleUntil("the first page", () -> screen.adapter.getItemCount() == 10);
		RecyclerView list = screen.mRecyclerView;
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("消息 15", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title1)).getText().toString());

		scrollToEnd(screen);
		Backend.idleUntil("the second page", () -> screen.adapter.getItemCount() == 15);
		scrollToEnd(screen);
		Backend.idleUntil("the empty page", () -> !screen.hasMore);
		scrollToEnd(screen);
		shadowOf(Looper.getMainLooper()).idle();
		// Three requests were made (10 rows, 5 rows, then an empty page). The fourth scroll sends
		// nothing because hasMore is false.
		assertEquals(3, server.requests().size());

		// pull to refresh starts again from the first page
		SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(screen.refreshLayout, "mListener");
		refresh.onRefresh();
		Backend.idleUntil("the refreshed list", () -> server.requests().size() == 4 && screen.adapter.getItemCount() == 10);
		assertTrue(screen.hasMore);

		list.scrollToPosition(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping the first row opens StaticHelpContentActivity with the title extra and a page
		// address for message 15.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(StaticHelpContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("消息中心", page.getStringExtra("url_name"));
		assertEquals("http://127.0.0.1:18090/page/message-15.html", page.getStringExtra("url_content"));
	}

	@Test
	public void theHomeMarksUnreadMessagesUntilTheListIsOpened() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView mark = main.findViewById(R.id.tv_home_notification);
		// The home request's answer marks unread messages by selecting the TextView.
		Backend.idleUntil("the home", () -> server.requests().contains("/member/home/v3.3") && mark.isSelected());

		NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		Backend.idleUntil("the list", () -> screen.adapter.getItemCount() == 10);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView mark2 = again.findViewById(R.id.tv_home_notification);
		// the cached home still has the mark; the new answer takes it away
		Backend.idleUntil("the home again", () -> server.requests().lastIndexOf("/member/home/v3.3") > 1 && !mark2.isSelected());
		assertEquals(15, server.userByMobile("13800000001").optInt("readNotifications"));
	}
}
