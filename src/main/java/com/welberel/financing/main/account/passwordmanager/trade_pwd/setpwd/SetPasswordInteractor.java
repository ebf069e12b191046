/*
 * Builds the request that stores a new trade password and hands the server reply back to the
 * screen. requestSetTradePassword sends an already-hashed code under "paymentCode" through the
 * inherited request call, tagged "SetTradePassword". The inherited base routes the reply to
 * onSuccess, which passes it to the view.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class SetPasswordInteractor extends BaseInteractor {

    /**
     * Kept as the narrower view type so setPasswordSuccess can be called. The base class receives
     * the same object.
     */
    SetPaswordView view17;

    public SetPasswordInteractor(AppActivity context, SetPaswordView view) {
        super(context, view);
        this.view17 = view;
    }

    /**
     * 设置交易密码
     *
     * @param secondpwd 加密后的交易密码
     */
    public void requestSetTradePassword(String secondpwd) {
        JSONObject params = new JSONObject();
        try {
            // If put fails, the empty catch means the request is still sent with empty params.
            params.put("paymentCode", secondpwd);
        } catch (Exception e) {

        }
        // Passing this as the callback is what routes the reply into onSuccess.
        request("SetTradePassword", "/member/tradepazz/set/v3.3", params, this);
    }

    @Override
    public void onSuccess(String tagId, JSONObject data) {
        // Loading is hidden for every tag, before the tag is checked.
        view17.hideLoading(true);
        if (tagId.equals("SetTradePassword")) {
            //设置交易密码返回
            view17.setPasswordSuccess(data);
        }
    }

}
