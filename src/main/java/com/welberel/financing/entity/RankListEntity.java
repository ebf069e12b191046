/*
 * Wraps a page of RankItem rows in pageParams with the shared result fields.
 */
package com.welberel.financing.entity;

public class RankListEntity extends BaseEntity {
	public RankPagerParams pageParams;
}
