/*
 * One earnings row: trade type, monthly amount and month as text, plus a nested EarnMonthItem in
 * tmv.
 */
package com.welberel.financing.entity;

import com.welberel.financing.entity.member.EarnMonthItem;

public class EarningRecordItem {
    public String tradeType;
    public String tradeMoneyMonthly;
    public String month;
    public EarnMonthItem tmv;
}
