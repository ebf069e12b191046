/*
 * Bean for one day's earnings, filled through setters. The getters rename the fields:
 * getTotalEarning returns grand, getCurrentEarning returns free and getExperienceGold returns
 * experience.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * 收益记录: one day of the /member/income/day reply. All amounts are numeric strings.
 */
public class EarningRecordInfo implements Serializable {
    /**
     * Any field whose setter is never called stays null, so callers must handle null before
     * parsing the number.
     */
    private String free;
    private String term;
    private String sign;
    private String experience;
    private String grand;
    /**
     * getDate returns day as given, with no date parsing.
     */
    private String day;

    public void setFree(String free) {
        this.free = free;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setGrand(String grand) {
        this.grand = grand;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return day;
    }

    /** 总收益 */
    public String getTotalEarning() {
        return grand;
    }

    /** 活期理财收益 */
    public String getCurrentEarning() {
        return free;
    }

    /** 定期理财收益 */
    public String getTermEarning() {
        return term;
    }

    /** 签到收益 */
    public String getSignEarning() {
        return sign;
    }

    /** 体验金收益 */
    public String getExperienceGold() {
        return experience;
    }
}
