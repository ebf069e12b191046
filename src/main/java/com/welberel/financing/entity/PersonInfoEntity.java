/*
 * Member identity fields plus a payment-code status, all as text, on top of the shared result
 * fields.
 */
package com.welberel.financing.entity;

/**
 * 用户信息
 *
 */
public class PersonInfoEntity extends BaseEntity {
	/**
	 * isExistPaymentCode=1存在,2不存在,3锁定,4表示错误次数超过
	 */
	public String isExistPaymentCode;
	public String memberID;//用户id
	public String memberName;//用户姓名
	public String mobilePhone;//用户手机号
	public String cardCode;//身份证号码
}
