/*
 * Issues the splash screen's two network requests, the app version check and the advertisement
 * lookup, and routes the results back to the SplashView by request name. Successes are forwarded
 * for both requests. Errors, network failures and timeouts are logged, but they reach the view
 * only for the version check, so an advertisement failure produces no callback.
 */
package com.welberel.financing.splash;

import com.android.volley.VolleyError;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.global.utils.DebugUtil;

import org.json.JSONObject;

/**
 * 启动页互动
 */
public class SplashInteractor extends BaseInteractor {
	SplashView view;

	public SplashInteractor(AppActivity activity, SplashView view) {
		super(activity, view);
		this.view = view;
	}

	/**
	 * APP版本检测请求
	 */
	public void requestVersionUpdate() {
		request("VersionUpdate", "/common/appupdate/v3.3", new JSONObject(), this, false);
	}

	/**
	 * 获取广告图
	 */
	public void requestAdvertisement() {
		request("ADVERTISEMENT", "/common/splash/v3.3", new JSONObject(), this, false, false);
	}

	@Override
	public void onSuccess(String requestName, JSONObject response) {
		// These name strings must match the ones passed to request above.
		if (requestName.equals("VersionUpdate")) {
			view.setUpdateVersionSuccess(response);
		} else if (requestName.equals("ADVERTISEMENT")) {
			view.getAdvertisementSuccess(response);
		}
	}

	@Override
	public void onError(String requestName, VolleyError error) {
		// When getMessage() returns null, the concatenation logs "null".
		DebugUtil.logError("splash -- >onNetworkError:" + error.getMessage());
		if (requestName.equals("VersionUpdate")) {
			view.setUpdateVersionFaliue();
		}
	}

	@Override
	public void onNetworkError(String requestName, VolleyError error) {
		DebugUtil.logError("splash -- >onNormalError:" + error.getMessage());
		if (requestName.equals("VersionUpdate")) {
			view.setUpdateVersionFaliue();
		}

	}

	@Override
	public void onTimeout(String requestName, VolleyError error) {
		DebugUtil.logError("splash -- >onTimeoutError:" + error.getMessage());
		if (requestName.equals("VersionUpdate")) {
			view.setUpdateVersionFaliue();
		}
	}

}
