/*
 * Plain holder for one entry of a sign list, with three public String fields.
 */
package com.welberel.financing.entity;

public class SignItem {
	public String signinDate;
	public String payoutMoney;
	public String payoutStatus;

}
