/*
 * Bean for one experience-money entry, filled through setters and read through renamed getters:
 * getName returns activityName and getMoney returns amount.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * 体验金: one row of the /member/experience/list reply.
 */
public class ExceptionMoneyInfo implements Serializable {
    private String amount;
    private String interest;
    /**
     * getStartTime and getEndTime return these date strings unchanged, with no parsing here.
     */
    private String startDate;
    private String endDate;
    private String activityName;
    /**
     * Kept as a string, and getEnjoyDays returns it unchanged, so callers parse it themselves.
     */
    private String enjoyDays;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEnjoyDays(String enjoyDays) {
        this.enjoyDays = enjoyDays;
    }

    /** 活动名称 */
    public String getName() {
        return activityName;
    }

    /** 体验金金额 */
    public String getMoney() {
        return amount;
    }

    public String getStartTime() {
        return startDate;
    }

    public String getEndTime() {
        return endDate;
    }

    /** 剩余天数 */
    public String getEnjoyDays() {
        return enjoyDays;
    }
}
