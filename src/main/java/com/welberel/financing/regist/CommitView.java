/*
 * Callbacks CommitInteractor invokes with each raw JSON reply, for the submit, code request and
 * startup calls.
 */
package com.welberel.financing.regist;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface CommitView extends MvpView {

	public void setCommitSuccess(JSONObject result);

	public void setRegistSuccess(JSONObject result);

	public void startRunSuccess(JSONObject result);
}
