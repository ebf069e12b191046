/*
 * Serializable row for one order with its amount, time, target and plan names and loan interest,
 * all as text.
 */
package com.welberel.financing.entity;

import java.io.Serializable;

public class LiquidItem implements Serializable {
	public String orderID; // : Number,//订单Id
	public String buyMoney;// : Number,//购买金额
	public String buyDatetime;// : Date,//购买时间
	public String investPersonName;// : String //标的名称
	public String mmName;
	public String loanInterest;
}
