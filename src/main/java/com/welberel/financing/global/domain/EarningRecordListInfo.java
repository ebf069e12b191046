/*
 * Reads one page of earning records: the paging data (empty, limit, offset, total) plus one
 * EarningRecordInfo per element of rows. Each record carries free, term, sign, experience, grand
 * and day strings.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningRecordListInfo extends BaseEntity implements Serializable {
    public boolean empty;
    public int limit;
    public int offset;
    public List<EarningRecordInfo> records;
    public int total;

    public EarningRecordListInfo(JSONObject json) {
        super(json);
        if (json != null) {
            empty = json.optBoolean("empty", false);
            limit = json.optInt("limit", 0);
            offset = json.optInt("offset", 0);
            // Created whenever json is non-null, so a reply without rows gives an empty list, not
            // null.
            records = new ArrayList<EarningRecordInfo>();
            // Defaults to 0 when the key is missing.
            total = json.optInt("total");

            JSONArray rowsArray = json.optJSONArray("rows");
            if (rowsArray != null) {
                EarningRecordInfo recordInfo = null;
                JSONObject recordObject = null;
                for (int i = 0; i < rowsArray.length(); i++) {
                    // A fresh record is made per element. Each string field falls back to "" when
                    // its key is missing.
                    recordInfo = new EarningRecordInfo();
                    try {
                        recordObject = (JSONObject) rowsArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (recordObject != null) {
                        recordInfo.setFree(recordObject.optString("free", ""));
                        recordInfo.setTerm(recordObject.optString("term", ""));
                        recordInfo.setSign(recordObject.optString("sign", ""));
                        recordInfo.setExperience(recordObject.optString("experience", ""));
                        recordInfo.setGrand(recordObject.optString("grand", ""));
                        recordInfo.setDay(recordObject.optString("day", ""));
                    }
                    records.add(recordInfo);
                }
            }
        }
    }

    public List<EarningRecordInfo> getRecords() {
        return records;
    }
}
