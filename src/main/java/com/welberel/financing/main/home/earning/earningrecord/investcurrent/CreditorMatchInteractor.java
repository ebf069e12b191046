/*
 * Builds the debt-match request for one order and passes each successful reply back to the view.
 * requestMatch wraps the orderId in a JSON body and sends it under the action CREDITOR_MATCH.
 * onSuccess hands the method name and body to the view unchanged.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：债权匹配列表请求
 */
public class CreditorMatchInteractor  extends BaseInteractor {
    private BaseSuccessResponseView responseView ;
    public CreditorMatchInteractor(AppActivity activity,BaseSuccessResponseView responseView) {
        super(activity,responseView);
        this.responseView = responseView ;
    }
    public void requestMatch(String orderId){
        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing this as the callback routes replies to onSuccess below.
        request("CREDITOR_MATCH", "/member/invest/debts/v3.3", jsonObject, this, false);

    }
    @Override
    public void onSuccess(String methodName, JSONObject jsonObject) {
        responseView.setSuccessResponse(methodName,jsonObject);
    }
}
