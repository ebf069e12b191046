/*
 * Callbacks through which LoginInteractor hands each raw JSON reply to the login screen, one per
 * request kind.
 */
package com.welberel.financing.login;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface LoginView extends MvpView
{
    void setLoginSuccess(JSONObject jsonObject);

    void setSendCodeSuccess(JSONObject jsonObject);
    //获取cid成功
    void startRunSuccess(JSONObject jsonObject);
    //密码登录
    void setPwdLoginSuccess(JSONObject jsonObject);
}
