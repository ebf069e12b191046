/*
 * Sends the index request through BaseInteractor with an empty JSON body and passes itself as the
 * callback, so its onSuccess handles the reply. Replies tagged "VOLUNTEER_INDEX" go on to
 * VolunteerView.setVolunteerIndex.
 */
package com.welberel.financing.main.account.volunteer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

/**
 * 公益仓P
 */

public class VolunteerInteractor extends BaseInteractor {

    AppActivity activity;
    VolunteerView volunteerView;

    public VolunteerInteractor(AppActivity activity, VolunteerView view) {
        super(activity, view);
        this.volunteerView = view;
        this.activity = activity;
    }

    /**
     * 请求公益仓首页
     */
    public void requestVolunteerIndex() {
        request("VOLUNTEER_INDEX", "/welfare/index/v3.3", new JSONObject(),  this);
    }

    @Override
    public void onSuccess(String id, JSONObject response) {

        // A reply with state 20000 is shown through showLoading with its message and is not
        // dispatched by id.
        if (response.optInt("state") == 20000) {
            String message = response.optString("message");
            activity.showLoading(message, AppActivity.RESPONSE_OK_MSG);
            return;
        }

        switch (id) {

            case "VOLUNTEER_INDEX":
                volunteerView.setVolunteerIndex(response);
                break;
        }
    }

}
