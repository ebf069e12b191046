/*
 * Builds a list of LiquidProvinceItem from the "list" array of a province and city response. Each
 * element's keys are mapped onto the item's setters.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市列表的response
 */
public class SelectProvinceEntity extends BaseEntity {

    public ArrayList<LiquidProvinceItem> items;

    public SelectProvinceEntity(JSONObject data) {
        super(data);
        if (data != null) {
            items = new ArrayList<LiquidProvinceItem>();
            JSONArray arrLists = data.optJSONArray("list");

            if (arrLists != null) {
                for (int i = 0; i < arrLists.length(); i++) {
                    // Declared inside the loop, so it is null unless this element was read, and
                    // only then is an item added.
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = (JSONObject) arrLists.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonObj != null) {
                        LiquidProvinceItem data1 = new LiquidProvinceItem();
                        // Keys map onto differently named setters: "id" to code, "province" to
                        // name, "city" to areaName, "parentID" to parentCode and "codeID" to
                        // remark.
                        data1.setCode(jsonObj.optString("id") == null ? "" : jsonObj.optString("id"));
                        data1.setName(jsonObj.optString("province") == null ? "" : jsonObj.optString("province"));
                        data1.setAreaName(jsonObj.optString("city") == null ? "" : jsonObj.optString("city"));
                        data1.setParentCode(jsonObj.optString("parentID") == null ? "" : jsonObj.optString("parentID"));
                        data1.setRemark(jsonObj.optString("codeID") == null ? "" : jsonObj.optString("codeID"));
                        items.add(data1);
                    }
                }
            }
        }
    }

    public ArrayList<LiquidProvinceItem> getItems() {
        return this.items;
    }


}
