/*
 * Extends BaseEntity with a primitive boolean pageParams, which is false unless assigned.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class SetTradePwdEntityVo extends BaseEntity{

	public boolean pageParams;
	
}
