/*
 * Wraps a page of LiquidItem orders in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class LiquidListEntity  extends BaseEntity {
	public LiquidPagerParams pageParams;
}
