/*
 * Turns the screen's requests into JSON calls through BaseInteractor.request. checkPassword sends
 * oldPassword under tag "CheckTradePasswordV2.1", and modifyPassword sends oldPassword and
 * newPassword under tag "ModifyTradePassword". onSuccess hides the view's loading state, then
 * routes the reply by that tag to the matching ModifyPaswordView callback.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ModifyPasswordInteractor extends BaseInteractor {
    ModifyPaswordView passwordView;

    public ModifyPasswordInteractor(AppActivity context, ModifyPaswordView mvpView) {
        super(context, mvpView);
        passwordView = mvpView;
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("oldPassword", oldPassword);
            jo.put("newPassword", newPassword);

        } catch (Exception e) {
        }
        // This tag must match the string onSuccess compares, or the reply only hides loading.
        request("ModifyTradePassword", "/member/tradepazz/modify/v3.3", jo, this);
    }

    public void checkPassword(String oldPassword) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("oldPassword", oldPassword);
        } catch (Exception e) {
        }
        request("CheckTradePasswordV2.1", "/member/tradepazz/check/v3.3", jo, this);
    }

    @Override
    public void onSuccess(String tag, JSONObject result) {
        passwordView.hideLoading(true);
        if (tag.equals("ModifyTradePassword")) {
            passwordView.modifyPasswordSuccess(result);
        } else if (tag.equals("CheckTradePasswordV2.1")) {
            passwordView.checkPasswordSuccess(result);
        }
    }
}
