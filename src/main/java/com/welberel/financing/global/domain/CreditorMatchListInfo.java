/*
 * Turns the list array of a reply into CreditorMatchInfo objects, one per array element in order.
 * Each carries company name, debt id, matched id, matching amount, start date and money manage id.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditorMatchListInfo extends BaseEntity implements Serializable {
    public List<CreditorMatchInfo> matches;

    public CreditorMatchListInfo(JSONObject json) {
        super(json);
        if (json != null) {
            matches = new ArrayList<CreditorMatchInfo>();

            JSONArray matchesArray = json.optJSONArray("list");
            if (matchesArray != null) {
                CreditorMatchInfo info = null;
                JSONObject matchesObject = null;
                for (int i = 0; i < matchesArray.length(); i++) {
                    // A fresh object is made per element. Each string field falls back to "" when
                    // its key is missing.
                    info = new CreditorMatchInfo();
                    try {
                        matchesObject = (JSONObject) matchesArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (matchesObject != null) {
                        info.setCompanyName(matchesObject.optString("companyName", ""));
                        info.setDebtId(matchesObject.optString("debtId", ""));
                        info.setMatchedId(matchesObject.optString("matchedId", ""));
                        info.setMatchingMoney(matchesObject.optString("matchingMoney", ""));
                        info.setMatchingStartDate(matchesObject.optString("matchingStartDate", ""));
                        // The reply key is spelled moneyManageID with a capital ID; reading it
                        // with other casing would give "".
                        info.setMoneyManageId(matchesObject.optString("moneyManageID", ""));
                    }
                    matches.add(info);
                }
            }
        }
    }

    public List<CreditorMatchInfo> getMatches() {
        return matches;
    }
}
