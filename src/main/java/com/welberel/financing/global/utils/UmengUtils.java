/*
 * Forwards session resume, session pause and named events to MobclickAgent, but only when
 * analytics are switched on.
 */
package com.welberel.financing.global.utils;

import android.content.Context;

import com.welberel.financing.global.WalrusApplication;
import com.umeng.analytics.MobclickAgent;

public class UmengUtils {
    /**
     * Copied from WalrusApplication.isOpenUmeng when this class is initialized, so a later change
     * to that flag is not seen here.
     */
    public static final boolean umengEnabled = WalrusApplication.isOpenUmeng;

    public static void resumeStatistics(Context context) {
        if (umengEnabled)
            MobclickAgent.onResume(context);
    }

    public static void pauseStatistics(Context context) {
        if (umengEnabled) MobclickAgent.onPause(context);
    }

    public static void recordEvent(Context context, String resId) {
        if (umengEnabled) MobclickAgent.onEvent(context, resId);
    }
}
