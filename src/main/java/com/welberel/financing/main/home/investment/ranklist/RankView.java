/*
 * Callbacks that RankInteractor uses to deliver the daily and monthly ranking replies.
 */
package com.welberel.financing.main.home.investment.ranklist;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface RankView extends MvpView {
    public void rankDaySucess(JSONObject body);

    public void rankMonthSucess(JSONObject body);
}
