/*
 * Builds two display lists from the grantingList and grantedList arrays. Each list starts with a
 * three-string love summary, then the marker string "header2", then one VolunteerItemEntity per
 * array element in order, so items start at index 2. The two empty flags record whether each
 * source array was absent or empty, because the lists always hold the two leading entries. A null
 * object leaves both lists null.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolunteerEntity extends BaseEntity {

    ArrayList<Object> grantingItems;
    ArrayList<Object> grantedItems;

    public boolean isGrantingEmpty() {
        return grantingEmpty;
    }

    public boolean isGrantedEmpty() {
        return grantedEmpty;
    }

    boolean grantingEmpty;
    boolean grantedEmpty;

    public String[] getLoveSummary() {
        // Example: loveNumber 10 and addLoveNumber 3 give {"7", "10", "3"}. With addLoveNumber 0
        // the result is {"10", "10", ""}.
        int loveNumber = this.loveNumber - addLoveNumber;
        return addLoveNumber==0?new String[] { String.valueOf(loveNumber),String.valueOf(this.loveNumber),""}:new String[] { String.valueOf(loveNumber),String.valueOf(this.loveNumber),String.valueOf(addLoveNumber)};
    }

    private int loveNumber;
    private int addLoveNumber;

    public VolunteerEntity(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            // Both counts must be read before getLoveSummary runs below, or the summaries would be
            // built from zeros. Absent or non-integer values give 0.
            addLoveNumber = jsonObject.optInt("addLoveNumber", 0);
            loveNumber = jsonObject.optInt("loveNumber");
            JSONArray grantedArray = jsonObject
                    .optJSONArray("grantedList");
            JSONArray grantingArray = jsonObject
                    .optJSONArray("grantingList");
            grantedItems = new ArrayList<>();
            grantingItems = new ArrayList<>();
            // Each call returns a new array, so the two lists hold separate arrays with the same
            // numbers, fixed at construction time.
            grantingItems.add(getLoveSummary());
            grantedItems.add(getLoveSummary());
            grantingItems.add("header2");
            grantedItems.add("header2");

            // An empty flag is true for an absent or empty array, even though the matching list
            // still has its summary and header entries.
            if (grantingArray == null || grantingArray.length() <= 0){
                grantingEmpty = true;
            }else{
                grantingEmpty = false;
            }
            if (grantedArray == null || grantedArray.length() <= 0){
                grantedEmpty = true;
            }else{
                grantedEmpty = false;
            }
            if (grantingArray != null && grantingArray.length() > 0) {
               int length = grantingArray.length();
                for (int i = 0 ; i < length ;i ++) {
                    // optJSONObject returns null for a non-object element, and VolunteerItemEntity
                    // then leaves all its fields null.
                    JSONObject item = grantingArray.optJSONObject(i);
                    VolunteerItemEntity itemEntity = new VolunteerItemEntity(item);
                    grantingItems.add(itemEntity);
                }
            }

            if (grantedArray != null && grantedArray.length() > 0) {
                int length = grantedArray.length();
                for (int i = 0 ; i < length ;i ++) {
                    JSONObject item = grantedArray.optJSONObject(i);
                    VolunteerItemEntity itemEntity = new VolunteerItemEntity(item);
                    grantedItems.add(itemEntity);
                }
            }
        }
    }

    public ArrayList<Object> getGrantingItems() {
        return grantingItems;
    }

    public ArrayList<Object> getGrantedItems() {
        return grantedItems;
    }
}
