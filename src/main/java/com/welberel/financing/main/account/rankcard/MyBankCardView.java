/*
 * Callbacks that MyBankCardInteractor.onSuccess invokes with the raw reply, one per request tag;
 * MyBankCardActivity implements them and parses each JSON object into its own domain type.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface MyBankCardView extends MvpView {
    void myBankCardInfoSucces(JSONObject json);

    void setSendSignInfoQuerySuccess(JSONObject json);

    void tradePasswordIsExistSucess(JSONObject json);

    void touchBankCardSuccess(JSONObject json);

    void deleteBankCard(JSONObject json);
    void deleteBankCardInfo(JSONObject json);

    void setUnBindCheck(JSONObject json);

    void setCheckTradePwd(JSONObject json);

    void setUnBindNoMoney(JSONObject json);
}
