/*
 * Plain holder for one debt's details, with every amount, rate and date kept as a String; unlike
 * BorrowDetailEntity it has no result fields.
 */
package com.welberel.financing.entity;

public class BorrowDetail {
	public String debtID;
	public String planID;
	public String companyName;
	public String debtName;
	public String debtMoney;
	public String debtLimit;
	public String surplusValueMoney;
	public String availableMoney;
	public String dayRate;
	public String startDate;
	public String endDate;
	public String redemptionDate;
	public String redemptionMoney;
}
