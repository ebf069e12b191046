// Stand-in for Umeng's UMConfigure (not served by any registry; MobclickAgent itself is served): Umeng's setup, which has nothing to set up here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Empty; Umeng's init starts its SDK with these values.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
