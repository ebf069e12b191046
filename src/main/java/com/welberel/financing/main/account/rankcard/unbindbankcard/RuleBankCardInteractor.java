/*
 * Asks the server whether the current user has already signed by posting an empty JSON body to the
 * sign-info endpoint. Each successful reply, with its task name, goes straight to the view given
 * at construction.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class RuleBankCardInteractor extends BaseInteractor {
    /**
     * Held here so onSuccess can forward replies to it.
     */
    private BaseSuccessResponseView resultView;

    public RuleBankCardInteractor(AppActivity appActivity, BaseSuccessResponseView resultView) {
        super(appActivity, resultView);
        this.resultView = resultView;


    }

    //查询当前是否已签约
    public void querySignInfo() {


        // Sends an empty JSON body; the reply comes back to onSuccess tagged with the task name
        // "SignInfoQuery".
        request("SignInfoQuery", "/recharge/issigned/v2.0", new JSONObject(), this);

    }

    @Override
    public void onSuccess(String taskName, JSONObject responseJson) {
        resultView.setSuccessResponse(taskName, responseJson);
    }
}
