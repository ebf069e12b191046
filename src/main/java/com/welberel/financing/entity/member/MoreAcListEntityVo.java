/*
 * Extends BaseEntity with a MoreAcPagerParams page and three amount fields.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.MoreAcPagerParams;

public class MoreAcListEntityVo  extends BaseEntity{

	public MoreAcPagerParams pageParams;
	public String differMoney;
	/**
	 * An int, unlike the two String amounts beside it, so it reads 0 when never assigned.
	 */
	public int nextInvestMoney;
	public String incomeMoney;
	
	
}
