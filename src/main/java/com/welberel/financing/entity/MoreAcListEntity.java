/*
 * Adds a page of MoreAcItem rows and three amount strings to the shared result fields.
 */
package com.welberel.financing.entity;

public class MoreAcListEntity extends BaseEntity {
	public MoreAcPagerParams pageParams;
	public String incomeMoney;
	public String differMoney;
	public String nextInvestMoney;
}
