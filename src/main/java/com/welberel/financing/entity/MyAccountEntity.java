/*
 * Holds the member's account profile, region and bank card data, all as text; it does not extend
 * BaseEntity, so it has no result code fields.
 */
package com.welberel.financing.entity;

public class MyAccountEntity {
	public String memberName;
	public String availableInvestMoney;
	public String subbranchbank;//开户行信息
	public String headImg;
	public String cityName;
	public String cityId;
	public String mobilePhone;
	public String registrationDate;
	public String provinceId;
	public String provinceName;
	public String cardCode;
	public String bankCardNumber;
	public String bankName;
	public String noAgree;//签约协议号
	
}
