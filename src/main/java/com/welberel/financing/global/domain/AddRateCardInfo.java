/*
 * Bean filled field by field through setters and read through getters whose names differ from the
 * fields: getName returns planName and getRate returns cardRate.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

/**
 * 加息卡: the "addrateCard" block of the current-investment list reply.
 */
public class AddRateCardInfo implements Serializable {
    private String planName;
    /**
     * Defaults to 0.0 until setCardRate is called.
     */
    private double cardRate;
    /**
     * remainDays and startDate are kept as strings and never parsed here.
     */
    private String remainDays;
    private String startDate;
    private String status;
    private String type;

    public AddRateCardInfo() {
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setCardRate(double cardRate) {
        this.cardRate = cardRate;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return planName;
    }

    public double getRate() {
        return cardRate;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public String getStartDate() {
        return startDate;
    }
}
