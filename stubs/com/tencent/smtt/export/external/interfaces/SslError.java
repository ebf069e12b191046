// Stand-in for Tencent X5's SslError (not served by any registry): the platform android.net.http.SslError underneath.
package com.tencent.smtt.export.external.interfaces;

public class SslError extends android.net.http.SslError {

    /** A copy of the platform's error, with all its error codes. */
    @SuppressWarnings("deprecation")
    public SslError(android.net.http.SslError error) {
        super(error.getPrimaryError(), error.getCertificate(), error.getUrl());
        for (int code = 0; code < SSL_MAX_ERROR; code++) {
            if (error.hasError(code)) {
                addError(code);
            }
        }
    }
}
