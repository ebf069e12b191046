// Stand-in for Tencent X5's CookieSyncManager (not served by any registry): the platform android.webkit.CookieSyncManager underneath.
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private final android.webkit.CookieSyncManager platform;

    private CookieSyncManager(android.webkit.CookieSyncManager platform) {
        this.platform = platform;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    /** Call createInstance first. */
    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager.createInstance() needs to be called first");
        }
        return instance;
    }

    /** Writes the cookies to storage. */
    public void sync() {
        platform.sync();
    }
}
