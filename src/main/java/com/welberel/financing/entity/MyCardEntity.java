/*
 * Adds one bank card's holder, type, bank, logo URL, number and limits to the shared result
 * fields.
 */
package com.welberel.financing.entity;

public class MyCardEntity extends BaseEntity {

	public String accountName;
	public String accountType;
	public String bankName;
	public String bankLogoUrl;
	public String cardNum;
	public String singleDayLimit;
	public String singleLimit;

}
