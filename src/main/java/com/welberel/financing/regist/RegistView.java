/*
 * The registration screen implements these callbacks: registerValidSuccess for the number check,
 * setRegistSuccess for the code request and startRunSuccess for startup.
 */
package com.welberel.financing.regist;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

/**
 * Callbacks from RegistInteractor, one per action, each receiving the raw JSON reply.
 */
public interface RegistView extends MvpView {

	public void startRunSuccess(JSONObject result);

	public void registerValidSuccess(JSONObject result);

	public void setRegistSuccess(JSONObject result);
}
