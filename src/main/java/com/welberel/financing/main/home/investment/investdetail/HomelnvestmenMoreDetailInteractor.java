/*
 * Fetches the extra terms for one product. requestMoreDetail wraps the id under moneyManageId and
 * sends it as the RegularInvestMoreDetail action. onSuccess passes the reply and its action to the
 * view held since construction.
 */
package com.welberel.financing.main.home.investment.investdetail;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class HomelnvestmenMoreDetailInteractor extends BaseInteractor{

    private BaseSuccessResponseView responseView;

    public HomelnvestmenMoreDetailInteractor(AppActivity mContext, BaseSuccessResponseView view) {
        super(mContext, view);
        this.responseView = view;
    }

    public void requestMoreDetail(String moneyManageId){
        JSONObject json = new JSONObject();
        try {
            json.put("moneyManageId",moneyManageId);
        } catch (Exception e) {

        }
        // Sent whether or not put succeeded; a null id leaves the body empty.
        request("RegularInvestMoreDetail", "/invest/term/more/v3.3", json, this);
    }

    @Override
    public void onSuccess(String action, JSONObject json) {
        responseView.setSuccessResponse(action, json);
    }
}
