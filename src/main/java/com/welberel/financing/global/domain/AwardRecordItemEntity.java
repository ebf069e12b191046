/*
 * Holds one friend row of an award record, read from the mobile, money, type and time keys. Each
 * field becomes "" when its key is missing or empty.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import org.json.JSONObject;

public class AwardRecordItemEntity extends BaseEntity {

    private String mobile;
    private String money;
    private String type;
    private String time;


    public AwardRecordItemEntity(JSONObject json) {
        super(json);
        if (json != null) {
            mobile = (TextUtils.isEmpty(json.optString("mobile")) ? "" : json.optString("mobile"));
            money = (TextUtils.isEmpty(json.optString("money")) ? "" : json.optString("money"));
            type = (TextUtils.isEmpty(json.optString("type")) ? "" : json.optString("type"));
            time = (TextUtils.isEmpty(json.optString("time")) ? "" : json.optString("time"));
        }
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    /**
     * True only when type is exactly "2"; "02", " 2" or "" give false.
     */
    public boolean isTypeTwo() {
        return "2".equals(type);
    }

    public String getTime() {
        return time;
    }
}
