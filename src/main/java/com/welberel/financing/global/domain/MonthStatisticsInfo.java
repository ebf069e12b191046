/*
 * Bean for one month's totals, filled through setters. Two getters are easy to confuse: getInvest
 * returns investNew, while getInvestIncome returns invest.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * 月度统计: one month of the /member/income/month reply. All amounts are numeric strings.
 */
public class MonthStatisticsInfo implements Serializable {
    /**
     * Any amount whose setter is never called stays null, so callers should check before parsing.
     */
    private String incomeTotal;
    private String recharge;
    private String investNew;
    private String redeem;
    private String withdraw;
    /**
     * Holds income from investing and is read through getInvestIncome; investNew holds the amount
     * newly invested.
     */
    private String invest;
    private String prize;
    /**
     * getDate returns createDate unchanged.
     */
    private String createDate;

    public void setIncomeTotal(String incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setInvestNew(String investNew) {
        this.investNew = investNew;
    }

    public void setRedeem(String redeem) {
        this.redeem = redeem;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public void setInvest(String invest) {
        this.invest = invest;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /** 总收益 */
    public String getTotalIncome() {
        return incomeTotal;
    }

    /** The month, "yyyy-MM...". */
    public String getDate() {
        return createDate;
    }

    /** 充值 */
    public String getRecharge() {
        return recharge;
    }

    /** 投资: the amount newly invested in the month */
    public String getInvest() {
        return investNew;
    }

    /** 赎回 */
    public String getRedeem() {
        return redeem;
    }

    /** 提现 */
    public String getWithdraw() {
        return withdraw;
    }

    /** 投资收益 */
    public String getInvestIncome() {
        return invest;
    }

    /** 活动奖励 */
    public String getActivityReward() {
        return prize;
    }
}
