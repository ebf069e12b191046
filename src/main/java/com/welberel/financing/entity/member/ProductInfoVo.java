/*
 * Extends BaseEntity with one FinancialBidPlanVO as its public pageParams payload.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;
import com.welberel.financing.entity.FinancialBidPlanVO;

public class ProductInfoVo extends BaseEntity {

	public FinancialBidPlanVO pageParams;
	
}
