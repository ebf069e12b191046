/*
 * Parses a page of monthly statistics: paging flags plus one MonthStatisticsInfo per element of
 * "rows". Each element holds eight values as strings: income total, recharge, new investment,
 * redeem, withdraw, invest, prize and create date.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthStatisticeListInfo extends BaseEntity implements Serializable {
    public boolean empty;
    public int limit;
    public int offset;
    public List<MonthStatisticsInfo> rows;

    public MonthStatisticeListInfo(JSONObject response) {
        super(response);
        if (response != null) {
            empty = response.optBoolean("empty", false);
            limit = response.optInt("limit", 0);
            offset = response.optInt("offset", 0);
            // rows is non-null for any non-null response and empty when "rows" is absent.
            rows = new ArrayList<>();
            MonthStatisticsInfo monthStatisticsInfo = null;
            JSONArray jsonArray = response.optJSONArray("rows");
            if (jsonArray != null) {
                JSONObject jsonObject = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    monthStatisticsInfo = new MonthStatisticsInfo();
                    try {
                        jsonObject = (JSONObject) jsonArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        // Each key missing from an element gives "" for that field.
                        monthStatisticsInfo.setIncomeTotal(jsonObject.optString("incomeTotal", ""));
                        monthStatisticsInfo.setRecharge(jsonObject.optString("recharge", ""));
                        monthStatisticsInfo.setInvestNew(jsonObject.optString("investNew", ""));
                        monthStatisticsInfo.setRedeem(jsonObject.optString("redeem", ""));
                        monthStatisticsInfo.setWithdraw(jsonObject.optString("withdraw", ""));
                        monthStatisticsInfo.setInvest(jsonObject.optString("invest", ""));
                        monthStatisticsInfo.setPrize(jsonObject.optString("prize", ""));
                        monthStatisticsInfo.setCreateDate(jsonObject.optString("createDate", ""));
                    }
                    // Rows are added in the array's order.
                    rows.add(monthStatisticsInfo);
                }
            }
        }
    }

    public List<MonthStatisticsInfo> getRows() {
        return rows;
    }
}
