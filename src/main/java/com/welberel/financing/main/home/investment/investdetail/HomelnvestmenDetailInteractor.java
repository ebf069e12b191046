/*
 * Builds request bodies for three detail lookups and hands each one to the base class's request
 * together with an action name and a path. When a reply succeeds, onSuccess forwards it unchanged
 * to the view given at construction. That view tells the replies apart by the action string.
 */
package com.welberel.financing.main.home.investment.investdetail;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class HomelnvestmenDetailInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public HomelnvestmenDetailInteractor(AppActivity mContext, BaseSuccessResponseView view) {
        super(mContext, view);
        this.responseView = view;
    }

    public void requestDetail(String id){
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null id sends an empty body.
            json.put("id",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("RegularInvestDetail","/invest/term/details/v4.1",json,this);
    }

    public void requestCurrentDetail(String id){
        JSONObject json = new JSONObject();
        try {
            // The same id parameter goes out under a different key for each request: matchedId
            // here and orderId in the regular lookup.
            json.put("matchedId",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("CURRENT_DETAIL","/invest/free/company/v3.3",json,this);
    }

    public void requestRegularDetail(String id){
        JSONObject json = new JSONObject();
        try {
            json.put("orderId",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("REGULAR_DETAIL","/invest/term/company/v4.1",json,this);
    }

    @Override
    public void onSuccess(String action, JSONObject json) {
        responseView.setSuccessResponse(action, json);
    }
}
