/*
 * Drives two lottery actions chosen by kind: 1 applies for a draw and 2 requests share data for
 * one member lottery. The kind picks the endpoint in the constructor and the request body in
 * toRequestJson. parseResponse stores the common message and state, and only when the state is
 * 10000 does it fill interest, day count, share amount, share code and the dialog and shared link
 * records.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveCenterMoreGiftShareEntity extends BaseEntity implements Serializable {
    private int memberLotteryId;
    private int dayCount;
    private String interest;
    private int shareAmount;
    private CommonShareEntity sharedInfo;
    private CommonShareEntity dialogInfo;
    private String shareCode;
    DecimalFormat moneyFormat = null;
    /**
     * Only 1 and 2 are handled. Any other value leaves actionName and apiPath unassigned and gives
     * an empty request body.
     */
    int kind;


    public ActiveCenterMoreGiftShareEntity(int kind) {
        this.kind = kind;
        if (this.kind == 1) {
            this.actionName = "lottery";
            this.apiPath = "/activity/lottery/apply/v3.3";
        } else if (this.kind == 2) {
            this.actionName = "shareprepose";
            this.apiPath = "/activity/lottery/share/v3.3";
        }
    }

    @Override
    public JSONObject toRequestJson() {
        JSONObject json = new JSONObject();
        try {
            if (kind == 1) {
                //抽奖
            } else if (kind == 2) {
                // setMemberLotteryId has to be called before a kind 2 request is built, otherwise
                // 0 is sent.
                json.put("memberLotteryId", getMemberLotteryId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        if (json != null) {
            // Lets the base class store message and stateCode, so isSuccess reflects this reply.
            super.parseResponse(json);
            state = json.optInt("state");
            // 10000 is the StateEnum.Success code. Any other state leaves the previous payload
            // fields untouched.
            if (state == 10000) {
                // Always two decimals, e.g. 3.5 becomes "3.50" and a missing interest becomes
                // "0.00".
                moneyFormat = new DecimalFormat("0.00");
                setDayCount(json.optInt("dayCount", 0));
                Double aDouble = json.optDouble("interest", 0.00);
                setInterest(moneyFormat.format(aDouble));
                setShareAmount(json.optInt("shareAmount", 0));
                setShareCode(json.optString("shareCode", ""));
                // A successful reply has to carry link with dialog and shared objects. A missing
                // link or sub-object gives null here, and the following calls then throw out of
                // parseResponse.
                JSONObject linkObject = json.optJSONObject("link");
                JSONObject dialogObject = linkObject.optJSONObject("dialog");
                JSONObject sharedObject = linkObject.optJSONObject("shared");
                CommonShareEntity dialog = new CommonShareEntity(dialogObject);
                CommonShareEntity shared = new CommonShareEntity(sharedObject);
                dialogInfo = dialog;
                sharedInfo = shared;
            }
        }
    }

    public int getMemberLotteryId() {
        return memberLotteryId;
    }

    public void setMemberLotteryId(int memberLotteryId) {
        this.memberLotteryId = memberLotteryId;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public int getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(int shareAmount) {
        this.shareAmount = shareAmount;
    }


    public CommonShareEntity getSharedInfo() {
        return sharedInfo;
    }

    public CommonShareEntity getDialogInfo() {
        return dialogInfo;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

}
