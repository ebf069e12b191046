/*
 * Reads a tagline, a title and a numeric reminder from a subscription-status response after
 * BaseEntity parses it.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订阅投资状态获取
 */
public class SubscribeInvestmenInfo extends BaseEntity implements Serializable {

    public String tagLine;
    public String title;
    public long reminder;
    public SubscribeInvestmenInfo(JSONObject data) {
        super(data);
        if (data != null) {
            // reminder is a long that falls back to 0 when the key is missing or not numeric; it
            // has no getter, so callers read the public field.
            reminder = data.optLong("reminder", 0L);
            tagLine = data.optString("tagLine", "");
            title = data.optString("title", "");
        }
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getTitle() {
        return title;
    }

}
