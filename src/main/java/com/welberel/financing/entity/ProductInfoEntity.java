/*
 * Wraps one FinancialBidPlanVO with the shared result fields.
 */
package com.welberel.financing.entity;

public class ProductInfoEntity extends BaseEntity {
	public FinancialBidPlanVO financialBidPlanVO;
}
