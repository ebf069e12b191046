/*
 * Parses the investment-success reply into display strings: apply time, pay-code status, amount,
 * interest start date, and an over-redemption flag with its message. Every field is kept as a
 * string, so callers compare noEnoughMoney with the text "true" or "false" rather than reading a
 * boolean.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

public class InvestSuccess extends BaseEntity {
    private String applyTime;//债权申请时间
    private String payCodeStatus;//认证状态 
    private String buyMoney;//投资金额
    private String showInterestTime;//起息日期
    private String noEnoughMoney;  //是否赎回超过投资金额 true 超过 false 没超过
    private String noEnoughMoneyMessage;  //赎回超过投资金额的提示

    public InvestSuccess(JSONObject data) {
        super(data);
        if (data != null) {
            applyTime = data.optString("applyTime") == null ? "" : data
                    .optString("applyTime");
            payCodeStatus = data.optString("payCodeStatus") == null ? ""
                    : data.optString("payCodeStatus");
            buyMoney = data.optString("buyMoney") == null ? "" : data
                    .optString("buyMoney");
            showInterestTime = data.optString("showInterestTime") == null ? ""
                    : data.optString("showInterestTime");
            // The value is not normalized, so a value such as "TRUE" stays as sent, and string
            // comparisons must match the server's spelling.
            noEnoughMoney = data.optString("noEnoughMoney") == null ? "false" : data.optString("noEnoughMoney");
            noEnoughMoneyMessage = data.optString("noEnoughMoneyMessage") == null ? "" : data.optString("noEnoughMoneyMessage");
        }
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPayCodeStatus() {
        return payCodeStatus;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public String getShowInterestTime() {
        return showInterestTime;
    }

    public String getNoEnoughMoney() {
        return noEnoughMoney;
    }

    public String getNoEnoughMoneyMessage() {
        return noEnoughMoneyMessage;
    }
}
