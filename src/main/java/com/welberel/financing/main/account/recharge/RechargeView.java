/*
 * Callbacks the recharge screen implements. RechargeInteractor calls one of them for each
 * successful reply and passes the raw JSON.
 */
package com.welberel.financing.main.account.recharge;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface RechargeView extends MvpView {

    void tradePasswordIsExistSucess(JSONObject json);

    void rechargeSucess(JSONObject json);

    void getCheckSucess(JSONObject json);

    void rechargeSingInfoSucess(JSONObject json);

    void rechargeConfirmSucess(JSONObject json);
}
