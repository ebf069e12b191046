/*
 * Sends the supported-bank list request and hands its reply to the view.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class SupportBankCardInteractor  extends BaseInteractor{

    SupportBankCardView supportBankCardView;

    public SupportBankCardInteractor(AppActivity activity, SupportBankCardView view) {
        super(activity, view);
        this.supportBankCardView = view;
    }
    public void querySupportBanks() {
        request("SupportBanks", "/bankcard/list/v3.3", new JSONObject(), this);
    }
    @Override
    public void onSuccess(String virtualUrl, JSONObject response) {
        // Only the SupportBanks tag is handled; unlike MyBankCardInteractor, there is no 20000
        // state check or hideLoading call here.
        if(virtualUrl.equals("SupportBanks")){
            supportBankCardView.supportBankCardInfoSucces(response);
        }

    }
}
