/*
 * Sends the two share requests through BaseInteractor.request with an empty JSON body, naming
 * itself as callback, and routes each response by its action key to the view.
 */
package com.welberel.financing.main.active.awardshare;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class AwardShareInteractor extends BaseInteractor {
    AwardShareView awardShareView;
    AppActivity activity;

    public AwardShareInteractor(AppActivity activity, AwardShareView view) {
        super(activity, view);
        awardShareView = view;
        this.activity = activity;
    }

    public void requestAwardShareIndex() {
        JSONObject requestBody = new JSONObject();
        // onSuccess dispatches on the action string, so this key must match its case there
        // exactly.
        request("AWARD_SHARE_INDEX", "/activity/investment/index/v3.3", requestBody, this);
    }

    public void requestAwardShareRecord() {
        JSONObject requestBody = new JSONObject();
        // The key ends with a space, and the case in onSuccess carries the same space; changing
        // one without the other stops records reaching the view.
        request("AWARD_SHARE_RECORD ", "/activity/investment/info/v3.3", requestBody,
                this);
    }

    @Override
    public void onSuccess(String action, JSONObject jsonObject) {

        // optInt gives 0 when state is missing, which takes the default branch; only state 20000
        // shows the message through showLoading and skips the view callbacks.
        int state = jsonObject.optInt("state");
        switch (state) {
            case 20000:
                String msg = jsonObject.optString("message");
                activity.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
                break;
            default:
                switch (action) {
                    case "AWARD_SHARE_INDEX":
                        awardShareView.setAwardShareIndex(jsonObject);
                        break;
                    case "AWARD_SHARE_RECORD ":
                        awardShareView.setAwardShareRecord(jsonObject);
                        break;
                    default:
                        break;
                }
                break;
        }

    }
}
