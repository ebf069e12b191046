/*
 * Builds the creditor-rights request and hands the reply back to the screen. requestCredRights
 * sends it under the action CRED_RIGHTS. onSuccess passes every reply to setSuccessResponse
 * without checking it; the screen checks it there.
 */
package com.welberel.financing.main.home.investment.credrights;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：债权列表请求
 */
public class CredRightsInteractor extends BaseInteractor {
    /**
     * BaseInteractor also receives this view; the field is what onSuccess calls.
     */
    private BaseSuccessResponseView responseView;

    public CredRightsInteractor(AppActivity activity, BaseSuccessResponseView responseView) {
        super(activity, responseView);
        this.responseView = responseView;
    }

    /**
     * source "1" lists the creditor rights of a product (moneyPlanId), source "2" those of an
     * order (orderId).
     */
    public void requestCredRights(String source, String moneyPlanId, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
            // Any source other than "2", null included, sends moneyPlanId. Only the selected id
            // goes into the body.
            if ("2".equals(source)) {
                jsonObject.put("orderId", orderId);
            } else {
                jsonObject.put("moneyPlanId", moneyPlanId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The action name CRED_RIGHTS comes back to setSuccessResponse as its action argument.
        request("CRED_RIGHTS", "/invest/cred/rights/v3.3", jsonObject, this, true);
    }

    @Override
    public void onSuccess(String methodName, JSONObject jsonObject) {
        responseView.setSuccessResponse(methodName, jsonObject);
    }
}
