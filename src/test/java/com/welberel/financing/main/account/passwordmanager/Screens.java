package com.welberel.financing.main.account.passwordmanager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.testing.Backend;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the password tests share: the visible texts of a view, the dialog saying a text, typing on the keypads. */
final class Screens {
	private static final int[] DIGITS = {R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7, R.id.digitkeypad_8, R.id.digitkeypad_9};

	private Screens() {
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** Waits for the answer to the request the screen just sent (its loading dialog closes). */
	static void answered(AppActivity screen) {
		Backend.idleUntil("the answer", () -> {
			Dialog loading = ReflectionHelpers.getField(screen, "loadingDialog");
			return loading == null || !loading.isShowing();
		});
	}

	static Dialog dialogSaying(String text) {
		Backend.idleUntil("a dialog saying " + text, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
					return true;
				}
			}
			return false;
		});
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
				return dialog;
			}
		}
		return null;
	}

	/** Taps the digits on a keypad dialog (the number keypad or a password keypad). */
	static void type(Dialog keypad, String digits) {
		for (char c : digits.toCharArray()) {
			keypad.findViewById(DIGITS[c - '0']).performClick();
		}
	}
}
