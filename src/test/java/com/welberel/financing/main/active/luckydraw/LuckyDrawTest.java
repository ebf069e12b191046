/*
 * Runs the lucky-draw screen with animations at normal speed, so the wheels and pointer turn over
 * looper time, and checks the prize dialog, the wheel positions and the record. setUp saves
 * ValueAnimator's static duration scale and sets it to 1, and tearDown puts the saved value back
 * so later tests keep their own scale. Draws are counted as appearances of the lottery path in the
 * server's request log. The four-second passes cover the wheels coming to rest before the prize
 * dialog is read.
 */
package com.welberel.financing.main.active.luckydraw;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.pass;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.main.active.ActiveScreens.shownDialogSaying;
import static com.welberel.financing.testing.Screens.anyDialogSaying;
import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.view.wheelview.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;

import backend.StubServer;

/** The lucky draw: the wheels stop on the prize the answer names, one draw at a time, and its record. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
	private StubServer server;
	private JSONObject user;

	/**
	 * The scale in force before setUp changed it, restored in tearDown.
	 */
	private float durationScale;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// the wheels and the pointer take their time, as on a phone
		durationScale = ValueAnimator.getDurationScale();
		// setDurationScale is not public API, hence the reflective call.
		ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
	}

	@After
	public void tearDown() {
		ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, durationScale));
	}

	private LuckyDrawActivity drawScreen() {
		LuckyDrawActivity draw = Robolectric.buildActivity(LuckyDrawActivity.class).setup().get();
		// The 12000.00 shown means the page data has arrived.
		showing(draw, "12000.00");
		return draw;
	}

	private int draws() {
		// Counts every lottery request the server has received since it started in setUp.
		return Collections.frequency(server.requests(), "/lottery/lottery/v3.3");
	}

	@Test
	public void aDrawStopsOnTheNamedPrizeAndGoesToTheRecord() throws Exception {
		LuckyDrawActivity draw = drawScreen();
		draw.findViewById(R.id.tv_take_lucky).performClick();
		Backend.idleUntil("the draw", () -> draws() == 1);
		pass(Duration.ofSeconds(4));
		shownDialogSaying("250.00");
		// The dialog must name 250.00, and the wheels end on items 2 and 5, the positions for the
		// prize the server answered with.
		assertEquals(2, ((WheelView) draw.findViewById(R.id.wheelview_left)).getCurrentItem());
		assertEquals(5, ((WheelView) draw.findViewById(R.id.wheelview_right)).getCurrentItem());

		draw.findViewById(R.id.common_title_right_img).performClick();
		Intent toRecord = nextStarted(draw);
		assertEquals(LuckyDrawRecordActivity.class.getName(), toRecord.getComponent().getClassName());
		LuckyDrawRecordActivity record = Robolectric.buildActivity(LuckyDrawRecordActivity.class, toRecord).setup().get();
		showing(record, "¥250.00");
		// The record shows the amount with its currency sign and the 2.5 multiple.
		showing(record, "2.5倍");
	}

	@Test
	public void aSecondTapWhileTheWheelsTurnStartsNoSecondDraw() throws Exception {
		// Two draws a day are allowed so that the second draw later in the test is not refused.
		server.state().getJSONObject("prizes").put("dailyDraws", 2);
		LuckyDrawActivity draw = drawScreen();
		View take = draw.findViewById(R.id.tv_take_lucky);
		take.performClick();
		// the second tap comes a moment later, before the first draw's answer has been handled
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		take.performClick();
		Backend.idleUntil("the draw", () -> draws() == 1);
		// Even after the answer and 100 ms more there is only one draw, so the tap during the turn
		// was ignored.
		pass(Duration.ofMillis(100));
		assertEquals(1, draws());

		pass(Duration.ofSeconds(4));
		// The first prize dialog is dismissed before the next tap. The second draw answers 100.00,
		// and the user then holds two draw records.
		shownDialogSaying("250.00").dismiss();
		take.performClick();
		Backend.idleUntil("the second draw", () -> draws() == 2);
		pass(Duration.ofSeconds(4));
		shownDialogSaying("100.00");
		assertEquals(2, user.getJSONArray("draws").length());
	}

	@Test
	public void aDrawBeyondTodaysChancesIsRefusedWithTheReason() throws Exception {
		// A draw dated today already uses the day's chance, so the tap is refused: the button
		// stays enabled and no new draw record is added.
		user.put("draws", new org.json.JSONArray().put(new JSONObject().put("lottoryRecordId", "1").put("expMoney", "100.00")
				.put("multiple", "1.0").put("date", java.time.LocalDate.now().toString())));
		LuckyDrawActivity draw = drawScreen();
		draw.findViewById(R.id.tv_take_lucky).performClick();

		anyDialogSaying("今天的抽奖机会已用完，完成任务可获得更多机会");
		assertEquals(true, draw.findViewById(R.id.tv_take_lucky).isEnabled());
		assertEquals(1, user.getJSONArray("draws").length());
	}
}
