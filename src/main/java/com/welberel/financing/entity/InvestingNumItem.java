/*
 * One matched debt entry: match and debt ids, company, start date and amount, all as text.
 */
package com.welberel.financing.entity;

public class InvestingNumItem {
	public String matchId;
	public String debtID;
	public String companyName;
	public String matchingStartDate;
	public String matchingMoney;
}
