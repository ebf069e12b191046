/*
 * Immutable carrier for one script-to-native request, built once and then only read.
 */
package com.welberel.financing.global.HXWebView;

import org.json.JSONObject;

/**
 * One call from a page's script: {type, value, callback}. callback names the script function
 * that gets the result.
 */
public class JSCallNativeEntity {

    private int type;
    private JSONObject value;
    private String callbackName;

    /**
     * None of the three values is checked here, so value and callbackName may be null.
     */
    public JSCallNativeEntity(int type, JSONObject value, String callbackName) {
        this.type = type;
        this.value = value;
        this.callbackName = callbackName;
    }

    public int getType() {
        return type;
    }

    public JSONObject getValue() {
        return value;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
