/*
 * Callback contract through which CommonInteractor passes non-message responses, keyed by action
 * name.
 */
package com.welberel.financing.global.mvp;

import org.json.JSONObject;

public interface CommonView extends MvpView {
	public void setResponseData(String actionName, JSONObject jsonRes);
}
