/*
 * Issues the activity-center network and cache requests, then filters and dispatches their JSON
 * responses. Each request carries a tag; `onSuccess` checks the response's "state" and hands it to
 * the matching `ActivityCenterView` callback. Responses with a state above 10000 never reach the
 * view; they either vanish or are shown through the fragment as a message.
 */
package com.welberel.financing.main.active;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.domain.BaseEntity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ActivityCenterInteractor extends BaseInteractor {

    ActivityCenterView view;
    AppFragment fragment;

    public ActivityCenterInteractor(AppFragment fragment, ActivityCenterView iView) {
        super(fragment, iView);
        this.view = iView;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        String message;
        // A null response is dropped with no callback and no message.
        if (response == null) {
            return;
        }
        // `optInt` yields 0 when "state" is missing, so such a response passes both checks and is
        // dispatched.
        int state = response.optInt("state");
        // state 20000 is ignored except for the sign-in requests
        if (state == 20000
                && !"ActiveCenterSignin".equals(tag)&&!"ActiveCenterWeekSignin".equals(tag)) {
            return;
        }
        // Any other state above 10000 is shown as the server message and not dispatched. Example:
        // 20000 with "ActiveCenter" is dropped silently, while 20000 with "ActiveCenterSignin"
        // lands here, so `onSignin` never sees it.
        if (state > 10000) {
            message = response.optString("message");
            fragment.showLoading(message, AppActivity.RESPONSE_OK_MSG);
            return;
        }
        // Tags without a matching case are ignored.
        switch (tag) {
            case "ActiveCenter":
                view.onActiveCenter(response);
                break;
            case "ActiveCenterSignin":
                view.onSignin(response);
                break;
            case "ActiveCenterWeekSignin":
                view.onWeekSignin(response);
                break;
            case "ActiveCenterWeekSigninCallBack":
                view.onWeekSigninCallBack(response);
                break;
            default:
                break;
        }
    }

    /**
     * The tag "ActiveCenter" routes the reply to `onActiveCenter`. `showProgressDialog` is passed
     * through unchanged, and the base URL comes from `getBaseUrl()`.
     */
    public void requestActiveCenterIndex(BaseEntity request, boolean showProgressDialog) {
        request("ActiveCenter", "/activity/signin/index/v3.3", request.toRequestJson(), this, false, showProgressDialog, getBaseUrl());
    }

    public void requestActiveCenter() {
        // Uses the same "ActiveCenter" key that `ActivityCenterFragmentV3_4.cacheActiveCenter`
        // writes to.
        loadFromCache("ActiveCenter", this);
    }

    public void requestDaySignin(BaseEntity request) {
        request("ActiveCenterSignin", "/activity/signin/day/v3.3", request.toRequestJson(), this, false);
    }

    public void requestWeekSigninCallBack(JSONObject request) {
        request("ActiveCenterWeekSigninCallBack", "/activity/signin/weeknew/notify/v3.3", request, this, false);
    }

}
