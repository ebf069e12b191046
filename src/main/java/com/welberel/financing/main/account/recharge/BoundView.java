/*
 * Callbacks through which BoundInteractor hands each successful JSON reply to the screen, one per
 * request group.
 */
package com.welberel.financing.main.account.recharge;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface BoundView extends MvpView {

    void boundSucess(JSONObject object);

    void bindCardSucess(JSONObject object);

    void bindConfirmSucess(JSONObject object);

    void tradePasswordIsExistSucess(JSONObject object);

}
