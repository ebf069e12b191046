/*
 * Reads one project entry. Eleven string keys are copied into fields, each becoming "" when
 * TextUtils.isEmpty reports the read value as empty. Only raiseStatus is interpreted, by isRaised,
 * which is true for the value "2" alone. VolunteerEntity builds one of these for every element of
 * its granting and granted arrays.
 */
package com.welberel.financing.global.domain;

import android.text.TextUtils;

import org.json.JSONObject;

public class VolunteerItemEntity extends BaseEntity {
        private String imgUrl;
        private String linkUrl;
        private String projectDesc;
        private String projectId;
        private String projectName;
        private String receiveLoveNumber;
        private String shareUrl;
        private String shareImgUrl;
        private String raiseStatus;
        private String title;
        private String content;

        public VolunteerItemEntity(JSONObject jsonObject) {
            super(jsonObject);
            // A null object, which VolunteerEntity passes for non-object array elements, leaves
            // every field null, so the getters can then return null.
            if (jsonObject != null){
                imgUrl = TextUtils.isEmpty(jsonObject.optString("imgUrl")) ? "" : jsonObject.optString("imgUrl");
                linkUrl = TextUtils.isEmpty(jsonObject.optString("linkUrl")) ? "" : jsonObject.optString("linkUrl");
                projectDesc = TextUtils.isEmpty(jsonObject.optString("projectDesc")) ? "" : jsonObject.optString("projectDesc");
                projectId = TextUtils.isEmpty(jsonObject.optString("projectId")) ? "" : jsonObject.optString("projectId");
                projectName = TextUtils.isEmpty(jsonObject.optString("projectName")) ? "" : jsonObject.optString("projectName");
                // The received love number stays as text and is never parsed as a number here.
                receiveLoveNumber = TextUtils.isEmpty(jsonObject.optString("receiveLoveNumber")) ? "" : jsonObject.optString("receiveLoveNumber");
                shareUrl = TextUtils.isEmpty(jsonObject.optString("shareUrl")) ? "" : jsonObject.optString("shareUrl");
                // The JSON key is shareimgUrl with a lower-case i, unlike the field name
                // shareImgUrl.
                shareImgUrl = TextUtils.isEmpty(jsonObject.optString("shareimgUrl")) ? "" : jsonObject.optString("shareimgUrl");
                raiseStatus = TextUtils.isEmpty(jsonObject.optString("raiseStatus")) ? "" : jsonObject.optString("raiseStatus");
                title = TextUtils.isEmpty(jsonObject.optString("title")) ? "" : jsonObject.optString("title");
                content = TextUtils.isEmpty(jsonObject.optString("content")) ? "" : jsonObject.optString("content");
            }

        }


        /**
         * Comparing against the literal first means a null raiseStatus gives false instead of
         * throwing.
         */
        public boolean isRaised(){
           return "2".equals(raiseStatus);
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getProjectDesc() {
            return projectDesc;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getShareUrl() {
            return shareUrl;
        }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getReceiveLoveNumber() {
            return receiveLoveNumber;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
}
