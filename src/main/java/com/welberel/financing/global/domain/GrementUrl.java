/*
 * Wraps a reply that carries one URL, read from the requestURL key; with null data requestUrl
 * stays null.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class GrementUrl extends BaseEntity {
    private String requestUrl;

    public GrementUrl(JSONObject data) {
        super(data);
        if (data != null) {
            requestUrl = data.optString("requestURL") == null ? "" : data.optString("requestURL");
        }
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
