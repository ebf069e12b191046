/*
 * Extends BaseEntity with a pageParams field of type TradeRecordPagerParams, a page of trade
 * records.
 */
package com.welberel.financing.entity;

public class TradeRecordListEntity extends BaseEntity{
	public TradeRecordPagerParams pageParams;

}
