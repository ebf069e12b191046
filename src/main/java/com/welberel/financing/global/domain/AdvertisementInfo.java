/*
 * Wraps an advertisement reply. The base constructor reads the common status fields, and this
 * constructor turns each element of the icon array into an Advertisement, in array order.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementInfo extends BaseEntity {
    private List<Advertisement> advertisements;

    public AdvertisementInfo(JSONObject json) {
        super(json);
        if (json != null) {
            // The list is null only when json is null. It is empty when the reply has no icon
            // array.
            advertisements = new ArrayList<Advertisement>();

            JSONArray array = json.optJSONArray("icon");
            if (array != null) {
                Advertisement advertisement = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
                        advertisement = new Advertisement((JSONObject) array.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    advertisements.add(advertisement);
                }
            }
        }
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }
}
