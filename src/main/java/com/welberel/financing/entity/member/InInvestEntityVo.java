/*
 * Extends BaseEntity with applyTime, showInterestTime and buyMoney, all kept as Strings.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class InInvestEntityVo  extends BaseEntity{
    
    public String applyTime;
    public String showInterestTime;
    public String buyMoney;
    
}
