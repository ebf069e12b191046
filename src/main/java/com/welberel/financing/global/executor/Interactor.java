/*
 * Callback contract for interactor requests: onSuccess gets the action name with the response
 * JSON, and OnResponseListener inherits three error callbacks.
 */
package com.welberel.financing.global.executor;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface Interactor {

	interface OnResponseListener extends OnResponseErrorListener  {
		void onSuccess(String actionName,JSONObject response);
	}

	interface OnResponseErrorListener {
		void onNetworkError(String actionName,VolleyError error);
		void onError(String actionName,VolleyError error);
		void onTimeout(String actionName,VolleyError error);
	}
}
