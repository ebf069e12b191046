/*
 * Performs the weekly sign-in call with an empty request body. On a reply state of 10000 it keeps
 * the share code and two share link records, one for the shared page and one for the dialog.
 * parseResponse reads state itself and then lets the base class store the message and state code,
 * so isSuccess reflects the same reply.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;

import org.json.JSONObject;

public class ActiveCenterWeekSignInEntity extends BaseEntity implements Serializable {

    private CommonShareEntity sharedInfo;
    private CommonShareEntity dialogInfo;
    private String shareCode;

    public ActiveCenterWeekSignInEntity() {
        this.actionName = "ActiveCenterWeekSignin";
        this.apiPath = "/activity/signin/weeknew/v3.3";
    }

    @Override
    public JSONObject toRequestJson() {
        return new JSONObject();
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        if (json != null) {
            state = json.optInt("state");
            super.parseResponse(json);

            // Only a 10000 reply is read further. Other states keep whatever share data was set
            // before.
            if (state == 10000) {
                setShareCode(json.optString("shareCode", ""));
                // A success reply is expected to hold link with shared and dialog objects.
                // CommonShareEntity reads from whatever object it is given, so a missing one makes
                // parseResponse throw.
                JSONObject obj = json.optJSONObject("link");
                JSONObject sharedObject = obj.optJSONObject("shared");
                JSONObject dialogObject = obj.optJSONObject("dialog");

                CommonShareEntity sharedEntity = new CommonShareEntity(sharedObject);
                setSharedInfo(sharedEntity);
                CommonShareEntity dialogEntity = new CommonShareEntity(dialogObject);
                setDialogInfo(dialogEntity);

            }
        }
    }

    public CommonShareEntity getSharedInfo() {
        return sharedInfo;
    }

    public void setSharedInfo(CommonShareEntity sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    public CommonShareEntity getDialogInfo() {
        return dialogInfo;
    }

    public void setDialogInfo(CommonShareEntity dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
