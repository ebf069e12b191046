/*
 * Tests shake-to-report end to end under Robolectric. setUp logs a user in, drops the ShakeUtil
 * singleton so a new detector is made, and gives SensorManager an accelerometer. shake then
 * delivers one strong reading to every registered listener. With the
 * scope_app_shake_screen_capture preference on, the screen in front starts
 * ScreenCaptureShowActivity with a saved screenshot file, whose send action starts the chat screen
 * with the image bytes and then finishes. With the preference never set, nothing starts.
 */
package com.welberel.financing.global.shake;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.testing.Screens.viewSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import cn.udesk.activity.UdeskChatActivity;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.ScreenCaptureShowActivity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyOfMine;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Shake to report: with the switch on, a shake captures the screen in front and opens it to be
 * marked and sent to the service chat; with the switch off a shake does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() {
		Backend.logIn(Backend.start(), "13800000001");
		// a new process: no shake detector yet, and a phone with an accelerometer
		ReflectionHelpers.setStaticField(ShakeUtil.class, "instance", null);
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
	}

	private void shake() {
		// A reading of 25 on the x axis, well above the 9.8 of gravity, is what the first test
		// shows to count as a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {25f, 3f, 9.8f}).setTimestamp(1).build());
	}

	@Test
	public void aShakeCapturesTheScreenInFrontForTheServiceChat() throws Exception {
		Preference.getInstance().put("scope_app_shake_screen_capture", true);
		// ActivityGiftMoneyOfMine serves only as an ordinary screen in front, to be captured.
		Activity screen = Robolectric.buildActivity(ActivityGiftMoneyOfMine.class).setup().get();
		shake();
		Intent toCapture = nextStarted(screen);
		assertEquals(ScreenCaptureShowActivity.class.getName(), toCapture.getComponent().getClassName());
		// The capture is passed as a file path in imageUrl, and a non-empty file shows the
		// screenshot was written before the capture screen started.
		assertTrue(new File(toCapture.getStringExtra("imageUrl")).length() > 0);

		// An account record with a phone and name is cached under MyAccountV before the capture
		// screen is built, so it is in place when the send step runs.
		HXCache.getInstance(RuntimeEnvironment.getApplication()).put("MyAccountV",
				new JSONObject().put("phone", "13800000001").put("name", "张三"));
		ScreenCaptureShowActivity capture = Robolectric.buildActivity(ScreenCaptureShowActivity.class, toCapture).setup().get();
		// The send control is found by its visible text, R.string.a_capture_send_service, rather
		// than by id.
		viewSaying(capture.getWindow().getDecorView(), capture.getString(R.string.a_capture_send_service)).performClick();
		Intent toChat = nextStarted(capture);
		assertEquals(UdeskChatActivity.class.getName(), toChat.getComponent().getClassName());
		// The chat screen gets the image itself as bytes under sceen_capture, not the file path.
		assertTrue(toChat.getByteArrayExtra("sceen_capture").length > 0);
		assertTrue(capture.isFinishing());
	}

	@Test
	public void withTheSwitchOffAShakeDoesNothing() {
		Activity screen = Robolectric.buildActivity(ActivityGiftMoneyOfMine.class).setup().get();
		shake();
		// No preference is set in this test, so the switch reads as off. Idling the looper lets
		// any posted reaction run before checking that nothing started.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
