/*
 * Extends BaseEntity with an InvestingNumExPagerParams page held in the public pageParams field.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.InvestingNumExPagerParams;

public class InvestingNumExListEntityVo  extends BaseEntity{

	public InvestingNumExPagerParams pageParams;
	
}
