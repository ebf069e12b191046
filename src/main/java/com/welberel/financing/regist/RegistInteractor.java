/*
 * Sends the registration requests for a mobile number and the startup request. Each reply reaches
 * RegistView through onSuccess, which picks the callback by action name.
 */
package com.welberel.financing.regist;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

/**
 * Sends the first registration step's requests. Each action name passed to request must match a
 * case in onSuccess to reach RegistView.
 */
public class RegistInteractor extends BaseInteractor {

	RegistView registView;

	public RegistInteractor(AppActivity appActivity, RegistView registView) {
		super(appActivity, registView);
		this.registView = registView;
	}

	/**
	 * Asks whether the number is already registered; a reply code of "0" means it is free.
	 */
	public void validateRegisterMobile(String mobile) {
		JSONObject params = new JSONObject();
		try {
			// Any exception here is dropped, and the request is sent with whatever params holds.
			params.put("mobile", mobile);
		} catch (Exception e) {
		}
		request("RegisterValid", "/register/validate/v3.3", params, this);
	}

	public void requestRegisterCode(String mobile) {
		JSONObject params = new JSONObject();
		try {
			params.put("mobile", mobile);
		} catch (Exception e) {
		}
		// Like the check above, this uses the four-argument request; startRun passes an extra
		// false.
		request("RegisterCode", "/register/code/v3.3", params, this);
	}

	public void startRun() {
		// The body is empty because startup needs no parameters.
		request("StartRun", "/common/startup/v3.3", new JSONObject(), this, false);
	}

	@Override
	public void onSuccess(String action, JSONObject result) {
		// An action with no case is ignored without any notice.
		switch (action) {
			case "RegisterValid":
				registView.registerValidSuccess(result);
				break;
			case "RegisterCode":
				registView.setRegistSuccess(result);
				break;
			case "StartRun":
				registView.startRunSuccess(result);
				break;
		}
	}
}
