/*
 * Adds actMoney, actNumber and signProfit strings to the shared result fields.
 */
package com.welberel.financing.entity;

public class SignAcoutNum extends BaseEntity{
	public String actMoney;
	public String actNumber;
	public String signProfit;
}
