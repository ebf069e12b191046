/*
 * Extends BaseEntity with a primitive boolean pageParams, which reads false until assigned.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class PwdRightEntityVo extends BaseEntity{

	public boolean pageParams;
	
}
