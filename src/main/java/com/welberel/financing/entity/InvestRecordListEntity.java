/*
 * Wraps a page of investment records in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class InvestRecordListEntity extends BaseEntity {
	public InvestRecordPagerParams pageParams;
}
