/*
 * Sends three list-related requests for one view: the first page of the investment list, a
 * subscription lookup by id, and a page of history. Each builds a JSON body and calls the base
 * request with an action name. onSuccess forwards the reply and action to the view, which must
 * branch on the action to tell the three apart.
 */
package com.welberel.financing.main.home.investment.investlist;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class HomelnvestmenlistNewInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public HomelnvestmenlistNewInteractor(AppActivity mContext, BaseSuccessResponseView view) {
        super(mContext, view);
        this.responseView = view;
    }

    public void requestList(int pageSize,boolean isRefresh){
        JSONObject json = new JSONObject();
        try {
            // The offset is always 0, so this fetches only the first pageSize items; isRefresh is
            // passed through to the base request.
            json.put("offset", 0);
            json.put("pageSize", pageSize);
        } catch (Exception e) {

        }
        request("InvestList_4.1", "/invest/list/v4.1", json, this,isRefresh);
    }

    public void requestSubscribe(String id) {
        final JSONObject json = new JSONObject();
        try {
            json.put("id",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("SUBSCRIBE","/invest/date/v3.3",json,this,false);
    }

    public void requestMoreList(int mmId,int offset,int pageSize){
        JSONObject json = new JSONObject();
        try {
            json.put("mmtId", mmId);
            json.put("offset", offset);
            json.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same action name and path as InvestHistoricalRcordInteractor.requestHistory.
        request("INVESTMENT_MORE_LIST","/invest/his/list/v3.3",json,this);
    }

    @Override
    public void onSuccess(String action, JSONObject json) {
        responseView.setSuccessResponse(action, json);
    }
}
