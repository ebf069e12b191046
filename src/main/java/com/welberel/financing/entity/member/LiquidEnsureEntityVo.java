/*
 * Extends BaseEntity. Here pageParams is package-private, while applyTime and status are public.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class LiquidEnsureEntityVo extends BaseEntity {
	public String applyTime ;
	Object pageParams;
	public String status;
	
}
