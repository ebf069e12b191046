/*
 * Sends JSON requests through the application's shared Volley queue and multipart file uploads
 * through AsyncHttpClient on behalf of one activity and its MVP view. Each request body is
 * rewritten by ZLNetworkUtil.buildRequest before sending. A reply may carry an RSA-wrapped AES key
 * and encrypted data, which are decrypted into a data object. The reply's numeric state then
 * routes either to the listener's onSuccess or to view.showLoading with an AppActivity code. Two
 * fields carry state between calls: requestTag, which cancel() uses, and lastResponse, which drops
 * a request that repeats the previous one. The class is abstract, so a subclass supplies onSuccess
 * for the overloads that pass this as the listener.
 */
package com.welberel.financing.global.executor;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.executor.Interactor.OnResponseListener;
import com.welberel.financing.global.mvp.MvpView;
import com.welberel.financing.global.network.ZLNetworkUtil;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.security.AESUtils;
import com.welberel.financing.global.security.P2PSecurityRSACoder;
import com.welberel.financing.global.security.RSAUtils;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求交互相关接口
 */
public abstract class BaseInteractor implements OnResponseListener {
	/**
	 * Both constructors cast to AppActivity, so a host of any other type fails with
	 * ClassCastException.
	 */
	private AppActivity activity;
	private MvpView view;
	private RequestQueue requestQueue;
	/**
	 * Holds the action of the most recent Volley request. Because cancel() only uses this one tag,
	 * earlier requests with other actions keep running.
	 */
	private String requestTag = null;
	/**
	 * Holds the "r" field of the most recently sent request body, not a response. The main request
	 * overload compares the next body against it to drop repeats.
	 */
	private String lastResponse = null;

	/**
	 * These type checks drive the error listeners, which test network, then timeout, then server,
	 * then anything else, in that order.
	 */
	private boolean isTimeoutError(Object error) {
		return error instanceof TimeoutError;
	}

	private boolean isNetworkError(Object error) {
		return error instanceof NetworkError;
	}

	private boolean isServerError(Object error) {
		return error instanceof ServerError;
	}

	/**
	 * Registers itself with the activity through setBaseInteractor; the fragment constructor below
	 * does not register.
	 */
	public BaseInteractor(Activity activity, MvpView view) {
		this.activity = (AppActivity) activity;
		this.view = view;
		requestQueue = WalrusApplication.application.getmRequestQueue();
		((AppActivity) activity).setBaseInteractor(this);
	}

	/**
	 * The fragment must be attached, because getActivity() supplies the host used for every later
	 * request and upload.
	 */
	public BaseInteractor(AppFragment activity, MvpView view) {
		this.activity = (AppActivity) activity.getActivity();
		this.view = view;
		requestQueue = WalrusApplication.application.getmRequestQueue();
	}

	public AppActivity getActivity() {
		return activity;
	}

	/**
	 * default
	 */
	@Override
	public void onError(String action, VolleyError error) {
		// This is the only place that null-checks view. The request and upload paths call it
		// directly, so they need a non-null view.
		if (view != null) {
			view.showLoading(error.getMessage(), AppActivity.RESPONSE_ERROR_NET_CONNECT_ERROR);
		}
	}

	/**
	 * Empty by default. The request error listener calls this only for the "VersionUpdate" action,
	 * on a timeout or a server error.
	 */
	@Override
	public void onTimeout(String action, VolleyError error) {
	}

	/**
	 * Empty by default. It is reached only for "VersionUpdate" when the error is none of network,
	 * timeout or server.
	 */
	@Override
	public void onNetworkError(String action, VolleyError error) {
	}

	/**
	 * Cancels queued or in-flight Volley requests tagged with the last action. It does nothing
	 * before the first request, and it never affects uploads, which use AsyncHttpClient.
	 */
	public void cancel() {
		try {
			if (requestTag != null) {
				requestQueue.cancelAll(requestTag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls back synchronously with the cached JSON for this action, and only when that JSON is
	 * non-empty. Nothing goes over the network, and a miss produces no callback at all.
	 */
	public void loadFromCache(String action, OnResponseListener callback) {
		JSONObject response = HXCache.getInstance(activity.getApplicationContext()).getJson(action);
		if (response != null && response.length() > 0) {
			callback.onSuccess(action, response);
		}
	}

	/**
	 * 网络请求地址，请求参数，请求回调
	 * 
	 * @param action
	 * @param url
	 * @param jsonRequest
	 * @param listener
	 */
	public void request(final String action, final String url, JSONObject jsonRequest, final OnResponseListener listener, boolean loading,
			final boolean retry, String baseUrl) {
		// The Volley request is tagged with the same action below, so cancel() can find it.
		requestTag = action;
		// Built before buildRequest, so it reflects the caller's original body. On network, timeout
		// and server-error paths the view receives it instead of the action, for the dialog's retry.
		final String tag = action + "-" + url + "-" + jsonRequest.toString() + "-" + loading;
		// The progress indicator is shown before the duplicate check, so a dropped duplicate still
		// needs the hideLoading call in that branch.
		if (loading) {
			view.showLoading(action, AppActivity.NET_PROGRESS);
		}
		// From here on jsonRequest is the rewritten body that is sent, and the "r" read next comes
		// from it.
		jsonRequest = ZLNetworkUtil.buildRequest(jsonRequest, activity);
		DebugUtil.logErrorWithTag(action, "请求参数:" + baseUrl+url + "***" + jsonRequest.toString());
		String keyStr = jsonRequest.optString("r");
		// A body whose "r" equals the previous request's "r" is not sent: loading is hidden and
		// the listener gets no call. For example, two calls in a row that both build r "abc" send
		// only the first.
		if(lastResponse != null && lastResponse.equals(keyStr)){
			view.hideLoading(true);
		}else{
			// The value is stored before the request is queued, so a repeat made while this
			// request is still in flight is also dropped.
			lastResponse = keyStr;
			// The base URL and path are joined with no separator. Because the body is non-null,
			// Volley sends the request as a POST.
			JsonObjectRequest jsonRequestTemp = new JsonObjectRequest(baseUrl+ url, jsonRequest, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// Loading is hidden first, so every branch below starts with it dismissed, and
					// some then open a message dialog instead.
					view.hideLoading(true);
					try {
						// optInt gives 0 when "state" is missing, and 0 falls to the default
						// branch and shows the message.
						int result = response.optInt("state");
						String msg = response.optString("message", "");
						String encrypted = response.optString("encrypted", "");
						String encryption = response.optString("encryption", "");
						JSONObject jData = null;
						// In the encrypted case, "encryption" is Base64-decoded and decrypted with
						// the certificate file to give a UTF-8 AES key. "data" is Base64-decoded
						// and AES-decrypted with that key, and the text is parsed as JSON. Any
						// failure shows the failure message and returns without calling the
						// listener.
						if("true".equals(encrypted)){
							String encryptedData = response.optString("data");
							try{
								byte[] keybyte = RSAUtils.decodeBase64(encryption);
								keybyte = P2PSecurityRSACoder.decryptWithCert(keybyte, WalrusApplication.PUBLIC_FILE_NAME, activity);
								// This keyStr is the decrypted AES key; it shadows the outer
								// method's "r" value of the same name.
								String keyStr = new String(keybyte, "utf-8");
								byte[] byteData = RSAUtils.decodeBase64(encryptedData);
								byteData = AESUtils.decrypt(byteData, keyStr);
								String aesDecrypt = new String(byteData);
								jData = new JSONObject(aesDecrypt);
								DebugUtil.logErrorWithTag(action, "解密参数:" + url + new DebugUtil.JsonFormatTool().format(aesDecrypt));
							}catch(Exception ex){
								ex.printStackTrace();
								view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
								return;
							}
						}else{
							jData = response.optJSONObject("data");
						}
						// The data's own non-empty "state" is saved as "state_new" because the
						// next puts overwrite "state". For example, data {"state":"2"} in a reply
						// with state 10000 reaches the listener with state 10000 and state_new
						// "2".
						if (jData != null && jData.optString("state")!=null && !"".equals(jData.optString("state"))) {
							try {
								jData.put("state_new", jData.optString("state"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (jData == null) jData = new JSONObject();
						jData.put("state", result);
						jData.put("message", msg);
						DebugUtil.logErrorWithTag(action, "响应参数:" + new DebugUtil.JsonFormatTool().format(response.toString()));
						// For the "ADVERTISEMENT" action, any state other than 10000 is dropped
						// silently, with no dialog and no callback. Every other action reaches the
						// switch with any state.
						if (result == 10000 || !action.equals("ADVERTISEMENT")){
							// The listener gets 10000, 20000, 20002, 20003 and 20005 alike, so it
							// must read "state" to tell them apart. The other states open a view
							// dialog: 20001 and 20006 with the message and their relogin codes,
							// 20004 with the whole data JSON as text, and anything else with the
							// message.
							switch (result) {
								case 10000:
									listener.onSuccess(action, jData);
									break;
								case 20001:
									view.showLoading(msg, AppActivity.RESPONSE_OK_RELOGIN);
									break;
								case 20000:
								case 20002:
									listener.onSuccess(action, jData);
									break;
								case 20003:
									listener.onSuccess(action, jData);
									break;
								case 20004:
									view.showLoading(jData.toString(), AppActivity.RESPONSE_OK_UPDATE);
									break;
								case 20005:
									listener.onSuccess(action, jData);
									break;
								case 20006:
									view.showLoading(msg, AppActivity.RESPONSE_RELOGIN);
									break;
								case 40000:
									view.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
									break;
								default:
									view.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
									break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Reached when one of the puts above throws.
						view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// statusCode stays 0 when the error has no HTTP response, for example after a
					// timeout, so the 404 and 500 branches apply only to errors that carry a
					// response.
					int statusCode = 0;
					view.hideLoading(false);
					try {
						DebugUtil.logErrorWithThrowable(action, error.getMessage(), error);
						if (error.networkResponse != null) statusCode = error.networkResponse.statusCode;
						error.printStackTrace();
						// With retry false, the error only hides loading and is logged: no dialog
						// appears and the listener isn't called. Only the overload that takes a
						// retry argument can pass false.
						if (retry) {
							if (isNetworkError(error)) {
								// Only "VersionUpdate" routes errors to the listener, as onError
								// for a network error. Every other action shows the tag built at
								// the start, so the dialog receives the action, path, original
								// body and loading flag.
								if ("VersionUpdate".equals(action)) {
									listener.onError(action, error);
								} else {
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_OTHER_MSG);
								}
							} else if (isTimeoutError(error)) {
								if ("VersionUpdate".equals(action)) {
									listener.onTimeout(action, error);
								} else {
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_TIMEOUT);
								}
							} else if (isServerError(error)) {
								if ("VersionUpdate".equals(action)) {
									listener.onTimeout(action, error);
								}else if (statusCode == 404){
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_SERVER_MSG_404);
								}else if(statusCode == 500){
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_SERVER_MSG_500);
								}else{
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_OTHER_MSG);
								}
							} else {
								if ("VersionUpdate".equals(action)) {
									listener.onNetworkError(action, error);
								} else {
									view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_OTHER_MSG);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception while classifying the error falls back to the failure
						// message.
						view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
					}
				}
			});
			// Sets a 12-second timeout with zero retries, so Volley itself never resends; the
			// backoff factor has no effect.
			jsonRequestTemp.setRetryPolicy(new DefaultRetryPolicy(12000, 0, 1f));
			jsonRequestTemp.setTag(action);
			requestQueue.add(jsonRequestTemp);
		}

	}

	/**
	 * 请求主地址和响应
	 * 
	 * @param action
	 * @param url
	 * @param request
	 */
	public void request(String action, String url, JSONObject request, boolean loading) {
		// Uses this object as the listener, always allows error dialogs, and targets the base URL
		// from Preference.
		request(action, url, request, this, loading, true, getBaseUrl());
	}

	public void request(String action, String url, JSONObject jsonRequest, OnResponseListener listener) {
		// Always shows loading and error dialogs, using the default base URL.
		request(action, url, jsonRequest, listener, true, true, getBaseUrl());
	}

	public void request(String action, String url, JSONObject jsonRequest, OnResponseListener listener, String altBaseUrl) {
		// Same as the overload above, but the caller supplies the base URL joined in front of url.
		request(action, url, jsonRequest, listener, true, true, altBaseUrl);
	}

	/**
	 * 网络请求地址，请求参数，请求回调
	 * 
	 * @param url
	 * @param jsonRequest
	 * @param listener
	 * @param loading
	 */
	public void request(String action, String url, JSONObject jsonRequest, OnResponseListener listener, boolean loading) {
		request(action, url, jsonRequest, listener, loading, true, getBaseUrl());
	}

	/**
	 * 指定 base url
	 * 
	 * @param action
	 * @param url
	 * @param jsonRequest
	 * @param listener
	 * @param loading
	 * @param baseUrlString
	 */
	public void request(String action, String url, JSONObject jsonRequest, OnResponseListener listener, boolean loading, String baseUrlString) {
		request(action, url, jsonRequest, listener, loading, true, baseUrlString);
	}

	/**
	 * 不显示 loading，loading 参数不起作用
	 * 
	 * @param url
	 * @param jsonRequest
	 * @param listener
	 * @param retry
	 */
	public void request(String action, String url, JSONObject jsonRequest, OnResponseListener listener, boolean loading, boolean retry) {
		// This is the only overload that forwards the caller's retry flag; all the others pass
		// true.
		request(action, url, jsonRequest, listener, false, retry, getBaseUrl());
	}

	/**
	 * 上传
	 * 
	 * @param action
	 * @param url
	 * @param files
	 * @param jsonObject
	 * @param listener
	 */
	public void uploadFiles(final String action, String url, final File[] files, JSONObject jsonObject, final OnResponseListener listener) {
		// With no network, only the connect-error dialog keyed by the action is shown and nothing
		// is sent.
		if (!CommonUtil.isNetworkAvailable(activity)) {
			view.showLoading(action, AppActivity.RESPONSE_ERROR_NET_CONNECT_ERROR);
		} else {
			view.showLoading("", AppActivity.NET_PROGRESS);
			// Uploads always use the default base URL from Preference.
			String URL = getBaseUrl() + url;
			// The rewritten body goes as the multipart text field "body", next to the file parts.
			final JSONObject requestObj = ZLNetworkUtil.buildRequest(jsonObject, activity);
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			client.setTimeout(12000);
			params.put("body", requestObj.toString());
			try {
				// Field names depend on the number of files: one file is sent as "img", two as
				// "img1"-"img2", four as "img1"-"img4". Any other count, including zero, posts the
				// body with no files. A null array throws NullPointerException at files.length.
				switch (files.length) {
					case 1:
						params.put("img", files[0]);
						break;
					case 2:
						params.put("img1", files[0]);
						params.put("img2", files[1]);
						break;
					case 4:
						params.put("img1", files[0]);
						params.put("img2", files[1]);
						params.put("img3", files[2]);
						params.put("img4", files[3]);
						break;
				}
			} catch (FileNotFoundException e) {
				// A missing file stops adding parts at that point, but the post is still sent with
				// the parts added so far.
				e.printStackTrace();
			}
			client.post(URL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String arrayStr = new String(responseBody);
					try {
						// A body that isn't JSON is handled as a failed upload.
						JSONObject jobj = new JSONObject(arrayStr);
						DebugUtil.logErrorWithTag(action, "响应惨惨惨====:" + new DebugUtil.JsonFormatTool().format(jobj.toString()));
						view.hideLoading(true);
						// The listener receives the raw reply JSON without decryption or state
						// routing, unlike request.
						listener.onSuccess(action, jobj);
					} catch (JSONException e) {
						e.printStackTrace();
						// A non-JSON body goes through the same failure handler as a transport
						// error, so the user sees "上传失败!".
						onFailure(statusCode, headers, responseBody, e);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// Every failure hides loading and shows the upload-failed message; the
					// listener isn't told.
					view.hideLoading(true);
					view.showLoading("上传失败!", AppActivity.RESPONSE_OK_MSG);
					DebugUtil.logError(error.getMessage());
				}
			});
		}
	}

	/**
	 * 上传
	 * 
	 * @param action
	 * @param url
	 * @param files
	 * @param jsonObject
	 * @param listener
	 */
	public void uploadNamedFiles(final String action, String url, final String[] filenames, final File[] files, JSONObject jsonObject, final OnResponseListener listener) {
		// Works like uploadFiles, but each file is sent under the field name at the same index.
		// For example, names {"front","back"} with two files give the parts "front" and "back".
		if (!CommonUtil.isNetworkAvailable(activity)) {
			view.showLoading(action, AppActivity.RESPONSE_ERROR_NET_CONNECT_ERROR);
		} else {
			view.showLoading("", AppActivity.NET_PROGRESS);
			String URL = getBaseUrl() + url;
			final JSONObject requestObj = ZLNetworkUtil.buildRequest(jsonObject, activity);
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			client.setTimeout(12000);
			params.put("body", requestObj.toString());
			// This check runs after the progress indicator is shown and before anything is sent.
			// The exception goes to the caller, and the indicator stays shown.
			if (filenames == null || files == null || filenames.length != files.length) throw new IllegalArgumentException("上传文件参数不合法！");
			try {
				for (int i = 0; i < filenames.length; i++) {
					params.put(filenames[i], files[i]);
				}
			} catch (FileNotFoundException e) {
				// A missing file stops the loop, and the files before it are still uploaded.
				e.printStackTrace();
			}
			client.post(URL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String arrayStr = new String(responseBody);
					try {
						JSONObject jobj = new JSONObject(arrayStr);
						DebugUtil.logErrorWithTag(action, "" + new DebugUtil.JsonFormatTool().format(jobj.toString()));
						view.hideLoading(true);
						listener.onSuccess(action, jobj);
					} catch (JSONException e) {
						e.printStackTrace();
						onFailure(statusCode, headers, responseBody, e);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					view.hideLoading(true);
					view.showLoading("上传失败!", AppActivity.RESPONSE_OK_MSG);
					DebugUtil.logError(error.getMessage());
				}
			});
		}
	}

	protected String getBaseUrl() {
		// The URL is read from Preference on every call, so a changed setting applies to the next
		// request.
		return Preference.getInstance().getBaseUrl();
	}

    protected String getAltBaseUrl() {
        // Returns Preference's pay base URL, which a subclass can pass to the overloads that take
        // a base URL.
        return Preference.getInstance().getPayBaseUrl();
    }

	/**
	 * 请求超时
	 * 
	 * @param jsonRequest
	 * @param listener
	 */
	public void request(final String action, String url, JSONObject jsonRequest, final OnResponseListener listener, boolean loading, boolean jiami, final boolean retry, int timeoutMills) {
		// Like the main request, but the timeout is set by the caller. It has no "r" duplicate
		// check and always uses the default base URL. A network error outside "VersionUpdate"
		// shows the action with the connect-error code instead of the tag.
		requestTag = action;
		final String tag = action + "-" + url + "-" + jsonRequest.toString() + "-" + loading;
		if (loading) {
			view.showLoading(action, AppActivity.NET_PROGRESS);
		}
		jsonRequest = ZLNetworkUtil.buildRequest(jsonRequest, activity);
		// The log shows only the path, without the base URL.
		DebugUtil.logErrorWithTag(action, "请求参数:" + url + "***" + jsonRequest.toString());
		JsonObjectRequest jsonRequestTemp = new JsonObjectRequest(getBaseUrl()+ url, jsonRequest, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				view.hideLoading(true);
				try {
					int result = response.optInt("state");
					String msg = response.optString("message", "");
					String encrypted = response.optString("encrypted", "");
					String encryption = response.optString("encryption", "");
					JSONObject jData = null;
					if("true".equals(encrypted)){
						String encryptedData = response.optString("data");
						try{
							byte[] keybyte = RSAUtils.decodeBase64(encryption);
							keybyte = P2PSecurityRSACoder.decryptWithCert(keybyte, WalrusApplication.PUBLIC_FILE_NAME, activity);
							String keyStr = new String(keybyte, "utf-8");
							byte[] byteData = RSAUtils.decodeBase64(encryptedData);
							byteData = AESUtils.decrypt(byteData, keyStr);
							String aesDecrypt = new String(byteData);
							jData = new JSONObject(aesDecrypt);
							// The decrypted text is logged as-is, without the formatter used by
							// the main request.
							DebugUtil.logErrorWithTag(action, "解密参数:" + aesDecrypt);
						}catch(Exception ex){
							ex.printStackTrace();
							view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
							return;
						}
					}else{
						jData = response.optJSONObject("data");
					}
					if (jData != null && jData.optString("state")!=null && !"".equals(jData.optString("state"))) {
						try {
							jData.put("state_new", jData.optString("state"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (jData == null)
						jData = new JSONObject();
					jData.put("state", result);
					jData.put("message", msg);
					DebugUtil.logErrorWithTag(action, "响应参数:" + new DebugUtil.JsonFormatTool().format(response.toString()));
					// Has no braces, but it still guards the whole switch: for "ADVERTISEMENT",
					// only 10000 gets through.
					if (result == 10000 || !action.equals("ADVERTISEMENT"))
					switch (result) {
						case 10000:
							listener.onSuccess(action, jData);
							break;
						case 20001:
							view.showLoading(msg, AppActivity.RESPONSE_OK_RELOGIN);
							break;
						case 20000:
						case 20002:
							listener.onSuccess(action, jData);
							break;
						case 20003:
							listener.onSuccess(action, jData);
							break;
						case 20004:
							view.showLoading(jData.toString(), AppActivity.RESPONSE_OK_UPDATE);
							break;
						case 20005:
							listener.onSuccess(action, jData);
							break;
						case 20006:
							view.showLoading(msg, AppActivity.RESPONSE_RELOGIN);
							break;
						case 40000:
							view.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
							break;
						default:
							view.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				int statusCode = 0;
				view.hideLoading(false);
				try {
					DebugUtil.logErrorWithThrowable(action, error.getMessage(), error);
					if (error.networkResponse != null) statusCode = error.networkResponse.statusCode;
					error.printStackTrace();
					if (retry) {
						if (isNetworkError(error)) {
							if ("VersionUpdate".equals(action)) {
								listener.onError(action, error);
							} else {
								// Unlike the main request, the dialog gets the bare action and the
								// connect-error code, so it receives no tag to resend from.
								view.showLoading(action, AppActivity.RESPONSE_ERROR_NET_CONNECT_ERROR);
							}
						} else if (isTimeoutError(error)) {
							if ("VersionUpdate".equals(action)) {
								listener.onTimeout(action, error);
							} else {
								view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_TIMEOUT);
							}
						} else if (isServerError(error)) {
							if ("VersionUpdate".equals(action)) {
								listener.onTimeout(action, error);
							} else if (statusCode == 404) {
								view.showLoading(tag, AppActivity.RESPONSE_ERROR_SERVER_MSG_404);
							} else if (statusCode == 500){
								view.showLoading(tag, AppActivity.RESPONSE_ERROR_SERVER_MSG_500);
							}else{
								view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_OTHER_MSG);
							}
						} else {
							if ("VersionUpdate".equals(action)) {
								listener.onNetworkError(action, error);
							} else {
								view.showLoading(tag, AppActivity.RESPONSE_ERROR_NET_OTHER_MSG);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					view.showLoading("获取数据失败", AppActivity.RESPONSE_OK_MSG);
				}
			}
		});
		// The caller's timeout is handed to Volley unchanged, with zero retries.
		jsonRequestTemp.setRetryPolicy(new DefaultRetryPolicy(timeoutMills, 0, 1f));
		jsonRequestTemp.setTag(action);
		requestQueue.add(jsonRequestTemp);
	}

}
