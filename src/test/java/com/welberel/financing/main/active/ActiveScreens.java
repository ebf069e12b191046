/*
 * Shared waits and fakes for the activity centre tests. Each wait goes through Backend.idleUntil
 * with a description of what it waits for. weChatInstalled puts a recording IWXAPI into a freshly
 * built ShareUtils singleton, and weChatAnswers replays WeChat's reply through WXEntryActivity, so
 * share flows run end to end under Robolectric.
 */
package com.welberel.financing.main.active;

import static com.welberel.financing.testing.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;
import com.welberel.financing.wxapi.ShareUtils;
import com.welberel.financing.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the activity centre's tests share besides com.welberel.financing.testing.Screens: a dialog
 * that said a text, the screen started next, time passing, and a WeChat that takes shares.
 */
public final class ActiveScreens {

	private ActiveScreens() {
	}

	/**
	 * Waits for a dialog that has been shown saying text, showing or not: under Robolectric the
	 * animations that close some dialogs (the draw's prize) end at once.
	 */
	public static Dialog shownDialogSaying(String text) {
		// A one-element array lets the lambda hand back the dialog it found; the loop keeps the
		// last match in the list, so a later dialog with the same text wins.
		Dialog[] found = new Dialog[1];
		Backend.idleUntil("a dialog that said " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Dialogs are matched on every text under their decor view, whether or not they
				// still show.
				if (texts(dialog.getWindow().getDecorView()).contains(text)) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits until the screen shows text. */
	public static void showing(Activity activity, String text) {
		Backend.idleUntil(text + " on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
	}

	/** Waits until activity starts another screen, and returns its intent. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		Backend.idleUntil("a screen started from " + activity.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Lets time pass on the main looper, e.g. for the 2 s the ranking holds a take back. */
	public static void pass(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Waits for the newest showing dialog holding the view id. */
	public static Dialog dialogWith(int id) {
		Backend.idleUntil("a dialog with view " + id, () -> Screens.showing(id) != null);
		// Screens.showing is asked again after the wait, so the dialog returned is whichever holds
		// the id at that moment.
		return Screens.showing(id);
	}

	/**
	 * Makes the phone one where WeChat is installed: ShareUtils gets a WeChat that takes every
	 * request; the list returned fills with what the app sends it.
	 */
	public static List<BaseReq> weChatInstalled() {
		List<BaseReq> sent = new ArrayList<>();
		// Clearing the static instance makes getInstance build a new ShareUtils, so the fake goes
		// into a fresh object and not one cached by an earlier test.
		ReflectionHelpers.setStaticField(ShareUtils.class, "instance", null);
		// The fake accepts registration and every request, and appends each request to the
		// returned list.
		ReflectionHelpers.setField(ShareUtils.getInstance(RuntimeEnvironment.getApplication()), "wxApi", new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// No incoming intent is handled by the fake.
				return false;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				sent.add(req);
				return true;
			}
		});
		return sent;
	}

	/** WeChat answers the last share through WXEntryActivity, which then closes. */
	public static void weChatAnswers(int errCode) {
		BaseResp resp = new BaseResp();
		resp.errCode = errCode;
		// The reply goes straight to onResp on a set-up WXEntryActivity; the test fails if that
		// screen does not finish itself.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		entry.onResp(resp);
		if (!entry.isFinishing()) {
			throw new AssertionError("WXEntryActivity stays open");
		}
	}
}
