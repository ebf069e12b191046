/*
 * Sends entity requests through BaseInteractor and routes each JSON response. Responses whose
 * state is above 10000 show the server message through the activity, and all others go to the
 * CommonView.
 */
package com.welberel.financing.global.mvp;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.BaseEntity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class CommonInteractor extends BaseInteractor {
	AppActivity activity;
	public CommonInteractor(AppActivity activity, CommonView view) {
		super(activity, view);
		this.commonView = view;
		this.activity = activity;
	}

	CommonView commonView;

	@Override
	public void onSuccess(String actionName, JSONObject jsonRes) {
		// A missing state reads as 0, so such a response goes to the view; state 10001 shows the
		// message, while 10000 goes to the view.
		int state = jsonRes.optInt("state");
		if(state > 10000) {
			String msg = jsonRes.optString("message");
			activity.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
		} else {
			commonView.setResponseData(actionName, jsonRes);
		}
	}
	
	public void sendRequest(BaseEntity request, boolean isEncrypted) {
		this.request(request.actionName, request.apiPath, request.toRequestJson(), this, isEncrypted);
	}

}
