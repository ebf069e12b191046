/*
 * Result entity for one experience-money grant in which every field is text, including amounts and
 * day counts, so any arithmetic on them needs parsing first; bonusSource and bpCustMemberId sit
 * beside the documented fields.
 */
package com.welberel.financing.entity;

public class ExperienceMoneyDetailEntity extends BaseEntity {

    /**
     * 体验金Id
     */
    public String redId;
    /**
     * 体验金金额
     */
    public String redMoney;

    /**
     * 体验天数
     */
    public String enjoyDays;
    /**
     * 投资标的
     */
    public String investPersonName;
    /**
     * 体验金派发时间
     */
    public String distributeTime;
    /**
     * 预计结束日期
     */
    public String intentDate;
    /**
     * 体验受益 为0时显示 进行中
     */
    public String incomeMoney;
    /**
     * 实际受益天数
     */
    public String incomeDays;


    public String bonusSource;//收益来源

    public String bpCustMemberId;//标ID

}
