/*
 * Requests the logged-in home page with an empty body. It turns the reply into banners, pop-up and
 * activity links, notification and birthday flags, an achievement task, income figures, a notice
 * and a help link. The string flags are read through has-methods that accept only "1". Nested
 * objects are built only when present, so callers must null-check getAdvertisements,
 * getAchievement, getNotice and getHelp.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page data of a logged-in user, requested with an empty body.
 */
public class MainLoginEntity extends BaseEntity {
    private ArrayList<Advertisement> advertisements;
    private String popImage;
    private String popUrl;
    /**
     * The public fields are read directly by callers, and parseResponse is the only code here that
     * writes them.
     */
    public String activityIcon;
    public String activityUrl;
    public String activityTitle;
    private String newNotification;
    private String notificationKey;
    private String notificationValue;
    private String birthFrame;
    private String id;
    private String taskFinish;
    private AchieveTaskEntity task;
    private String productionGift;
    public double totalIncome;
    public double investMoney;
    public double yesterdayIncome;
    public double yearRate;
    public String dataStatisticFlag;
    public String addRateFlag;
    private Notice notice;
    private Help help;

    public MainLoginEntity() {
        super();
        actionName = "Home";
        apiPath = "/member/home/v3.3";
    }

    @Override
    public JSONObject toRequestJson() {
        return new JSONObject();
    }

    /**
     * A null response changes nothing. A missing "banner" array gives a null list; a missing
     * "activityIcon" leaves activityIcon null.
     */
    @Override
    public void parseResponse(JSONObject resp) throws Exception {
        if (resp != null) {
            super.parseResponse(resp);
            // super.parseResponse runs first; state is then read again from the reply, with 0 when
            // missing.
            state = resp.optInt("state");
            JSONArray banner = resp.optJSONArray("banner");
            // The list is replaced only when the array is present, so a second parse without
            // banner keeps the earlier list. The same holds for task, notice and help.
            if (banner != null) {
                advertisements = new ArrayList<Advertisement>();
                for (int i = 0; i < banner.length(); i++) {
                    // getJSONObject throws on an element that is not an object, which aborts the
                    // parse and leaves every later field unset.
                    advertisements.add(new Advertisement(banner.getJSONObject(i)));
                }
            }
            popImage = resp.optString("popImage", "");
            popUrl = resp.optString("popUrl", "");
            // isNull is true both for a missing key and for a JSON null, so both become a Java
            // null here instead of a string from optString.
            activityIcon = resp.isNull("activityIcon") ? null : resp.optString("activityIcon");
            activityUrl = resp.optString("activityUrl", "");
            activityTitle = resp.optString("activityTitle", "");
            // Defaults to "0", which hasNewNotification reads as no unread message.
            newNotification = resp.optString("newNotification", "0");
            notificationKey = resp.optString("notificationKey", "");
            notificationValue = resp.optString("notificationValue", "");
            birthFrame = resp.optString("birthFrame", "");
            // This top-level id is what getBirthdayGift returns; it is unrelated to the task's or
            // the notice's id.
            id = resp.optString("id", "");
            taskFinish = resp.optString("taskFinish", "");
            if (resp.optJSONObject("task") != null) {
                task = new AchieveTaskEntity(resp.optJSONObject("task"));
            }
            productionGift = resp.optString("productionGift", "");
            // optDouble also parses numeric strings, and a missing or non-numeric value gives 0.
            totalIncome = resp.optDouble("totalIncome", 0);
            investMoney = resp.optDouble("investMoney", 0);
            yesterdayIncome = resp.optDouble("yesterdayIncome", 0);
            yearRate = resp.optDouble("yearRate", 0);
            // Both flags default to "0"; no method here interprets them.
            dataStatisticFlag = resp.optString("dataStatisticFlag", "0");
            addRateFlag = resp.optString("addRateFlag", "0");
            if (resp.optJSONObject("notice") != null) {
                notice = new Notice(resp.optJSONObject("notice"));
            }
            if (resp.optJSONObject("help") != null) {
                help = new Help(resp.optJSONObject("help"));
            }
        }
    }

    public ArrayList<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public String getPopImage() {
        return popImage;
    }

    public String getPopUrl() {
        return popUrl;
    }

    /**
     * Only "1" means an unread message.
     */
    public boolean hasNewNotification() {
        return "1".equals(newNotification);
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public String getNotificationValue() {
        return notificationValue;
    }

    /**
     * Only "1" means a birthday gift waits to be taken.
     */
    public boolean hasBirthdayGift() {
        return "1".equals(birthFrame);
    }

    /**
     * The id the birthday gift is taken with.
     */
    public String getBirthdayGift() {
        return id;
    }

    /**
     * Only "1" with a task object means a newly finished achievement.
     */
    public boolean hasAchievement() {
        return "1".equals(taskFinish) && task != null;
    }

    public AchieveTaskEntity getAchievement() {
        return task;
    }

    public String getProductionGift() {
        return productionGift;
    }

    public Notice getNotice() {
        return notice;
    }

    public Help getHelp() {
        return help;
    }

    /**
     * The home notice: type "1" stays until tapped, types "2" and "3" fade after displayTime
     * seconds, and a type "3" notice is shown only until it is opened once.
     */
    public static class Notice {
        private String content;
        private String type;
        private String id;
        private String displayTime;
        private String url;

        /**
         * json must not be null; parseResponse builds a Notice only when the object is present.
         */
        public Notice(JSONObject json) {
            content = json.optString("content", "");
            type = json.optString("type", "");
            id = json.optString("id", "");
            // displayTime stays a string, so the seconds must be parsed by the caller.
            displayTime = json.optString("displayTime", "");
            // Same null rule as activityIcon: a missing or JSON-null url gives null rather than a
            // string.
            url = json.isNull("url") ? null : json.optString("url");
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The help link shown under the banner.
     */
    public static class Help {
        private String title;
        private String url;

        /**
         * Missing keys give empty strings, never null.
         */
        public Help(JSONObject json) {
            title = json.optString("title", "");
            url = json.optString("url", "");
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
