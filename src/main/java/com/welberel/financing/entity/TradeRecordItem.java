package com.welberel.financing.entity;

import java.io.Serializable;

/**
 * Every field is a String or int, so the whole item can be serialized.
 */
public class TradeRecordItem implements Serializable{
	public	String id;//id
	public  String incomMoney;//收益金额
	public  String tradeMoney;//交易金额
	public  String createDate;//交易日期    字符串
	public  String tradeType;//交易类型
	public  String tradeStrMoney;//交易金额
	public  int  transferType;//交易类型
	
}
