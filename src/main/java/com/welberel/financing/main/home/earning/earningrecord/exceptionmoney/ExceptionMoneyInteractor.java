/*
 * Sends the paged list request and passes the server's success response back to the screen. It
 * builds the offset and page-size parameters, posts them under one action name and path, and
 * forwards each success to the stored BaseSuccessResponseView.
 */
package com.welberel.financing.main.home.earning.earningrecord.exceptionmoney;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class ExceptionMoneyInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public ExceptionMoneyInteractor(AppActivity activity, BaseSuccessResponseView responseViews) {
        super(activity, responseViews);
        this.responseView = responseViews;
    }

    /**
     * offset is the number of rows the caller already holds, and fetchCount is sent as pageSize.
     * Passing this as the callback makes onSuccess below receive the result.
     */
    public void requestList(int offset, int fetchCount, boolean showDialog) {
        JSONObject param = new JSONObject();
        try {
            param.put("offset", offset);
            param.put("pageSize", fetchCount);
        } catch (Exception e) {
            //do nothing
        }

        this.request("ExceptionMoney", "/member/experience/list/v3.3", param, this, showDialog);
    }

    @Override
    public void onSuccess(String action, JSONObject response) {
        // The response is forwarded unchanged. Parsing and all view updates happen in
        // setSuccessResponse.
        responseView.setSuccessResponse(action, response);
    }
}
