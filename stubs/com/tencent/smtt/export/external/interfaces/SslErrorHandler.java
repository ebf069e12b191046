// Stand-in for Tencent X5's SslErrorHandler (not served by any registry): the platform android.webkit.SslErrorHandler underneath.
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {

    private final android.webkit.SslErrorHandler platform;

    public SslErrorHandler(android.webkit.SslErrorHandler platform) {
        this.platform = platform;
    }

    /** Stops loading the page with the bad certificate. */
    public void cancel() {
        platform.cancel();
    }
}
