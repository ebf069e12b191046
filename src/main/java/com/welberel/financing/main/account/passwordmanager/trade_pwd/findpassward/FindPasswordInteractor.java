/*
 * Sends the two photo files for the trade-password reset and routes the server's reply back to the
 * screen. uploadPhotos posts the files with an empty JSON body under the action name
 * FindTradePassword and passes itself as the callback. onSuccess then forwards the parsed response
 * to findTradePasswordViewSucess.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import java.io.File;

import org.json.JSONObject;

public class FindPasswordInteractor extends BaseInteractor {

    FindPasswordView findPasswordView;
    AppActivity activity;

    public FindPasswordInteractor(AppActivity context, FindPasswordView view) {
        super(context, view);
        this.findPasswordView = view;
        this.activity = context;
    }

    public void uploadPhotos(File[] files) {
        JSONObject requestJson = new JSONObject();
        //重置密码请求
        uploadFiles("FindTradePassword",
                "/member/tradepazz/reset/v3.3", files, requestJson, this);
    }

    @Override
    public void onSuccess(String url, JSONObject json) {
        findPasswordView.findTradePasswordViewSucess(json);
    }


}
