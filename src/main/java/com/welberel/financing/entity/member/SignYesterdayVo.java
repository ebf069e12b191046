/*
 * Extends BaseEntity with three figures for yesterday, kept as Strings, plus an untyped Object
 * pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class SignYesterdayVo extends BaseEntity{
    public String signProfit;//昨日收益
    public String actMoney;//昨日已提现金额
    public String actNumber;//昨日提现次数
    public Object pageParams;
	
}
