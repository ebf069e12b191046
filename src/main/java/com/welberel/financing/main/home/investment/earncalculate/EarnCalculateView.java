/*
 * Callback through which the interactor delivers the calculator's response JSON to the screen.
 */
package com.welberel.financing.main.home.investment.earncalculate;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface EarnCalculateView extends MvpView{
    public void earnCalculateSucess(JSONObject result);
}
