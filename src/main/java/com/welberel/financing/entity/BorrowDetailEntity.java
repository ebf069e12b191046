/*
 * Same debt fields as BorrowDetail plus purpose, guaranty and contract path, with the shared
 * result fields inherited.
 */
package com.welberel.financing.entity;

public class BorrowDetailEntity extends BaseEntity {
	public String debtID;
	public String planID;
	public String companyName;
	public String debtName;
	public String payintentPurpose;
	public String debtMoney;
	/**
	 * An Integer here, not a String as in BorrowDetail, so it can be null.
	 */
	public Integer debtLimit;
	public String surplusValueMoney;
	public String availableMoney;
	public String dayRate;
	public String startDate;
	public String endDate;
	public String redemptionDate;
	public String redemptionMoney;
	public String guarantyWay;
	public String contractPath;
	public String[] pageParams;

}
