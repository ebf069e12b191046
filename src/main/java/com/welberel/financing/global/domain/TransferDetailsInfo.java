/*
 * Reads the details of a transfer from one JSON object. Each top-level key is copied through its
 * setter into a String field, using "" for an absent key except freeInvest, which falls back to
 * "0.0". Nothing is parsed into numbers, so amounts and rates keep whatever text the server sent.
 * A null object skips all reads and leaves every field null.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

public class TransferDetailsInfo extends BaseEntity implements Serializable {
    private String accountMoney;
    private String buyMoney;
    private String debtTransUrl;
    private String loanName;

    private String income;

    private String loanUrl;
    private String newYearRate;
    private String orderLimit;
    private String explain;
    private String freeInvest;

    public String getFreeInvest() {
        return freeInvest;
    }

    public void setFreeInvest(String freeInvest) {
        this.freeInvest = freeInvest;
    }

    public String getDebtTransName() {
        return debtTransName;
    }

    public void setDebtTransName(String debtTransName) {
        this.debtTransName = debtTransName;
    }

    private String debtTransName;

    public TransferDetailsInfo(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            // The constructor writes through the public setters rather than the fields, so a
            // subclass that overrides a setter would have that override called during
            // construction.
            setAccountMoney(jsonObject.optString("accountMoney", ""));
            setBuyMoney(jsonObject.optString("buyMoney", ""));
            setDebtTransUrl(jsonObject.optString("debtTransUrl", ""));
            setLoanName(jsonObject.optString("loanName", ""));
            setIncome(jsonObject.optString("income", ""));

            setLoanUrl(jsonObject.optString("loanUrl", ""));
            setNewYearRate(jsonObject.optString("newYearRate", ""));
            setOrderLimit(jsonObject.optString("orderLimit", ""));
            setExplain(jsonObject.optString("explain", ""));
            // debtTransName is declared after this constructor but is filled here like the other
            // fields.
            setDebtTransName(jsonObject.optString("debtTransName", ""));

            // Unlike the other keys, an absent freeInvest becomes "0.0" rather than an empty
            // string.
            setFreeInvest(jsonObject.optString("freeInvest", "0.0"));

        }
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getDebtTransUrl() {
        return debtTransUrl;
    }

    public void setDebtTransUrl(String debtTransUrl) {
        this.debtTransUrl = debtTransUrl;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLoanUrl() {
        return loanUrl;
    }

    public void setLoanUrl(String loanUrl) {
        this.loanUrl = loanUrl;
    }

    public String getNewYearRate() {
        return newYearRate;
    }

    public void setNewYearRate(String newYearRate) {
        this.newYearRate = newYearRate;
    }

    public String getOrderLimit() {
        return orderLimit;
    }

    public void setOrderLimit(String orderLimit) {
        this.orderLimit = orderLimit;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

}
