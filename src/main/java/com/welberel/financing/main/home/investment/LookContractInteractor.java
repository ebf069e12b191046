/*
 * Sends the contract-list request for a match id under the tag "TAG_CONTRACT_LIST". Every
 * successful JSON reply, whatever its tag, goes straight to the response view, which for
 * LookContractActivity is the activity itself.
 */
package com.welberel.financing.main.home.investment;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class LookContractInteractor extends BaseInteractor {


    private BaseSuccessResponseView responseView;

    public LookContractInteractor(AppActivity context, BaseSuccessResponseView responseView) {
        super(context, responseView);
        this.responseView = responseView;
    }

    /**
     * 请求合同列表
     *
     */
    public void requestContractList(String matchId) {
        String actionPath = "/invest/transfer/contract/details/v3.3";
        String requestTag = "TAG_CONTRACT_LIST";
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null matchId, the key is left out, because JSONObject.put with a null value
            // removes the mapping.
            jsonObject.put("matchId", matchId);
        } catch (Exception e) {
        }
        request(requestTag, actionPath, jsonObject, this);
    }

    @Override
    public  void onSuccess(String requestTag, JSONObject result)
    {
            responseView.setSuccessResponse(requestTag, result);
    }
}
