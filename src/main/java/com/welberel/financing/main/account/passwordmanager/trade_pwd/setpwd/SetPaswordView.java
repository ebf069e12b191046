/*
 * Callback through which the interactor returns the set-trade-password reply to the screen.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface SetPaswordView extends MvpView {
    public void setPasswordSuccess(JSONObject data);
}
