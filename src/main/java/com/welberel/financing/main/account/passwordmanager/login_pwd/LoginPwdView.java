/*
 * Callbacks that the login-password interactor calls with each raw JSON response, one per request
 * tag.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface LoginPwdView extends MvpView {
	 void setLoginPwd(JSONObject data);
	 void setUpdateLoginPwd(JSONObject data);
	 void setSmsResponse(JSONObject jsData);
	 void setResetLoginPwd(JSONObject jsData);

 }
