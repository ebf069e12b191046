/*
 * Callbacks that ImmediateRedeemInteractor invokes with the raw JSON reply of each redeem-screen
 * request, one method per action key.
 */
package com.welberel.financing.main.home.redemption;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface RedeemView extends MvpView {

	public void redeemInfoSucess(JSONObject result);
	public void tradePasswordIsExistSucess(JSONObject result);
	public void redeemSucess(JSONObject result);
	public void setSendSignInfoQuerySuccess(JSONObject result);
}
