/*
 * Adds a tradeMoney amount and an inputDate to the shared result fields, both as text.
 */
package com.welberel.financing.entity;

public class LiquidEntity extends BaseEntity {
	public String tradeMoney;//当前申请提前赎回的总金额
	public String inputDate;
}
