/*
 * Wraps a page of FinancialBidPlanVO entries in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class InvestListEntity extends BaseEntity {
	public InvestPagerParams pageParams;
}
