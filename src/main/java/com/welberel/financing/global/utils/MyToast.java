/*
 * Shows short toasts from any thread, either gated on a test flag or through one shared Toast
 * instance.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welberel.financing.global.WalrusApplication;

public class MyToast {
    /**
     * Copied once from the application flag when this class loads; showToast displays nothing
     * while it is false.
     */
    public static boolean showTestToast = WalrusApplication.isShowTestToast;
    private static Toast toast = null;

    public static void showToast(final Context context, final String msg) {
        // Off the main thread, the toast is posted to the main looper and the caller returns.
        if(Looper.myLooper() != Looper.getMainLooper()){
            // 由于Toast只能在主线程中使用，如果不是在主线程中必须使用下面的方法
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
        }
        else {
            // Empty or null messages are dropped as well.
            if (showTestToast && !TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The first call creates the shared toast with its context, and every later call updates that
     * same toast's text, so a new message replaces the visible one instead of queuing. This method
     * has no main-thread check.
     */
    public static void showSingleToast(Context context,  String msg){
        //没有创建toast
        if (toast == null) {
            //创建toast
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        else
        {
            toast.setText(msg);
            //设置显示时间
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        //显示出来
        toast.show();
    }

}
