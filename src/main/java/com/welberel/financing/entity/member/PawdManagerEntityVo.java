/*
 * Extends BaseEntity with one flag, isExistPaymentCode, kept as a String rather than a boolean.
 */
package com.welberel.financing.entity.member;

import com.welberel.financing.entity.BaseEntity;

public class PawdManagerEntityVo extends BaseEntity {
	public String isExistPaymentCode;//是否存在支付密码
	
}
