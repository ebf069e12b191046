/*
 * Extends BaseEntity with a single interests value stored as a String.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class IvestingLiquidVo extends BaseEntity {
	public String interests;
	
}
