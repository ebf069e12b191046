/*
 * Sends the two recovery photos to the server and hands the reply back to the screen.
 * submitResetRequest uploads through BaseInteractor.uploadFiles with this object as the callback,
 * and onRequestSuccess forwards the reply JSON to FindPasswordView.showResult.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import java.io.File;

import org.json.JSONObject;

public class FindPasswordInteractor extends BaseInteractor {
    FindPasswordView view;
    AppActivity activity;
    public FindPasswordInteractor(AppActivity activity, FindPasswordView view) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
    }

    public void submitResetRequest(File[] photoFiles){
        String requestName = "FindTradePassword";
        // The photos are sent as files to the reset path, with an empty JSON object as extra
        // parameters and "FindTradePassword" as the request name.
        uploadFiles(requestName,"/member/tradepazz/reset/v2.0",photoFiles,new JSONObject(),this);
    }

    @Override
    public void onRequestSuccess(String requestName, JSONObject data) {
        view.showResult(data);
    }
}
