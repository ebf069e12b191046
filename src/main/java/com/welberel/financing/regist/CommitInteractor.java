/*
 * Sends the registration requests for CommitActivity and routes each reply to the matching
 * CommitView callback by action key. sendRegisterCode posts the phone number, register posts the
 * number plus the typed code, and startRun posts an empty body with a trailing false argument that
 * the other two calls don't pass.
 */
package com.welberel.financing.regist;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class CommitInteractor extends BaseInteractor {

	CommitView commitView;

	public CommitInteractor(AppActivity appActivity, CommitView commitView) {
		super(appActivity, commitView);
		this.commitView = commitView;
	}

	public void sendRegisterCode(String mobile) {
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
		} catch (Exception e) {
		}
		request("RegisterCode", "/register/code/v3.3", params, this);
	}

	public void register(String mobile, String code) {
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
			params.put("code", code);
		} catch (Exception e) {
		}
		request("Register", "/register/submit/v3.3", params, this);
	}

	public void startRun() {
		request("StartRun", "/common/startup/v3.3", new JSONObject(), this, false);
	}

	@Override
	public void onSuccess(String action, JSONObject result) {
		// With no default branch, replies for any other action are ignored.
		switch (action) {
			case "Register":
				commitView.setCommitSuccess(result);
				break;
			case "RegisterCode":
				commitView.setRegistSuccess(result);
				break;
			case "StartRun":
				commitView.startRunSuccess(result);
				break;
		}
	}
}
