/*
 * Describes one of three share-related requests and parses its response; the int type fixed at
 * construction chooses which. Type 1 targets the invite index path. Type 2 targets a share path
 * per channel, chosen by activityType. Type 3 targets a notify path per channel, chosen by
 * shareType. Each constructor sets the inherited actionName and apiPath for its own type only.
 * toRequestJson builds the request body for that type, and parseResponse dispatches on it to fill
 * inviteFriendsData, sharedData and shareCode, or message.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品分享
 */
public class ShareProductEntity extends BaseEntity implements Serializable {

    /**
     * Set once by every constructor and read by toRequestJson and parseResponse to pick the
     * request body and the parser.
     */
    int type;

    /**
     * 分享类型
     */
    private String shareType;
    /**
     * 活动类型
     */
    public String activityType;

    /**
     * 分享码
     */
    private String shareCode;

    private ShareDataInfo sharedData;
    private ShareDataInfo inviteFriendsData;

    private String message;

    /**
     * Only type 1 sets actionName and apiPath here. Other types leave them to the two- and
     * three-argument constructors, which call this one first.
     */
    public ShareProductEntity(int type) {
        this.type = type;
        switch (type) {
            case 1 :
                actionName = "inviteindex";
                apiPath = "/activity/invite/index/v3.3";
                break;
        }
    }

    /**
     * For type 2, activityType "1", "2" or "3" picks the wechat, weibo or zone path; any other
     * value keeps what this(type) set. activityType must not be null when type is 2, because a
     * switch on a null String throws NullPointerException.
     */
    public ShareProductEntity(int type, String activityType){
        this(type);
        this.activityType = activityType;
        switch (type) {
            case 2:
                switch (activityType) {
                    case "1":
                        actionName = "inviteSharedWechat";
                        apiPath = "/activity/invite/wechat/v3.3";
                        break;

                    case "2":
                        actionName = "inviteShared_Weibo";
                        apiPath = "/activity/invite/weibo/v3.3";
                        break;
                    case "3":
                        actionName = "inviteShared_Zone";
                        apiPath = "/activity/invite/zone/v3.3";
                        break;
                }
                break;
        }
    }

    /**
     * Follows the two-argument form, but for type 3 and the notify paths, keyed by shareType;
     * shareCode is stored for the request body. shareType must not be null when type is 3.
     */
    public ShareProductEntity(int type, String shareType, String shareCode){
        this(type);
        this.shareType = shareType;
        this.shareCode = shareCode;
        switch (type) {
            case 3 :
                switch (shareType) {
                    case "1":
                        actionName = "inviteCallbackWechat";
                        apiPath = "/activity/invite/wechart/notify/v3.3";
                        break;

                    case "2":
                        actionName = "inviteCallbackWeubo";
                        apiPath = "/activity/invite/weibo/notify/v3.3";
                        break;
                    case "3":
                        actionName = "inviteCallback_Zone";
                        apiPath = "/activity/invite/zone/notify/v3.3";
                        break;
                }
                break;
        }
    }
    /**
     * 获取请求json.
     *
     * @return JSONObject
     */
    @Override
    public JSONObject toRequestJson() {
        // Type 1 sends an empty object, type 2 sends activityType, and type 3 sends shareCode and
        // shareType. For example, type 3 built with shareType "2" and a code yields an object
        // holding that code under "shareCode" and "2" under "shareType".
        JSONObject data = new JSONObject();
        try {
            switch (type) {
                case 2:
                    data.put("activityType", activityType);
                    break;
                case 3:
                    data.put("shareCode", shareCode);
                    data.put("shareType", shareType);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void parseResponse(JSONObject data) throws Exception {
        // state and message are assigned after the base parse, so the state tested below is this
        // response's "state". Type-specific parsing runs only when it equals 10000. Any other
        // state leaves the payload fields unchanged.
        if (data != null) {
            super.parseResponse(data);
            state = data.optInt("state");
            message = data.optString("message");
            if (state == 10000) {
                switch (type) {
                    case 1:
                        parseInviteFriends(data);
                        break;
                    case 2:
                        parseShareLink(data);
                        break;
                    case 3:
                        parseCallbackResult(data);
                        break;
                }

            }
        }
    }

    /**
     * Only copies the response message into message through setMessage.
     */
    private void parseCallbackResult(JSONObject data) {
        if (data != null) {
            setMessage(data.optString("message"));
        }
    }

    /**
     * 解析邀请好友首页
     */
    public void parseInviteFriends(JSONObject data) {
        JSONObject inviteFriendsObj = data.optJSONObject("inviteFriends");
        ShareDataInfo inviteFriends = new ShareDataInfo(inviteFriendsObj);
        setInviteFriendsData(inviteFriends);
    }

    /**
     * 解析获取分享链接
     */
    public void parseShareLink(JSONObject data) {
        // The shareCode from the response replaces the one given to the constructor; a missing key
        // sets it to an empty string.
        setShareCode(data.optString("shareCode", ""));
        JSONObject linkObj = data.optJSONObject("link");
        // The shared data sits inside the "link" object, so the response must contain "link" for
        // this call to complete.
        JSONObject shareObj = linkObj.optJSONObject("shared");
        ShareDataInfo sharedData = new ShareDataInfo(shareObj);
        setSharedData(sharedData);
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public ShareDataInfo getSharedData() {
        return sharedData;
    }

    public void setSharedData(ShareDataInfo sharedData) {
        this.sharedData = sharedData;
    }

    public ShareDataInfo getInviteFriendsData() {
        return inviteFriendsData;
    }

    public void setInviteFriendsData(ShareDataInfo inviteFriendsData) {
        this.inviteFriendsData = inviteFriendsData;
    }

    /**
     * getMessage and setMessage use message, the value read from "message" in parseResponse.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Inner, not static, class holding the cover, status, tagline, title and link text of one
     * share card. Serializing it also writes its enclosing ShareProductEntity.
     */
    public class ShareDataInfo implements Serializable{
        /**
         * 封面
         */
        private String cover;
        /**
         * 自定义状态
         */
        private String statusEnum;
        /**
         * 标签
         */
        private String tagLine;
        /**
         * 标题
         */
        private String title;
        /**
         * 链接
         */
        private String url;

        /**
         * A null object leaves every field null; otherwise missing keys become empty strings.
         */
        public ShareDataInfo(JSONObject inviteFriendsObj) {
            if (inviteFriendsObj != null) {
                setCover(inviteFriendsObj.optString("cover", ""));
                setStatusEnum(inviteFriendsObj.optString("statusEnum", ""));
                setTagLine(inviteFriendsObj.optString("tagLine", ""));
                setTitle(inviteFriendsObj.optString("title", ""));
                setUrl(inviteFriendsObj.optString("url", ""));
            }
        }

        /**
         * Prints all five fields, including statusEnum, which no getter returns.
         */
        @Override
        public String toString() {
            return "CommonShareEntity{" +
                    "cover='" + cover + '\'' +
                    ", statusEnum='" + statusEnum + '\'' +
                    ", tagLine='" + tagLine + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setStatusEnum(String statusEnum) {
            this.statusEnum = statusEnum;
        }

        public void setTagLine(String tagLine) {
            this.tagLine = tagLine;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public String getTagLine() {
            return tagLine;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
