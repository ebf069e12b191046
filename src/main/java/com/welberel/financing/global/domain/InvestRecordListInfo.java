/*
 * Parses one page of investment records: paging numbers plus a rows array, with each element
 * turned into an InvestRecordInfo through its setters. With non-null data rows is always a list,
 * empty when the array is absent; with null data it stays null.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordListInfo extends BaseEntity implements
        Serializable {

    public boolean empty;
    public int limit;
    public int offset;
    public int total;
    public List<InvestRecordInfo> rows;

    public InvestRecordListInfo(JSONObject data) {
        super(data);
        if (data != null) {
            // offset, limit and total fall back to 0, and empty falls back to false. empty is
            // taken as sent and not checked against rows.
            empty = data.optBoolean("empty", false);
            limit = data.optInt("limit", 0);
            offset = data.optInt("offset", 0);
            rows = new ArrayList<InvestRecordInfo>();
            total = data.optInt("total", 0);

            JSONArray rowArray = data.optJSONArray("rows");
            if (rowArray != null) {
                InvestRecordInfo investmenInfoObj = null;
                JSONObject object = null;
                for (int i = 0; i < rowArray.length(); i++) {
                    // A fresh record is created on each pass, so missing keys give empty strings
                    // and 0 for buyMoney. A row is added for every array element reached.
                    investmenInfoObj = new InvestRecordInfo();
                    try {
                        object = (JSONObject) rowArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (object != null) {
                        investmenInfoObj.setBuyDateTime(object.optString("buyDateTime", ""));
                        investmenInfoObj.setBuyMoney(object.optDouble("buyMoney", 0d));
                        investmenInfoObj.setOrderNo(object.optString("orderNo", ""));
                        investmenInfoObj.setInvestPersonName(object.optString("investPersonName", ""));
                        investmenInfoObj.setSequenceNum(object.optString("sequenceNum", ""));
                    }

                    rows.add(investmenInfoObj);
                }
            }
        }
    }

    public List<InvestRecordInfo> getRows() {
        return rows;
    }
}
