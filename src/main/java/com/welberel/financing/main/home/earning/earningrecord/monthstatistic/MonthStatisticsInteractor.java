/*
 * Builds the month statistics request and routes its successful reply back to a view.
 * requestMonthStatistics puts offset and pageSize into a JSON body and sends it with the code
 * MONTH_STATISTICS through BaseInteractor.request, passing this object as callback. onSuccess then
 * forwards the code and response to the listener's setSuccessResponse.
 */
package com.welberel.financing.main.home.earning.earningrecord.monthstatistic;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class MonthStatisticsInteractor extends BaseInteractor {

    private BaseSuccessResponseView listener;

    public MonthStatisticsInteractor(AppActivity activity, BaseSuccessResponseView listener) {
        super(activity, listener);
        this.listener=listener;
    }

    public void requestMonthStatistics(int offset, int pageSize, boolean isShowDialog){
        JSONObject params=new JSONObject();
        try{
            params.put("offset",offset);
            params.put("pageSize",pageSize);
        }catch (Exception e){

        }
        request("MONTH_STATISTICS","/member/income/month/v3.3",params,this,isShowDialog);
    }

    @Override
    public void onSuccess(String requestCode, JSONObject response) {
        listener.setSuccessResponse(requestCode, response);
    }
}
