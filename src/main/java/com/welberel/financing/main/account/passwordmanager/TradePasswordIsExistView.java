/*
 * Callbacks through which PasswordManagerInteractor returns the status-query and
 * trade-password-reset replies to the screen.
 */
package com.welberel.financing.main.account.passwordmanager;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface TradePasswordIsExistView extends MvpView {
    void tradePasswordIsExistSucess(JSONObject result);

    void setResetTradePwd(JSONObject result);
}
