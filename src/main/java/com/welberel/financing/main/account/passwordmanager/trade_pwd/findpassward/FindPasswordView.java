/*
 * Callback the reset interactor uses to hand the server response to the recovery screen.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.findpassward;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface FindPasswordView extends MvpView {
    //重置密码请求返回接口
    void findTradePasswordViewSucess(JSONObject json);
}
