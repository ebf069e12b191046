/*
 * Keeps two strings from a response, the apply time and the pay-code status, and exposes both
 * through getters. A null object leaves them null.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/***
 * 转让成功
 */
public class TransferSuccess extends BaseEntity {

    private String applyTime;

    private String payCodeStatus;

    public TransferSuccess(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {

            applyTime = jsonObject.optString("applyTime") == null ? ""
                    : jsonObject.optString("applyTime");

            payCodeStatus = jsonObject.optString("payCodeStatus") == null ? "" : jsonObject
                    .optString("payCodeStatus");

        }
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPayCodeStatus() {
        return payCodeStatus;
    }
}
