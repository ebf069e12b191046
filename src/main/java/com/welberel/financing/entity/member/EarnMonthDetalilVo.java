/*
 * Extends BaseEntity with one EarnMonthDetail as its pageParams payload.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class EarnMonthDetalilVo extends BaseEntity {
	public EarnMonthDetail pageParams;

	
}
