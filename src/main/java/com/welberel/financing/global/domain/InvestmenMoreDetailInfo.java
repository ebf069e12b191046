/*
 * Parses the see-more part of an investment detail into display strings. Each is empty when its
 * key is missing, except repaymentTitle.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 *  投资详情   查看更多
 */
public class InvestmenMoreDetailInfo extends BaseEntity implements  Serializable{

	/** 还款方式 */
	public String repaymentType;
	
	/** 起息日 */
	public String startMoney;
	
	/** 赎回/转让 */
	public String redeemTransfer;
	
	/** 结息日 */
	public String interestTime;
	
	/** 到期日 */
	public String dueDate;

	/** 还款方式大标题 */
	public String repaymentTitle;
	
	public InvestmenMoreDetailInfo(JSONObject data) {
		super(data);
		
		if (data != null) {
			// dueDate is read from the datedue key, not dueDate. It has no getter here, so callers
			// read the public field.
			dueDate = data.optString("datedue", "");
			repaymentType = data.optString("repaymentType", "");
			startMoney = data.optString("startMoney", "");
			interestTime = data.optString("interestTime", "");
			redeemTransfer = data.optString("redeemTransfer", "");
            // Falls back to 还款方式 (repayment method), so the heading is not blank when the key is
            // missing.
            repaymentTitle = data.optString("repaymentTitle", "还款方式");
		}
		
	}
	
	public String getInterestTime() {
		return interestTime;
	}

	public String getRedeemTransfer() {
		return redeemTransfer;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public String getStartMoney() {
		return startMoney;
	}

    public String getRepaymentTitle() {
		return repaymentTitle;
	}
}
