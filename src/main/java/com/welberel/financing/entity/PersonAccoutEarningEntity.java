/*
 * Adds invested amount, yesterday's and total income, rates and the sign-in flag, all as text.
 */
package com.welberel.financing.entity;

public class PersonAccoutEarningEntity extends BaseEntity {
	public String investMoney;
	public String yesterdayIncome;
	public String sumIncome;
	public String yearRates;
	public String todaySign;// 今日是否签到,0表示无权限或未签到,1表示未签到,2表示已签到	
}
