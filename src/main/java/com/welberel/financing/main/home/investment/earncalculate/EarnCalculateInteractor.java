/*
 * Sends the expected-earnings calculator request and hands the reply to the view.
 * requestEarnCalculate sends an empty JSON body under the action tag "EarnCalculate", with this
 * object as the callback. onSuccess passes the result on to EarnCalculateView only when the
 * returned action matches that tag.
 */
package com.welberel.financing.main.home.investment.earncalculate;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class EarnCalculateInteractor extends BaseInteractor {
    private EarnCalculateView calculateView;

    public EarnCalculateInteractor(AppActivity activity, EarnCalculateView calculateView) {
        super(activity, calculateView);
        this.calculateView = calculateView;
    }

    /**
     * 预计收益计算器
     */
    public void requestEarnCalculate() {
        request("EarnCalculate", "/invest/calculator/v3.3", new JSONObject(), this);
    }

    @Override
    public void onSuccess(String action, JSONObject result) {
        // 预计收益计算返回
        if (action.equals("EarnCalculate")) {
            calculateView.earnCalculateSucess(result);
        }
    }
}
