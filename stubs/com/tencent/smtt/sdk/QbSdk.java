// Stand-in for Tencent X5's QbSdk (not served by any registry): the X5 engine's setup; the platform WebView does the work, so there is nothing to set up.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** Reports to callback, if one is passed, that setup ended without the X5 engine (false). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both calls come before this returns; X5 reports them only later.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5 is whether web views use the X5 engine. */
        void onViewInitFinished(boolean isX5);
    }
}
