/*
 * Callback through which the recovery interactor hands the server's JSON reply to its screen.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public  interface FindPasswordView extends MvpView {
    void showResult(JSONObject jsonObject);
}
