/*
 * Builds JSON bodies for the login-password operations and sends each through the inherited
 * request method under a string tag. When a call succeeds, onSuccess matches the tag and forwards
 * the raw response to the matching LoginPwdView method. The tags passed to request must match the
 * case labels in onSuccess, or the response lands in the default branch and is dropped.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPwdInteractor extends BaseInteractor {
	
	/**
	 * The same object given to the base class, kept with its concrete type so onSuccess can call
	 * the password callbacks.
	 */
	LoginPwdView loginPwdView;
	
	

	public LoginPwdInteractor(AppActivity activity, LoginPwdView mvpView) {
		super(activity, mvpView);
		loginPwdView=mvpView;
	}
	/**
	 * 更新登录密码
	 * @param oldPwd 旧密码
	 * @param newPwd 新密码
	 */
	public void updatePwd(String oldPwd,String newPwd){
		JSONObject reqContent=new JSONObject();
		try {
			reqContent.put("oldPassword", oldPwd);
			reqContent.put("newPassword", newPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The first argument is the tag that onSuccess receives back; this interactor is passed as
		// the callback target.
		request("TAG_UPDATE_PWD_LOGIN", "/member/password/update/v3.3", reqContent, this,true);
	}
	public void setPwd(String password1,String password2 ) {
		JSONObject reqContent=new JSONObject();
		try {
			reqContent.put("firstPassword", password1);
			reqContent.put("secondPassword", password2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request("TAG_SET_LOGIN_PWD", "/member/password/set/v3.3", reqContent, this,true);
	}
	public void requestSmsCode(String mobile){
		JSONObject requestContent=new JSONObject();
		try {
			requestContent.put("mobile", mobile);
		} catch (Exception e) {
		}
		request("LoginCode", "/login/code/v3.3", requestContent, this, true);
	}
	public void resetPwd(String mobile,String code) {
		JSONObject requestContent=new JSONObject();
		try {
			requestContent.put("mobile", mobile);
			requestContent.put("code", code);
		} catch (Exception e) {
		}
		request("TAG_RESET_PWD_LOGIN", "/login/pwd/forget/v3.3", requestContent, this, true);
		
	}
	@Override
	public void onSuccess(String tag,JSONObject jsData) {
		switch (tag) {
		case "TAG_SET_LOGIN_PWD":
			loginPwdView.setLoginPwd(jsData);
			break;
		case "TAG_UPDATE_PWD_LOGIN":
			loginPwdView.setUpdateLoginPwd(jsData);
			break;
		case "LoginCode":
			loginPwdView.setSmsResponse(jsData);
			break;
		case "TAG_RESET_PWD_LOGIN":
			loginPwdView.setResetLoginPwd(jsData);
			break;
		default:
			break;
		}
	}
}
