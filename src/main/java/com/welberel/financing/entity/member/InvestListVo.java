/*
 * Extends BaseEntity with an InvestPagerParams page as its public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.InvestPagerParams;

public class InvestListVo extends BaseEntity {

	
	public InvestPagerParams pageParams;
	
}
