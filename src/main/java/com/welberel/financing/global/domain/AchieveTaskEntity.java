/*
 * Copies an achievement task's text fields out of a JSON object and exposes them read-only. status
 * is read only through the finished test.
 */
package com.welberel.financing.global.domain;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A finished (or running) achievement task, as carried by the account and activity-centre replies
 * under "task". Serializable, so it can be handed to AchieveDetailActivity as the "data" extra.
 */
public class AchieveTaskEntity implements Serializable {

    private String icon;
    private String title;
    private String desc;
    private String desc2;
    private String prizeDesc;
    private String condition;
    private String id;
    private String status;

    public AchieveTaskEntity(JSONObject json) {
        // A null json leaves every field null. With a present json, a missing key gives an empty
        // string, since optString falls back to "".
        if (json != null) {
            icon = json.optString("icon");
            title = json.optString("title");
            desc = json.optString("desc");
            desc2 = json.optString("desc2");
            prizeDesc = json.optString("prizeDesc");
            condition = json.optString("condition");
            id = json.optString("id");
            status = json.optString("status");
        }
    }

    /**
     * As for the achievement page items, status "1" means finished.
     */
    public boolean isFinished() {
        // Comparing from the literal side means a null status gives false instead of throwing.
        return "1".equals(status);
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public String getCondition() {
        return condition;
    }

    public String getId() {
        return id;
    }
}
