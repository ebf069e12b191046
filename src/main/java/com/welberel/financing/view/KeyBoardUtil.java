/*
 * Static helpers for the soft keyboard. One shows the keyboard for an EditText after a short
 * delay; the other stops the system keyboard from appearing for a given EditText.
 */
package com.welberel.financing.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义键盘工具类
 *
 */

public class KeyBoardUtil {

    /**
     * @param et 输入焦点
     */
    public static void showKeyboard(final EditText et) {
        // The 300 ms delay runs on the Timer's own thread and gives the field time to be attached
        // and focused before showSoftInput is asked.
        Timer timer;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 300);

    }

    /**
     * @param act activity
     * @param view 输入焦点
     *
     * 禁用系统键盘
     */
    public static void disableSoftInput(Activity act, EditText view) {
        // On API level 10 and below, the field gets input type TYPE_NULL. Newer levels keep the
        // input type, hide the keyboard window-wide and call setShowSoftInputOnFocus(false) by
        // reflection; a failure there is only printed.
        if (Build.VERSION.SDK_INT <= 10) {
            view.setInputType(InputType.TYPE_NULL);
        } else {
            act.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method e = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                e.setAccessible(true);
                e.invoke(view, new Object[]{Boolean.valueOf(false)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
