// Stand-in for the QQ SDK's UiError (not served by any registry): why a QQ share failed.
package com.tencent.tauth;

public class UiError {

    /** The error message. */
    public String b;

    public UiError(String message) {
        this.b = message;
    }
}
