/*
 * Splits a contacts reply into two SortModel lists: entries from addFriendList and entries from
 * inviteFriendList, each in array order. The base class reads the common status fields first.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfo extends BaseEntity {
    private List<SortModel> inviteFriends;
    private List<SortModel> addFriends;

    public ContactInfo(JSONObject json) {
        super(json);
        if (json != null) {
            inviteFriends = new ArrayList<SortModel>();
            // Both lists exist before parsing, so the getters return empty lists when an array is
            // missing. They are null only for a null json or the no-arg constructor.
            addFriends = new ArrayList<SortModel>();

            JSONArray addArray = json.optJSONArray("addFriendList");
            SortModel sortModel = null;
            if (addArray != null) {
                for (int i = 0; i < addArray.length(); i++) {
                    try {
                        sortModel = new SortModel((JSONObject) addArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addFriends.add(sortModel);
                }
            }

            JSONArray inviteArray = json.optJSONArray("inviteFriendList");
            if (inviteArray != null) {
                for (int i = 0; i < inviteArray.length(); i++) {
                    try {
                        sortModel = new SortModel((JSONObject) inviteArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    inviteFriends.add(sortModel);
                }
            }
        }
    }

    /**
     * Leaves both lists null.
     */
    public ContactInfo() {
    }

    public List<SortModel> getAddFriends() {
        return addFriends;
    }

    public List<SortModel> getInviteFriends() {
        return inviteFriends;
    }
}
