/*
 * Reads a payment result into six string fields, one per top-level key of the same name. The apply
 * time, pay-code status, bought amount and show-interest time are exposed through getters.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class TransferDetailsPaySuccess extends BaseEntity {

    private String applyTime;
    private String payCodeStatus;
    private String buyMoney;
    private String showInterestTime;

    private String moneyStatus;
    private String moneyStatusMessage;

    public TransferDetailsPaySuccess(JSONObject jsonObject) {
        super(jsonObject);
        // A null object leaves every field null, so the getters then return null rather than "".
        if (jsonObject != null) {
            applyTime = jsonObject.optString("applyTime") == null ? ""
                    : jsonObject.optString("applyTime");

            payCodeStatus = jsonObject.optString("payCodeStatus") == null ? "" : jsonObject
                    .optString("payCodeStatus");

            buyMoney = jsonObject.optString("buyMoney") == null ? "" : jsonObject
                    .optString("buyMoney");
            showInterestTime = jsonObject.optString("showInterestTime") == null ? "" : jsonObject
                    .optString("showInterestTime");
            moneyStatus = jsonObject.optString("moneyStatus") == null ? "" : jsonObject
                    .optString("moneyStatus");
            moneyStatusMessage = jsonObject.optString("moneyStatusMessage") == null ? "" : jsonObject
                    .optString("moneyStatusMessage");
        }
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPayCodeStatus() {
        return payCodeStatus;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public String getShowInterestTime() {
        return showInterestTime;
    }

}
