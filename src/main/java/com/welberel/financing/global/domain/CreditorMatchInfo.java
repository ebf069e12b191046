/*
 * Bean for one debt match, filled through setters. Only the company, amount, start date and
 * matched id have getters.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * 债权匹配: one element of "list" in the /member/invest/debts reply.
 */
public class CreditorMatchInfo implements Serializable {
    /**
     * getName returns this field as the borrowing company.
     */
    private String companyName;
    private String debtId;
    /**
     * getId returns this field, not debtId.
     */
    private String matchedId;
    /**
     * Amounts and dates stay as the reply's strings, with no parsing or formatting here.
     */
    private String matchingMoney;
    private String matchingStartDate;
    private String moneyManageId;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDebtId(String debtId) {
        this.debtId = debtId;
    }

    public void setMatchedId(String matchedId) {
        this.matchedId = matchedId;
    }

    public void setMatchingMoney(String matchingMoney) {
        this.matchingMoney = matchingMoney;
    }

    public void setMatchingStartDate(String matchingStartDate) {
        this.matchingStartDate = matchingStartDate;
    }

    public void setMoneyManageId(String moneyManageId) {
        this.moneyManageId = moneyManageId;
    }

    /** 借款企业 */
    public String getName() {
        return companyName;
    }

    /** 匹配金额 */
    public String getMoney() {
        return matchingMoney;
    }

    /** 匹配开始日期 */
    public String getDate() {
        return matchingStartDate;
    }

    /** The matched id, sent as "matchedId" by the detail screen. */
    public String getId() {
        return matchedId;
    }
}
