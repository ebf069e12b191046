/*
 * Extends BaseEntity with account earning figures and status flags, every one a public String,
 * plus an untyped Object pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class PersonAccoutEarningEntityVo  extends BaseEntity{
    public Object pageParams;
    public String tyjId;
    public String investMoney;
    /**
     * Yes-or-no values such as this one and accountIsOpen are Strings, so callers compare text
     * rather than booleans.
     */
    public String todaySign;//今日是否签到
    public String yesterDayIncome;//昨日收益
    public String sumIncome;//累计收益
    public String yearRates;//历史最高年化利率
    public String accountIsOpen;//试验金账户是否开通
    public String accountCloseReason;//关闭原因
	public String lsgg_title;//活期账户公告标题
	public String lsgg_filename;//活期账户公告路径
    
}
