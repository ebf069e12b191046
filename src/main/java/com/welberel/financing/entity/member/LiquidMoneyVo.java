/*
 * Extends BaseEntity with three amounts and a status, all Strings, plus an untyped Object
 * pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class LiquidMoneyVo extends BaseEntity {
	public String startMoney;//投资金额
	public String sumMoney;//可提现金额
	public String interestMoney;//可提现收益
	public String status;
	public Object pageParams;
	
}
