/*
 * Extends BaseEntity with an InvestingNumPagerParams page, plus a separate JiaXiKaItem held in
 * aar.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.InvestingNumPagerParams;

public class InvestingNumListEntityVo extends BaseEntity {
	public InvestingNumPagerParams pageParams;

	public JiaXiKaItem aar;
	
}
