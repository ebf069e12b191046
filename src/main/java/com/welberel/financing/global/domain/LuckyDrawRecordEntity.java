/*
 * Reads a lucky-draw result (an amount, a multiplier and a record id) and formats the first two
 * for display.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import org.json.JSONObject;

public class LuckyDrawRecordEntity extends BaseEntity {

    private String expMoney;
    private String multiple;
    private String lotteryRecordId;

    public LuckyDrawRecordEntity(JSONObject json) {
        super(json);
        if (json != null) {
            expMoney = TextUtils.isEmpty(json.optString("expMoney")) ? "" : json.optString("expMoney");
            lotteryRecordId = TextUtils.isEmpty(json.optString("lottoryRecordId")) ? "" : json.optString("lottoryRecordId");
            multiple = TextUtils.isEmpty(json.optString("multiple")) ? "" : json.optString("multiple");
        }

    }

    /**
     * Prefixes the yuan sign, e.g. expMoney "8.8" gives "¥8.8"; an empty amount yields just "¥".
     */
    public String getExpMoneyText() {
        return "¥" + expMoney;
    }

    /**
     * Appends 倍, e.g. multiple "2" gives "2倍".
     */
    public String getMultipleText() {
        return multiple + "倍";
    }
}
