/*
 * Builds a mixed list for an award record view. For a non-null reply, element 0 is a String array
 * of four summary values, followed by one AwardRecordItemEntity per entry of friends, in order.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardRecordEntity extends BaseEntity {
    /**
     * Typed as Object because it mixes kinds. Readers must check the type: index 0 is String[]
     * {experience, income, shareFrequency, friendShareFrequency}, and later entries are
     * AwardRecordItemEntity.
     */
    ArrayList<Object> rows;

    public AwardRecordEntity(JSONObject json) {
        super(json);
        if (json != null) {
            rows = new ArrayList<>();
            // optString without a fallback gives "" for a missing key, so each summary value is at
            // worst "".
            experience = json.optString("experience");
            income = json.optString("income");
            shareFrequency = json.optString("shareFrequency");
            friendShareFrequency = json.optString("friendShareFrequency");
            String[] rowPart = {experience, income, shareFrequency, friendShareFrequency};

            rows.add(rowPart);

            JSONArray friends = json.optJSONArray("friends");
            if (friends != null) {
                int length = friends.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = friends.optJSONObject(i);
                    AwardRecordItemEntity mEntity = new AwardRecordItemEntity(obj);
                    rows.add(mEntity);
                }
            }
        }
    }

    public ArrayList<Object> getRows() {
        return rows;
    }

    private String experience;
    private String income;
    private String shareFrequency;
    private String friendShareFrequency;
}
