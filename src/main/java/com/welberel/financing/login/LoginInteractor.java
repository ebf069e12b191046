/*
 * Builds the JSON bodies for the login screen's four requests and sends each through
 * BaseInteractor.request with a tag, passing itself as the handler. onSuccess maps the tag back to
 * the matching LoginView callback, so every tag used here must match a case there. A reply
 * carrying any other tag is ignored.
 */
package com.welberel.financing.login;

import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.global.utils.CommonUtil;

import org.json.JSONObject;

public class LoginInteractor extends BaseInteractor {
	private LoginView loginView;
	public LoginInteractor(LoginActivity activity, LoginView loginView){
		super(activity, loginView);
		this.loginView = loginView;
	}

	public void loginWithSms(String mobile,String code){
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
			// If put fails, the field is left out and the request is still sent.
			params.put("code",code);
		}catch (Exception e){

		}
		String url = "/login/submit/v3.3";
		request("Login", url, params, this);
	}
	//登录
	public void loginWithPassword(String mobile,String password){
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
			// The password goes through CommonUtil.md5 rather than as typed, and code is sent
			// empty.
			params.put("password", CommonUtil.md5(password));
			params.put("code","");
		}catch (Exception e){
		}
		String url = "/login/pwd/submit/v3.3";
		request("TAG_PWD_LOGIN", url, params, this);
	}

	public void sendSmsCode(String mobile){
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
		}catch (Exception e){

		}
		String url = "/login/code/v3.3";
		request("LoginCode", url, params, this,true);

	}
	//请求本次登录的cid
	public void startRun(){
		JSONObject params = new JSONObject();
		String url = "/common/startup/v3.3";
		request("StartRun", url, params, this,false);
	}

	@Override
	public void onSuccess(String tag, JSONObject resBody) {
		switch (tag) {
			case "Login":
				loginView.setLoginSuccess(resBody);
				break;
			case "LoginCode":
				loginView.setSendCodeSuccess(resBody);
				break;
			case "StartRun":
				loginView.startRunSuccess(resBody);
				break;
			case "TAG_PWD_LOGIN":
				loginView.setPwdLoginSuccess(resBody);

		}
	}
}
