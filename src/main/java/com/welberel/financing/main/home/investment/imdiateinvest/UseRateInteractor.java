/*
 * Requests the rate-boost cards usable for an mmtId, with a page offset and size, and forwards
 * each successful response, together with its tag, to the view's setSuccessResponse. Failures to
 * fill the parameters are swallowed, and the request is still sent.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class UseRateInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public UseRateInteractor(AppActivity activity, BaseSuccessResponseView view) {
        super(activity, view);
        responseView = view;
    }

    public void requestUsableCards(int offset, int pageSize, int mmtId) {
        JSONObject params = new JSONObject();
        try {
            params.put("mmtId", mmtId);
            params.put("offset", offset);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
        }
        // The tag sent here is the one the view receives in setSuccessResponse.
        request("TAG_USE_ADD_RATE_CARD_LIST", "/activity/ratecard/usablelist/v3.3", params, this);
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        // No tag check is made, so every successful response handled here goes to the same
        // callback.
        responseView.setSuccessResponse(tag, response);
    }
}
