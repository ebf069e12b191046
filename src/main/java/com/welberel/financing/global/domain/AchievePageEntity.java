/*
 * Parses the achievement page response into display values: score, level name, progress text, a
 * percent, a new-level marker and two item lists. parseResponse must run before any getter,
 * because every field is set only there. Achievement entries become AchieveItem objects and
 * privilege entries become AchieveRankItemEntity objects, both stored in lists typed as Object.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 成就页面数据解析类
 */

public class AchievePageEntity extends BaseEntity implements Serializable {

    private String score;
    private String levelName;
    private String birthFrame;
    private String achieveProgress;
    /**
     * Stays NaN when the response has no "percent", because optDouble is called without a
     * fallback.
     */
    private double percent;
    private String newLevel;

    private ArrayList<Object> achieveList;
    private ArrayList<Object> privilegeList;

    public AchievePageEntity() {
    }

    @Override
    public void parseResponse(JSONObject resp) throws Exception {
        super.parseResponse(resp);
        // score falls back to "0" while the other strings fall back to an empty string.
        score = resp.optString("score", "0");

        levelName = resp.optString("levelName", "");
        birthFrame = resp.optString("birthFrame", "");

        achieveProgress = resp.optString("achieveProgress", "");
        percent = resp.optDouble("percent");
        newLevel = resp.optString("newLevel", "");
        JSONArray achieveDetail = resp.optJSONArray("achieveDetailList");
        JSONArray privilegeDetailList = resp.optJSONArray("privilegeDetailList");

        // achieveList and privilegeList stay null, not empty, when their array is absent or has no
        // entries.
        if (achieveDetail != null && achieveDetail.length() > 0) {
            achieveList = new ArrayList<>();
            for (int i = 0; i < achieveDetail.length(); i++) {
                JSONObject obj = achieveDetail.optJSONObject(i);
                achieveList.add(new AchieveItem(obj));
            }
        }
        if (privilegeDetailList != null && privilegeDetailList.length() > 0) {
            privilegeList = new ArrayList<>();
            int len = privilegeDetailList.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = privilegeDetailList.optJSONObject(i);
                // The newline is written into the JSON object itself before AchieveRankItemEntity
                // reads it, so only the last entry's levelTitle ends with a line break.
                if (i == len - 1) {
                    //最后一项标题后追加换行
                    obj.put("levelTitle", obj.optString("levelTitle") + "\n");
                }
                privilegeList.add(new AchieveRankItemEntity(obj));
            }
        }
    }

    public ArrayList<Object> getAchieveList() {
        return achieveList;
    }

    public ArrayList<Object> getPrivilegeList() {
        return privilegeList;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getAchieveProgress() {
        return achieveProgress;
    }

    /**
     * Accepts values from 0 to 100 inclusive and multiplies by 100: a percent of 0.35 gives 35.
     * Values outside that range, and the NaN left by a missing key, give 0.
     */
    public int getPercentValue() {
        if (percent >= 0.0 && percent <= 100.0) {
            return (int) (percent * 100);
        }
        return 0;
    }

    public boolean hasNewLevel() {
        return !TextUtils.isEmpty(newLevel);
    }

    public boolean isBirthFrame() {
        return "1".equals(birthFrame);
    }

    /**
     * An inner, non-static class, so each item keeps a reference to its AchievePageEntity. The
     * JSON key "icon" is stored in titleText and read back through getIcon.
     */
    public class AchieveItem implements Serializable {

        public AchieveItem(JSONObject json) {
            titleText = json.optString("icon");
            nameTitle = json.optString("title");
            rewardDesc = json.optString("desc");
            status = json.optString("status");
            prizeDesc = json.optString("prizeDesc");
            condition = json.optString("condition");
            id = json.optString("id");
            finishDate = json.optString("finishDate");
        }

        private String titleText;
        private String rewardDesc;//标题下方描述
        private String prizeDesc;//奖品描述
        private String nameTitle;//头部名称
        private String status;
        private String condition;
        private String id;
        private String finishDate;

        public String getIcon() {
            return titleText;
        }

        public String getPrizeDesc() {
            return prizeDesc;
        }

        public String getTitle() {
            return nameTitle;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getDesc() {
            return rewardDesc;
        }

        public boolean isFinished() {
            return "1".equals(status);
        }

        /**
         * Status "1" and "0" both map to the claim label, "2" maps to the claimed label, and any
         * other value gives an empty string.
         */
        public String getStatusText() {
            //返回按钮文字,领取,已领取
            if ("1".equals(status)) {
                return "领取";
            } else if ("0".equals(status)) {
                return "领取";
            } else if ("2".equals(status)) {
                return "已领取";
            }
            return "";
        }

        public String getCondition() {
            return condition;
        }

        public String getId() {
            return id;
        }

    }


}
