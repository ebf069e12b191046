/*
 * Text-only row for one experience-money grant. It has all of ExperienceMoneyDetailEntity's own
 * fields, adds id, startDate, sourceType and experienceMoney, and lacks the result fields.
 */
package com.welberel.financing.entity;

public class InvestingNumExItem {
    public String id;
    public String startDate;
    public String redMoney;
    public String enjoyDays;
    public String investPersonName;
    public String distributeTime;
    public String intentDate;
    public String incomeMoney;
    public String incomeDays;
    public String bonusSource;//收益来源
    /**
     * 1我要投标  2复投 3赠送
     */
    public String sourceType;

    //1:我要投标 2:复投
    public String experienceMoney;//experienceMoney  当复投时返回这个字段

    public String bpCustMemberId;//标ID
    public String redId;//体验金ID
}
