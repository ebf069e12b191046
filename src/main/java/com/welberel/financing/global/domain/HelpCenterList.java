/*
 * Parses the help-center reply into a work-date string and two lists of HelpCenter entries, one
 * for account questions and one for investment questions. Both lists are built by the same loop:
 * each array element becomes one HelpCenter whose status, title and url come from the element's
 * statusEnum, title and url keys. With non-null data both lists are non-null, and empty when their
 * key is absent. With null data every field stays null.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterList extends BaseEntity {

    private String workDate;
    private ArrayList<HelpCenter> accountHelpList;  //账户问题
    private ArrayList<HelpCenter> investHelpList;  //投资问题

    public HelpCenterList(JSONObject data) {
        super(data);
        if (data != null) {
            workDate = data.optString("workDate") == null ? "" : data.optString("workDate");
            accountHelpList = new ArrayList<HelpCenter>();
            JSONArray obj = data.optJSONArray("accountHelpList");
            if (obj != null) {
                // When get throws JSONException, the entry is still added with null fields. A
                // readable 3-element array therefore yields 3 entries, with list positions
                // matching the array.
                for (int i = 0; i < obj.length(); i++) {
                    HelpCenter help = new HelpCenter();
                    JSONObject object = null;
                    try {
                        object = (JSONObject) obj.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        help.setStatus(object.optString("statusEnum") == null ? "" : object.optString("statusEnum"));
                        help.setTitle(object.optString("title") == null ? "" : object.optString("title"));
                        help.setUrl(object.optString("url") == null ? "" : object.optString("url"));
                    }

                    accountHelpList.add(help);
                }
            }

            // Same parsing as the account list, applied to the investHelpList array. The two
            // question groups are kept in separate lists.
            investHelpList = new ArrayList<HelpCenter>();
            JSONArray investHelpArray = data.optJSONArray("investHelpList");
            if (investHelpArray != null) {
                for (int i = 0; i < investHelpArray.length(); i++) {
                    HelpCenter help = new HelpCenter();
                    JSONObject object = null;
                    try {
                        object = (JSONObject) investHelpArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        help.setStatus(object.optString("statusEnum") == null ? "" : object.optString("statusEnum"));
                        help.setTitle(object.optString("title") == null ? "" : object.optString("title"));
                        help.setUrl(object.optString("url") == null ? "" : object.optString("url"));
                    }

                    investHelpList.add(help);
                }
            }
        }
    }

    public String getWorkDate() {
        return workDate;
    }

    public ArrayList<HelpCenter> getAccountHelpList() {
        return accountHelpList;
    }

    public ArrayList<HelpCenter> getInvestHelpList() {
        return investHelpList;
    }
}
