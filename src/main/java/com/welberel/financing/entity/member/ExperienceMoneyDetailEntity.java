package com.welberel.financing.entity.member;

/**
 * Amounts, dates and days are all Strings; convert before comparing or adding.
 */
public class ExperienceMoneyDetailEntity {	
	public String id;//试验金id
	public String experienceMoney;//试验金金额
	public String startDate;//试验金发放日期
	public String endDate;//试验金失效日期
	public String sourceType;//试验金发放渠道
	public String enjoyDays;//试验金是否享有收益日期
	public String interest;//试验金利息收益

	
}
