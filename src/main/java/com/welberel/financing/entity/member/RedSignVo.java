/*
 * Extends BaseEntity with sign-in results: the profit is a BigDecimal, the counts and flags are
 * ints, and the rest are Strings.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

import java.math.BigDecimal;

public class RedSignVo extends BaseEntity{
    public BigDecimal signProfit; //签到所得收益
    public int signRights; //签到所得权益数
    public String signinLowLimit; //是否达到签到最低门限
    public int currentSign; //当前连续签到天数
    public int sevenSign; //最后一周签到天数
    /**
     * Like the other int fields here, this reads 0 when never assigned.
     */
    public int todaySign; //是否已经签到
    public int yesterdaySign; //昨天是否有签到
    public String sevenDate; //最后一周日期
    public String signLink;//签到界面的规则连结
	
}
