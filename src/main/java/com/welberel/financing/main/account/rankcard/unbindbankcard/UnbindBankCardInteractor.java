/*
 * Submits a bank card unbind request by sending the applicant's mobile number and card ID as JSON
 * under the task name TAG_UNWRAP. Each successful reply goes unchanged to the view given at
 * construction.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class UnbindBankCardInteractor extends BaseInteractor {
    private BaseSuccessResponseView resultView;

    public UnbindBankCardInteractor(AppActivity appActivity, BaseSuccessResponseView resultView) {
        super(appActivity, resultView);
        this.resultView = resultView;


    }

    //提交解绑申请
    public void submitUnbind(String applyMobile,String cardID) {
        JSONObject requestJson = new JSONObject();
        // A null applyMobile or cardID leaves that key out of the body, because JSONObject.put
        // with a null value removes the key.
        try {
            requestJson.put("applyMobile", applyMobile);
            requestJson.put("cardID", cardID);
        } catch (Exception e) {
        }
        request("TAG_UNWRAP", "/unbund/apply/submit/v2.7", requestJson, this);

    }

    /**
     * Replies are not filtered by task name, so the view must tell them apart itself.
     */
    @Override
    public void onSuccess(String taskName, JSONObject responseJson) {
        resultView.setSuccessResponse(taskName, responseJson);
    }
}
