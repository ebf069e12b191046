// Stand-in for the QQ SDK's Tencent (not served by any registry): QQ's entry point, here on a phone without QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Without QQ the share cannot be sent: listener, if any, is told of the error at once. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // This happens even where QQ is installed, unlike the SDK, which opens QQ.
        if (listener != null) {
            listener.onError(new UiError("QQ not installed"));
        }
    }

    /** Takes an activity result from QQ; false when it is not one, which without QQ is always. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Hands an activity result from QQ to listener; false when it is not one. Without QQ no share
     * reaches QQ, so no result is QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
