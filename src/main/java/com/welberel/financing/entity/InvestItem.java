/*
 * One plan row for listings; state is an int here, whereas FinancialBidPlanVO keeps it as a
 * String.
 */
package com.welberel.financing.entity;

public class InvestItem {
	public String mmplanId;
	public String mmName;
	public String persionNum;// 已抢数量
	public String buyEndTime;// 购买结束时间
	public int state;// 1.即将开始;2.抢购中;3.已经抢完；4满标待解冻；5解冻没有剩余金额
	public String yeaRate;
	public String sumMoney;
	public String startMoney;// 项目起投金额
	public String progress;
}
