/*
 * Callbacks through which LiquidInteractor gives the screen the raw JSON of the withdraw,
 * withdraw-info and trade-password replies.
 */
package com.welberel.financing.main.account.liquid;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface LiquidView extends MvpView {
    void withdrawSucess(JSONObject obj);
    void withdrawSignInfoSucess(JSONObject obj);
    void tradePasswordIsExistSucess(JSONObject obj);

}
