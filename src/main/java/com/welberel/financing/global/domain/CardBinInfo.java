/*
 * Holds bank details read from a reply: name, code, type, logo address and a hint text, each from
 * the same-named key after the base class takes the status fields.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class CardBinInfo extends BaseEntity {

    private String bankName;
    private String bankCode;
    private String bankType;
    private String bankLogoUrl;
    private String bankNormHint;

    public CardBinInfo(JSONObject json) {
        super(json);
        if (json != null) {
            // optString without a fallback returns "" for a missing key, so the fields end up ""
            // in that case.
            bankName = (json.optString("bankName") == null ? "" : json.optString("bankName"));
            bankCode = (json.optString("bankCode") == null ? "" : json.optString("bankCode"));
            bankType = (json.optString("bankType") == null ? "" : json.optString("bankType"));
            bankLogoUrl = (json.optString("bankLogoUrl") == null ? "" : json.optString("bankLogoUrl"));
            bankNormHint = (json.optString("bankNormHint") == null ? "" : json.optString("bankNormHint"));
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankNormHint() {
        return bankNormHint;
    }
}
