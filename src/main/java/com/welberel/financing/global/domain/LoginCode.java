/*
 * Parses the login response into a ticket, uid, popup flag, red-dot flag, message, verification
 * attempt count, success flag, password flag and card code, then exposes them through boolean
 * checks. count starts at -1 and keeps that value only when the JSON object is null. With any
 * other object it takes the parsed number, 0 if missing.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Describe:登陆实体类
 **/
public class LoginCode extends BaseEntity {
    private String ticket;
    private String uid;
    private String popupFlag;
    // 是否红点
    private String redPoint;
    private String loginMessage;
    private int success;
    private int count = -1;
    private int hasPassword;
    private String cardCode;

    public LoginCode(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            // The one-argument optString returns "" for a missing key, so a missing "ticket",
            // "uid" or "isPopup" leaves that field as "".
            ticket = jsonObject.optString("ticket") == null ? "" : jsonObject.optString("ticket");
            uid = jsonObject.optString("uid") == null ? "" : jsonObject.optString("uid");
            popupFlag = jsonObject.optString("isPopup") == null ? "0" : jsonObject.optString("isPopup");
            // Defaults to "0", so isRedPoint is false unless the server sends "1".
            redPoint = jsonObject.optString("redPoint", "0");
            loginMessage = jsonObject.optString("msg", "");
            // A missing "success" or "hasPassword" reads as 0. That makes isPasswordAccepted false and
            // isPasswordNotSet true.
            success = jsonObject.optInt("success");
            // A missing "count" reads as 0, which matches neither count check.
            count = jsonObject.optInt("count");
            hasPassword = jsonObject.optInt("hasPassword");
            cardCode = TextUtils.isEmpty(jsonObject.optString("cardCode")) ? "" : jsonObject.optString("cardCode");
        }
    }

    public String getTicket() {
        return ticket;
    }

    public String getUid() {
        return uid;
    }

    public String getPopupFlag() {
        return popupFlag;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    /**
     * 是否红点
     */
    public boolean isRedPoint() {
        return "1".equals(redPoint);
    }

    /**
     * 验证次数过多
     */
    public boolean isCountWarning() {
        // Counts 3 and 4 give the warning; from 5 on isCountLocked is true instead, so at most one
        // of the two holds.
        return count >= 3 && count < 5;
    }

    /**
     * 证件号码
     */
    public String getCardCode() {
        return cardCode;
    }

    /**
     * 验证次数过多
     */
    public boolean isCountLocked() {
        return count >= 5;
    }

    /**
     * True only when "success" was exactly 1.
     */
    public boolean isPasswordAccepted() {
        return 1 == success;
    }

    /**
     * 是否未设置密码
     */
    public boolean isPasswordNotSet() {
        // Any value other than 1, including a missing key read as 0, means no password is set.
        return 1 != hasPassword;
    }
}
