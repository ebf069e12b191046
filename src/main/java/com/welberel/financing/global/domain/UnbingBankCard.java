/*
 * Reads four strings from the response, using "" for absent keys, and exposes only msg through a
 * getter. A null object leaves all four fields null.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class UnbingBankCard extends BaseEntity {
    private String applyTime;
    private String cardStatus;
    private String msg;

    private String tailNum;

    public UnbingBankCard(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            applyTime = jsonObject.optString("applyTime", "");
            tailNum = jsonObject.optString("tailNum", "");
            msg = jsonObject.optString("msg", "");
            cardStatus = jsonObject.optString("cardStatus", "");
        }
    }

    public String getMsg() {
        return msg;
    }
}
