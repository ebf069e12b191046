/*
 * Wraps a page of LiquidRecordItem entries in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class LiquidRecordListEntity  extends BaseEntity {
	public LiquidRecordPagerParams pageParams;
}
