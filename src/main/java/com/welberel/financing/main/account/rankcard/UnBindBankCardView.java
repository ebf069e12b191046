/*
 * Callbacks through which the bank-card unbinding requests hand their server replies back to the
 * screen.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface UnBindBankCardView extends MvpView {

    void setSuccessResponse(String tag, JSONObject result);

    void setCheckTradePwd(JSONObject result);

    void setUnbindWithMoney(JSONObject result) ;
    void setTradePasswordIsExistSucess(JSONObject result);
}
