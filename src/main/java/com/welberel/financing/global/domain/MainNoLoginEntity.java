/*
 * Request and response model for the home screen shown before login. The constructor sets the
 * action name and API path and builds an empty request body. parseResponse then fills five
 * MainNoLoginAdv lists from the "icon", "help", "banner", "sprog" and "projectType" arrays, plus a
 * popup image and link from "bombbox". A list whose array is missing stays null rather than empty,
 * so callers must check each getter.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainNoLoginEntity extends BaseEntity {
    private ArrayList<MainNoLoginAdv> icons;
    private ArrayList<MainNoLoginAdv> helps;
    private ArrayList<MainNoLoginAdv> banners;
    private ArrayList<MainNoLoginAdv> sprogs;
    private ArrayList<MainNoLoginAdv> projectTypes;
    private String activityUrl;
    private String activityImg;
    public JSONObject json;
    public static boolean initialized = false;

    public MainNoLoginEntity() {
        actionName = "NoHome";
        apiPath = "/common/home/v3.3";
        // toRequestJson returns a new empty JSONObject, so json is {} after construction.
        json = this.toRequestJson();
    }

    @Override
    public JSONObject toRequestJson() {
        return new JSONObject();
    }

    @Override
    public void parseResponse(JSONObject response) throws Exception {
        if (null != response) {
            // The base parse runs first; then the inherited state is set again from "state", 0 if
            // missing.
            super.parseResponse(response);

            state = response.optInt("state");
            response.optString("message");
            JSONArray arr1 = response.optJSONArray("icon");
            JSONArray arr2 = response.optJSONArray("help");
            JSONArray arr3 = response.optJSONArray("banner");
            JSONArray arr4 = response.optJSONArray("sprog");
            JSONArray arr5 = response.optJSONArray("projectType");
            this.icons = parseAdvList(arr1);
            this.helps = parseAdvList(arr2);
            this.banners = parseAdvList(arr3);
            this.sprogs = parseAdvList(arr4);
            this.projectTypes = parseAdvList(arr5);

            JSONObject bombbox = response.optJSONObject("bombbox");
            if (bombbox != null) {
                // Both values stay null when "bombbox" is absent, and become "" when it is present
                // but lacks the keys.
                activityImg = bombbox.optString("activityImg");
                activityUrl = bombbox.optString("activityUrl");
            }
        }
    }

    /**
     * Returns null for a null array, and otherwise one MainNoLoginAdv per element in order.
     * getJSONObject throws if an element is not an object, and that exception leaves parseResponse
     * before the later lists and the popup are set.
     */
    public ArrayList<MainNoLoginAdv> parseAdvList(JSONArray array) throws Exception {
        if (null == array) {
            return null;
        }

        ArrayList<MainNoLoginAdv> list = new ArrayList<MainNoLoginAdv>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObj = array.getJSONObject(i);
            MainNoLoginAdv mainNoLoginAdv = new MainNoLoginAdv(jsonObj);
            list.add(mainNoLoginAdv);
        }

        return list;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public ArrayList<MainNoLoginAdv> getIcons() {
        return icons;
    }

    public ArrayList<MainNoLoginAdv> getHelps() {
        return helps;
    }

    public ArrayList<MainNoLoginAdv> getBanners() {
        return banners;
    }

    public ArrayList<MainNoLoginAdv> getSprogs() {
        return sprogs;
    }

    public ArrayList<MainNoLoginAdv> getProjectTypes() {
        return projectTypes;
    }
}
