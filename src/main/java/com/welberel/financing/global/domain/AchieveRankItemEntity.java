/*
 * Holds one achievement level entry parsed from JSON; AchievePageEntity builds these for its
 * privilege list. The constructor turns each missing string into an empty string and reads numeric
 * fields with -1 as the missing value. The getters then turn the percent string and the status
 * code into display values.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Description: 成就等级 非 进度 条目 子项
 */

public class AchieveRankItemEntity extends BaseEntity {

    private String icon;
    private String levelName;
    private int levelId;
    private int status;
    private String levelTitle;
    private boolean hasRedPoint;
    private String desc;
    private String remark;
    private String remarkDesc;
    private String profitProgress;
    private String percent;
    private String backgroundImg;
    private String id;

    public AchieveRankItemEntity(JSONObject resp) {
        super(resp);
        if (resp != null) {
            icon = TextUtils.isEmpty(resp.optString("icon")) ? "" : resp.optString("icon");
            levelName = TextUtils.isEmpty(resp.optString("levelName")) ? "" : resp.optString("levelName");
            // The JSON key is "levelID" with a capital D. levelId and status are -1 when the key
            // is missing or cannot be read as a number.
            levelId = resp.optInt("levelID", -1);
            status = resp.optInt("status", -1);
            levelTitle = TextUtils.isEmpty(resp.optString("levelTitle")) ? "" : resp.optString("levelTitle");
            // False when the key is missing or empty; otherwise optBoolean decides, accepting a
            // JSON boolean or the string "true".
            hasRedPoint = !TextUtils.isEmpty(resp.optString("hasRedPoint")) && resp.optBoolean("hasRedPoint");
            desc = TextUtils.isEmpty(resp.optString("desc")) ? "" : resp.optString("desc");
            remark = TextUtils.isEmpty(resp.optString("remark")) ? "" : resp.optString("remark");
            remarkDesc = TextUtils.isEmpty(resp.optString("remarkDesc")) ? "" : resp.optString("remarkDesc");
            profitProgress = TextUtils.isEmpty(resp.optString("profitProgress")) ? "" : resp.optString("profitProgress");
            percent = TextUtils.isEmpty(resp.optString("percent")) ? "" : resp.optString("percent");
            backgroundImg = TextUtils.isEmpty(resp.optString("backgroundImg")) ? "" : resp.optString("backgroundImg");
            id = TextUtils.isEmpty(resp.optString("id")) ? "" : resp.optString("id");
        }
    }

    /**
     * True only when both percent and profitProgress came back empty, so a row with either value
     * still counts as having progress.
     */
    public boolean isProgressEmpty() {
        return TextUtils.isEmpty(percent) && TextUtils.isEmpty(profitProgress);
    }

    public String getIcon() {
        return icon;
    }

    public boolean isHasRedPoint() {
        return hasRedPoint;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getStatus() {
        return status;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkDesc() {
        return remarkDesc;
    }

    public String getProfitProgress() {
        return profitProgress;
    }

    /**
     * Parses percent as a fraction and multiplies by 100: "0.35" gives 35. An empty or non-numeric
     * string throws NumberFormatException, which is printed and gives 0, and zero or negative
     * values also give 0.
     */
    public int getPercentValue() {
        try {
            float v = Float.parseFloat(percent);
            if (v > 0f)
                return (int) (v * 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getId() {
        return id;
    }

    /**
     * Status codes 8 and 9 count as finished; every other code, including -1 for a missing status,
     * does not.
     */
    public boolean isStatusFinished() {
        return status == 8 || status == 9;
    }
}
