/*
 * Parses one page of sign-in history. The empty, limit and offset paging values become typed
 * fields, and each element of the "rows" array becomes a SignRecordInfo, in array order.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到记录
 *
 */
public class SignRecordListInfo extends BaseEntity implements Serializable {
    /**是否为空列表*/
    public boolean empty;
    /**每页展示的数量*/
    public int limit;
    /**当前第几页*/
    public int offset;
    /**签到信息记录列表*/
    public List<SignRecordInfo> rows;

    public List<SignRecordInfo> getRows() {
        return rows;
    }

    public SignRecordListInfo(JSONObject data) {
        super(data);
        if (data != null) {
            // Typed getters give false or 0 when a key is missing or cannot be converted.
            empty = data.optBoolean("empty", false);
            limit = data.optInt("limit", 0);
            offset = data.optInt("offset", 0);
            rows = new ArrayList<SignRecordInfo>();
            JSONArray jsonArray = data.optJSONArray("rows");
            if (jsonArray != null) {
                JSONObject jsonObj = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    SignRecordInfo signRecord = new SignRecordInfo();
                    try {
                        jsonObj = (JSONObject) jsonArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(jsonObj != null) {
                        signRecord.setDay(jsonObj.optString("day", ""));
                        // The JSON key is snake_case "signin_income". A missing key gives "0.00",
                        // while a missing "day" gives an empty string.
                        signRecord.setSigninIncome(jsonObj.optString("signin_income", "0.00"));
                    }
                    // Every index appends one record, so rows has one entry per array element.
                    rows.add(signRecord);
                }
            }
        }
    }
}
