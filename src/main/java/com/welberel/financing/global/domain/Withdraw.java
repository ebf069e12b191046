/*
 * Builds one withdrawal record from a JSON object and exposes most of its values through getters.
 * The object goes to BaseEntity first, then each field here is copied as a string. Amounts, fees,
 * times and flags all stay strings, so callers parse them themselves.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class Withdraw extends BaseEntity{
    private String accountMoney;
    private String bankName;
    private String cardCode;
    private String cardNum;
    private String memberName;
    private String code;
    /**
     * Filled from the JSON key "bankCardID", whose capitalisation differs from this field's name.
     */
    private String bankCardId;
    private String bankCode;
    private String withdrawTime;
    private String initDoc;
    private String successDoc;
    private String isInvest;
    private String walrusFee;
    private String withdrawMarkedWords;
    /** The card's withdraw limit (yuan). */
    private String limitSingle;

    /**
     * A null object leaves every field of this class null. Otherwise each field comes from the key
     * of the same name, except bankCardId. Each key is read through optString, so a numeric or
     * boolean value arrives as its text, for example 100 becomes "100".
     */
    public Withdraw(JSONObject jsonObject) {
        // BaseEntity receives the object before the null check here, so it also gets a null
        // object.
        super(jsonObject);
        if(jsonObject != null){
            this.accountMoney = jsonObject.optString("accountMoney") == null ? "0" : jsonObject.optString("accountMoney");
            this.bankName = jsonObject.optString("bankName") == null ? "" : jsonObject.optString("bankName");
            this.cardCode = jsonObject.optString("cardCode") == null ? "" : jsonObject.optString("cardCode");
            this.cardNum = jsonObject.optString("cardNum") == null ? "" : jsonObject.optString("cardNum");
            this.memberName = jsonObject.optString("memberName") == null ? "" : jsonObject.optString("memberName");
            this.code = jsonObject.optString("code") == null ? "" : jsonObject.optString("code");
            this.bankCardId = jsonObject.optString("bankCardID") == null ? "" : jsonObject.optString("bankCardID");
            this.bankCode = jsonObject.optString("bankCode") == null ? "" : jsonObject.optString("bankCode");
            this.withdrawTime = jsonObject.optString("withdrawTime") == null ? "" : jsonObject.optString("withdrawTime");
            this.initDoc = jsonObject.optString("initDoc") == null ? "" : jsonObject.optString("initDoc");
            this.successDoc = jsonObject.optString("successDoc") == null ? "" : jsonObject.optString("successDoc");
            this.isInvest = jsonObject.optString("isInvest") == null ? "" : jsonObject.optString("isInvest");
            this.walrusFee = jsonObject.optString("walrusFee") == null ? "" : jsonObject.optString("walrusFee");
            this.withdrawMarkedWords = jsonObject.optString("withdrawMarkedWords") == null ? "" : jsonObject.optString("withdrawMarkedWords");
            // The two-argument optString returns "0" when the key is absent, so getLimitSingle
            // reads "0" for a card that sends no limit.
            this.limitSingle = jsonObject.optString("limitSingle", "0");
        }
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCode() {
        return code;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getInitDoc() {
        return initDoc;
    }

    public String getSuccessDoc() {
        return successDoc;
    }

    public String getIsInvest() {
        return isInvest;
    }

    public String getWalrusFee() {
        return walrusFee;
    }

    public String getWithdrawMarkedWords() {
        return withdrawMarkedWords;
    }

    public String getLimitSingle() {
        return limitSingle;
    }
}
