// Stand-in for XG push's XGPushManager (not served by any registry): registers for push, answering with a device token made on the device.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    /** Made on the first registration and kept in memory while the app runs. */
    private static String token;

    /** Registers the device; callback is told success with the device token. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess(getToken(), 0);
    }

    /** Registers the device under account; callback is told success with the device token. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess(getToken(), 0);
    }

    /** Binds the device to account ("*" unbinds it); nothing is told back. */
    public static void registerPush(Context context, String account) {
    }

    private static synchronized String getToken() {
        if (token == null) {
            // Made on the device, not issued by XG's push service as in the SDK; no server knows
            // it.
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
