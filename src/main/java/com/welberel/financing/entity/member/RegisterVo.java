/*
 * Extends BaseEntity with messageCode and tyjId strings plus an untyped Object pageParams.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class RegisterVo extends BaseEntity {

	public String messageCode;//是否发放成功
	public  String tyjId;
	public Object pageParams;
	
}
