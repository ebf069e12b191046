/*
 * Sends the invite screen's three kinds of request and routes each JSON reply back to a
 * ShareProductView. requestIndex, share and reportCallback all send the entity's action name, path
 * and body, with this interactor as the callback. onSuccess then picks the view method by action
 * string. share also keeps its entity so that the reply can be matched with its channel type.
 */
package com.welberel.financing.main.account.more.invitefriend;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ShareProductEntity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ShareProductInteractor extends BaseInteractor {

    ShareProductView view12;
    AppActivity activity;
    ShareProductEntity pendingEntity;

    public ShareProductInteractor(AppActivity activity, ShareProductView view) {
        super(activity,view);
        this.view12=view;
        this.activity=activity;
    }

    public void requestIndex(ShareProductEntity entity){
        request(entity.actionName,entity.apiPath,entity.toRequestJson(),this);
    }

    public void share(ShareProductEntity entity){
        // Only one share is tracked: a second tap before the reply overwrites it, and the reply
        // then carries the newer type.
        this.pendingEntity=entity;
        request(entity.actionName,entity.apiPath,entity.toRequestJson(),this);
    }
    public void reportCallback(ShareProductEntity entity){
        request(entity.actionName,entity.apiPath,entity.toRequestJson(),this);
    }

    @Override
    public void onSuccess(String action, JSONObject r) {
        int state = r.optInt("state");
        // A reply with a state above 10000, e.g. 10001, only shows its message through showLoading
        // and never reaches the view; 10000 and below go to the switch.
        if (state > 10000) {
            String message = r.optString("message");
            activity.showLoading(message, AppActivity.RESPONSE_OK_MSG);
        }else {
            // Action names not listed here are dropped without any view call.
            switch (action){
                case "inviteindex":
                    view12.setShowIndexInfo(r);
                    break;
                case "inviteSharedWechat":
                case "inviteShared_Weibo":
                case "inviteShared_Zone":
                    view12.setShareInfo(r, pendingEntity.activityType);
                    break;
                case "inviteCallbackWechat":
                case "inviteCallbackWeubo":
                case "inviteCallback_Zone":
                    view12.setCallbackSharedResult(r);
                    break;
            }
        }
    }
}
