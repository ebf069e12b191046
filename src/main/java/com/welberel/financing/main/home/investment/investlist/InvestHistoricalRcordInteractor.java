/*
 * Requests one page of investment history for a category. Each successful reply is forwarded, with
 * its action name, to the view passed at construction.
 */
package com.welberel.financing.main.home.investment.investlist;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestHistoricalRcordInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public InvestHistoricalRcordInteractor(AppActivity context, BaseSuccessResponseView responseView) {
        super(context, responseView);
        this.responseView = responseView;
    }

    public void requestHistory(int category, int page, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("mmtId", category);
            // The page argument is sent as offset unchanged, so the caller decides whether it
            // counts items or pages; the history screen shown here always passes 0.
            json.put("offset", page);
            json.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("INVESTMENT_MORE_LIST", "/invest/his/list/v3.3", json, this);
    }

    @Override
    public void onSuccess(String action, JSONObject json) {
        responseView.setSuccessResponse(action, json);
    }
}
