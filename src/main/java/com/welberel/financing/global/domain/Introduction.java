/*
 * One titled introduction section. The JSON constructor reads title and a content array of
 * strings, and HomeInvestmenDetailInfo and InvestmenDetailInfo create one per element of their
 * introductionList arrays.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Introduction implements Serializable {
    private String title;
    private List<String> content;

    /**
     * Leaves title and content null.
     */
    public Introduction() {
    }

    public Introduction(JSONObject obj) {
        if (obj != null) {
            this.setTitle(obj.optString("title", ""));

            // content is created only for non-null input, so a section built from null or by the
            // no-argument constructor returns null from getContent. An element whose get throws
            // JSONException is skipped.
            content = new ArrayList<String>();
            JSONArray array = obj.optJSONArray("content");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        String str = (String) array.get(i);
                        content.add(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

}
