/*
 * One redemption record: interest, early amount and creation date as text, with an int status.
 */
package com.welberel.financing.entity;

public class LiquidRecordItem {
	public String loanInterest;
	 public String earlyMoney;
	 public String createDate;
	 public int status;
}
