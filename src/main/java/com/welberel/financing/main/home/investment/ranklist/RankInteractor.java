/*
 * Sends the daily and monthly ranking requests and routes each reply to the matching RankView
 * method by action name. Both fetch methods put offset and pageSize as strings into a JSON body.
 * They call BaseInteractor.request with this interactor as the callback and pass no indicator
 * flag.
 */
package com.welberel.financing.main.home.investment.ranklist;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class RankInteractor extends BaseInteractor{

    private RankView rankView;

    public RankInteractor(AppActivity activity,RankView rankView) {
        super(activity,rankView);
        this.rankView = rankView;
    }

    public void fetchDayRank(String offset, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
        }
        request("RankDay","/rankincome/day/v3.3",params,this);
    }

    public void fetchMonthRank(String offset, String pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
        }
        request("RankMonth","/rankincome/month/v3.3",params,this);
    }

    @Override
    public void onSuccess(String actionName, JSONObject responseBody) {

        // Only RankDay and RankMonth are handled, and a reply under any other action name is
        // dropped.
        if(actionName.equals("RankDay")){
            rankView.rankDaySucess(responseBody);
        }else if(actionName.equals("RankMonth")){
            rankView.rankMonthSucess(responseBody);
        }

    }
}
