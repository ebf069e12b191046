/*
 * Sign-in state with several int counters and flags, which default to 0, plus text profit, link
 * and date fields.
 */
package com.welberel.financing.entity;

public class RedSignEntity extends BaseEntity {
	public String sevenDate;
	public int todaySign;
	public int yesterdaySign;
	public int currentSign;
	public int signRight;
	public String signProfit;
	public String signLink;

	public int sevenSign;
}
