/*
 * Builds the sign record page request and routes its successful reply back to a view.
 * requestSignRecords puts offset and pageSize into a JSON body and sends it with the code
 * SIGN_RECORD through BaseInteractor.request, passing this object as callback. onSuccess then
 * forwards the code and response to the listener's setSuccessResponse.
 */
package com.welberel.financing.main.home.earning.earningrecord.signrecorder;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class SignRecordInteractor extends BaseInteractor {

    private BaseSuccessResponseView listener;

    public SignRecordInteractor(AppActivity activity, BaseSuccessResponseView listener) {
        super(activity, listener);
        this.listener=listener;
    }

    public void requestSignRecords(int offset, int pageSize, boolean isShowDialog){
        JSONObject params=new JSONObject();
        try{
            params.put("offset",offset);
            params.put("pageSize",pageSize);
        }catch (Exception e){

        }
        request("SIGN_RECORD","/activity/signin/list/v3.3",params,this,isShowDialog);
    }

    @Override
    public void onSuccess(String requestCode, JSONObject response) {
        listener.setSuccessResponse(requestCode, response);
    }
}
