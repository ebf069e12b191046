/*
 * Sends the request that stores the trade password and routes the reply to the view.
 * setTradePassword puts the given code in a JSON body under "paymentCode" and sends it under the
 * key "SetTradePassword". onRequestResult marks the request finished for any key, then forwards
 * the JSON only for that key.
 */
package com.welberel.financing.main.account.passwordmanager.setpassword;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class SetPasswordInteractor extends BaseInteractor {

    SetPaswordView view;

    /**
     * <p>构造器</p>
     */
    public SetPasswordInteractor(AppActivity activity, SetPaswordView view) {
        super(activity, view);
        this.view = view;
    }

    public void setTradePassword(String paymentCode) {
        JSONObject param = new JSONObject();
        try {
            param.put("paymentCode", paymentCode);
        } catch (Exception e) {
        }
        sendRequest("SetTradePassword", "/member/tradepazz/set/v2.0", param, this);
    }

    @Override
    public void onRequestResult(String key, JSONObject jsonObject) {
        view.onRequestFinished(true);
        if (key.equals("SetTradePassword")) {
            view.showSetPasswordResult(jsonObject);
        }
    }
}
