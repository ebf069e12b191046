/*
 * Turns the "list" array of a branch-bank response into LiquidChildBankItem objects, one per
 * element in array order, held in the public items list.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支行列表的response
 */
public class SelectChildBankEntity extends BaseEntity {

    /**
     * The field is public and getItems returns the same list, so callers share it and can change
     * it either way.
     */
    public ArrayList<LiquidChildBankItem> items;

    /**
     * items is null only when data is null; a missing or non-array "list" leaves it empty.
     */
    public SelectChildBankEntity(JSONObject data) {
        super(data);
        if (data != null) {
            items = new ArrayList<LiquidChildBankItem>();
            JSONArray arrLists = data.optJSONArray("list");
            if (arrLists != null) {
                LiquidChildBankItem rechargeCard = null;
                for (int i = 0; i < arrLists.length(); i++) {
                    try {
                        rechargeCard = new LiquidChildBankItem((JSONObject) arrLists.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    items.add(rechargeCard);
                }
            }


        }

    }

    public ArrayList<LiquidChildBankItem> getItems() {
        return this.items;
    }


}
