/*
 * Holds the details of one regular-order transfer as read from a JSON response. The constructor
 * passes the object to BaseEntity, then copies eleven string values through the matching setters.
 * Each value comes from the key with the same name as its field. Every value is kept as the text
 * it arrived as, so rates and amounts must be parsed by whatever displays them or computes with
 * them.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 我的定期转让详情信息
 */
public class MyTransferDetailsInfo extends BaseEntity implements Serializable{

    /** 产品名称. */
    private String moneyManageName;
    /** 预期年化收益率. */
    private String newYearRate;
    /** 已赚取的收益. */
    private String obtainIncome;
    /** 剩余期限. */
    private String orderLimit;
    /** 转让记录ID. */
    private String ordersAssignmentId;
    /** 定期ID. */
    private String ordersId;
    /** 转让后持有收益. */
    private String preserveIncome;
    /** 转让金额. */
    private String transferMoney;
    /** 转让前收益. */
    private String transferOutIncome;
    /** 入股收益率. */
    private String yearRate;
    /** 金额标题. */
    private String transferMoneyTitle;

    /**
     * Missing keys become empty strings. A null data object skips the copy and leaves every field
     * null, so getters can return either.
     */
    public MyTransferDetailsInfo(JSONObject data) {
        super(data);
        if (data != null) {
            setMoneyManageName(data.optString("moneyManageName",""));
            // newYearRate and yearRate come from different keys and are stored side by side;
            // nothing in this class relates or compares them.
            setNewYearRate(data.optString("newYearRate",""));
            setObtainIncome(data.optString("obtainIncome",""));
            setOrderLimit(data.optString("orderLimit",""));
            // ordersAssignmentId and ordersId are read from separate keys and never cross-checked,
            // so a response may pair them in any way.
            setOrdersAssignmentId(data.optString("ordersAssignmentId",""));
            setOrdersId(data.optString("ordersId",""));
            setPreserveIncome(data.optString("preserveIncome",""));
            setTransferMoney(data.optString("transferMoney",""));
            setTransferOutIncome(data.optString("transferOutIncome",""));
            setYearRate(data.optString("yearRate",""));
            setTransferMoneyTitle(data.optString("transferMoneyTitle",""));
        }
    }

    public String getMoneyManageName() {
        return moneyManageName;
    }

    public void setMoneyManageName(String moneyManageName) {
        this.moneyManageName = moneyManageName;
    }

    public String getNewYearRate() {
        return newYearRate;
    }

    public void setNewYearRate(String newYearRate) {
        this.newYearRate = newYearRate;
    }

    public String getObtainIncome() {
        return obtainIncome;
    }

    public void setObtainIncome(String obtainIncome) {
        this.obtainIncome = obtainIncome;
    }

    public String getOrderLimit() {
        return orderLimit;
    }

    public void setOrderLimit(String orderLimit) {
        this.orderLimit = orderLimit;
    }

    public String getOrdersAssignmentId() {
        return ordersAssignmentId;
    }

    public void setOrdersAssignmentId(String ordersAssignmentId) {
        this.ordersAssignmentId = ordersAssignmentId;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public String getPreserveIncome() {
        return preserveIncome;
    }

    public void setPreserveIncome(String preserveIncome) {
        this.preserveIncome = preserveIncome;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getTransferOutIncome() {
        return transferOutIncome;
    }

    public void setTransferOutIncome(String transferOutIncome) {
        this.transferOutIncome = transferOutIncome;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public String getTransferMoneyTitle() {
        return transferMoneyTitle;
    }

    public void setTransferMoneyTitle(String transferMoneyTitle) {
        this.transferMoneyTitle = transferMoneyTitle;
    }
}
