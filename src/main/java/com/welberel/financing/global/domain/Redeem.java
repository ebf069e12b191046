/*
 * Holds the figures shown when applying for a redemption, read from one response after BaseEntity
 * parses it. Every value is stored as a string. The values cover total and interest amounts, daily
 * and audit limits, three unpaid amounts by source, a dealt amount, two status values, an apply
 * time, a link and a document string.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 申请赎回页面获取数据.
 */
public class Redeem extends BaseEntity {

	//赎回总金额
	private String sumMoney;
	private String interestMoney;
	private String heightLimitPerDay;
	private String auditLimitMoney;
	private String redeemDebtUrl;
	/** 申请时间 */
	private String applyTime;
	private String redeemStatus;
	private String payCodeStatus;
	private String unpayInvestMoney;
	private String unpaySigninMoney;
	private String unpayExperienceMoney;
	private String dealMoney;

	private String availableLimitPerDay;

	private String docStr;

	/**
	 * With null data every field stays null. Otherwise each field is set to a non-null string, so
	 * getters return null only in that case.
	 */
	public Redeem(JSONObject data) {
		super(data);
		if (data != null) {

			sumMoney = data.optString("sumMoney") == null ? "0" : data.optString("sumMoney");

			interestMoney = data.optString("interestMoney") == null ? "0" : data.optString("interestMoney");

			heightLimitPerDay = data.optString("heightLimitPerDay") == null ? "0" : data.optString("heightLimitPerDay");

			auditLimitMoney = data.optString("auditLimitMoney") == null ? "_" : data.optString("auditLimitMoney");

			// The field is named redeemDebtUrl, but the key read is "redeemDebtURL" with capital
			// letters; if the key is renamed, this line must change with it.
			redeemDebtUrl = data.optString("redeemDebtURL") == null ? "_" : data.optString("redeemDebtURL");

			applyTime = data.optString("applyTime") == null ? "" : data.optString("applyTime");

			redeemStatus = data.optString("redeemStatus") == null ? "" : data.optString("redeemStatus");

			payCodeStatus = data.optString("payCodeStatus") == null ? "" : data.optString("payCodeStatus");

			unpayInvestMoney = data.optString("unpayInvestMoney") == null ? "0.00" : data.optString("unpayInvestMoney");

			unpaySigninMoney = data.optString("unpaySigninMoney") == null ? "0.00" : data.optString("unpaySigninMoney");

			unpayExperienceMoney = data.optString("unpayExperienceMoney") == null ? "0.00" : data.optString("unpayExperienceMoney");

			dealMoney = data.optString("dealMoney") == null ? "0.00" : data.optString("dealMoney");

			// These two use optString's default form: a missing "availableLimitPerDay" gives
			// "0.00", and a missing "docStr" gives an empty string.
			availableLimitPerDay = data.optString("availableLimitPerDay","0.00");

			docStr = data.optString("docStr","");

		}
	}

	public String getDocStr() {
		return docStr;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public String getInterestMoney() {
		return interestMoney;
	}

	public String getHeightLimitPerDay() {
		return heightLimitPerDay;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getRedeemDebtUrl() {
		return redeemDebtUrl;
	}

	public String getAuditLimitMoney() {
		return auditLimitMoney;
	}

	public String getRedeemStatus() {
		return redeemStatus;
	}

	public String getPayCodeStatus() {
		return payCodeStatus;
	}

	public String getUnpayInvestMoney() {
		return unpayInvestMoney;
	}

	public String getUnpaySigninMoney() {
		return unpaySigninMoney;
	}

	public String getUnpayExperienceMoney() {
		return unpayExperienceMoney;
	}

	public String getDealMoney() {
		return dealMoney;
	}

	public String getAvailableLimitPerDay() {
		return availableLimitPerDay;
	}

}
