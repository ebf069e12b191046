/*
 * One investment record: order id, amount, purchase time and target name, all as text.
 */
package com.welberel.financing.entity;

public class InvestRecordItem {
	public String orderID;
	public String buyMoney;
	public String buyDatetime;
	public String investPersonName;
}
