/*
 * Callbacks through which the interactor hands each successful request's raw JSON response to the
 * screen, one method per request tag.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ImediaInvestmenlistView extends MvpView {

    void setSendSignInfoQuerySuccess(JSONObject response);

    /**
     * 投资信息查询>成功
     */
    void setInvestInfoSuccess(JSONObject response);

    void setCurrentInvestSuccess(JSONObject response);

    void tradePasswordIsExistSucess(JSONObject response);
}
