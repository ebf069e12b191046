package com.welberel.financing.splash;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

/**
 * 启动界面
 */
public interface SplashView extends MvpView {
	/**
	 * 版本更新成功
	 * 
	 * @param response
	 *            响应
	 */
	void setUpdateVersionSuccess(JSONObject response);

	/**
	 * 版本更新失败
	 */
	void setUpdateVersionFaliue();

	/**
	 * 获取广告图成功
	 * 
	 * @param response
	 *            广告图片
	 */
	void getAdvertisementSuccess(JSONObject response);
}
