/*
 * Builds the message-centre page request from one page offset. It parses the reply into a list of
 * items, each with title, subtitle, link and image.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the message centre list. page is the offset of the first item wanted, so 0 asks
 * for the first page.
 */
public class NotificationEntity extends BaseEntity {
    /**
     * Defaults to 0, the first page, when setPage is never called.
     */
    private int page;
    private ArrayList<NotifycationItem> items;

    public NotificationEntity() {
        super();
        actionName = "Notification";
        apiPath = "/member/notification/v3.3";
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public JSONObject toRequestJson() {
        JSONObject json = new JSONObject();
        try {
            // put with an int value and a non-null key does not throw, so the empty catch is not
            // reached here.
            json.put("page", page);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * A missing "items" array leaves the list null.
     */
    public void parse(JSONObject resp) throws Exception {
        if (resp != null) {
            super.parseResponse(resp);
            JSONArray array = resp.optJSONArray("items");
            if (array != null) {
                // A fresh list replaces any earlier one only when the array is present.
                items = new ArrayList<NotifycationItem>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws on a non-object element, which ends the parse and
                    // leaves only the items read so far in the list.
                    items.add(new NotifycationItem(array.getJSONObject(i)));
                }
            }
        }
    }

    public ArrayList<NotifycationItem> getItems() {
        return items;
    }

    public static class NotifycationItem {
        private String title;
        private String subTitle;
        private String url;
        private String imageUrl;

        public NotifycationItem(JSONObject json) {
            // Missing keys give empty strings, never null.
            title = json.optString("title", "");
            subTitle = json.optString("subTitle", "");
            url = json.optString("url", "");
            imageUrl = json.optString("imageUrl", "");
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
