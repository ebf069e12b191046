/*
 * Reads the "msmMessage" string from an SMS response after BaseEntity parses it, defaulting to an
 * empty string when the key is missing.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 发送短信获取短信链接
 */
public class SmsContentInfo extends BaseEntity {

    /**
     * 短信链接
     */
    private String msmMessage;

    public SmsContentInfo(JSONObject data) {
        super(data);
        if (data != null) {
            msmMessage = data.optString("msmMessage", "");
        }
    }

    public String getMsmMessage() {
        return msmMessage;
    }
}
