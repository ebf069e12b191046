/*
 * Serializable description of one financing plan, with every amount, rate, time and state kept as
 * a String; state and isSubscribe carry numeric codes as text, so they are compared as strings.
 */
package com.welberel.financing.entity;

import java.io.Serializable;

public class FinancialBidPlanVO implements Serializable {
	public String progress;
	public String moneyManageID;
	public String moneyManageName;
	public String limitMoney;
	public String startMoney;
	public String riseMoney;
	public String buyStartTime;
	public String buyEndTime;
	public String yeaRate;
	public String investMoney;
	public String persionNum;
	public String state;// 1即将开售,2限时抢购,3已经抢光,4满标待解冻
	public String currentDate;
	public String isSubscribe;// 是否订阅 0(未订阅)、1(已订阅)
}
