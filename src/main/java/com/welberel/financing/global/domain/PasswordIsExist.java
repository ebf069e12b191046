/*
 * Reads two status codes from a response and turns each into a yes-or-no check, one for the
 * payment code and one for the login password.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

/**
 * 处理密码是否设置的返回的状态值
 */
public class PasswordIsExist extends BaseEntity {
    /** 业务码-支付码设置状态. */
    private String paymentCodeState;
    /** 业务码-登录密码设置状态. */
    private String passwordState;

    /**
     * A missing key yields an empty string, so both checks return false. Null data leaves the
     * fields null, which equals() also treats as false.
     */
    public PasswordIsExist(JSONObject data) {
        super(data);
        if (data != null) {
            paymentCodeState = data.optString("paymentCodeState") == null ? "" : data.optString("paymentCodeState");
            passwordState = data.optString("passwordState") == null ? "" : data.optString("passwordState");
        }
    }

    public String getPaymentCodeState() {
        return paymentCodeState;
    }

    /**
     * 支付码-是否设置
     */
    public boolean isPaymentCodeSet() {
        // Only the exact string "1001" counts as set; any other value, including one with padding,
        // returns false.
        if ("1001".equals(paymentCodeState)) {
            return true;
        }
        return false;
    }

    /**
     * 登录密码-是否设置
     */
    public boolean isPasswordSet() {
        // Only the exact string "2001" counts. The payment code's "1001" returns false here, so
        // the two codes are not interchangeable.
        if ("2001".equals(passwordState)) {
            return true;
        }
        return false;
    }
}
