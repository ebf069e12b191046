/*
 * Reads one bank branch from a JSON object: the branch code from "prcptcd" and the branch name
 * from "brabank_name", each defaulting to "" when absent.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class LiquidChildBankItem extends BaseEntity {
    // 行别号
    public String bankCode;
    // 分行名
    public String bankName;

    /**
     * When the object is null, both fields stay null.
     */
    public LiquidChildBankItem(JSONObject response) {
        super(response);
        if (response != null) {
            setBankCode(response.optString("prcptcd", ""));
            setBankName(response.optString("brabank_name", ""));
        }
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
