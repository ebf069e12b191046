/*
 * Issues the four network calls behind the redeem screen and routes each reply back to a
 * RedeemView. Each public method sends one request under an action key and passes this object as
 * the callback. The onSuccess switch then hands the JSON result for that same key to the matching
 * view method. Only redeem sends a body, the amount and the payment password; the other three post
 * an empty JSON object.
 */
package com.welberel.financing.main.home.redemption;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ImmediateRedeemInteractor extends BaseInteractor {

	RedeemView redeemView;


	public ImmediateRedeemInteractor(AppActivity appActivity,RedeemView redeemView) {
		super(appActivity, redeemView);
		this.redeemView=redeemView;
	}

	
	public void queryTradePasswordExist(){
		request("TradePasswordIsExist", "/member/pwd/manage/v3.3",new JSONObject(), this);
	}
	
	public void querySignInfo(){
		 request("SignInfoQuery", "/recharge/issigned/v3.3",new JSONObject(), this);
	}
	public void queryRedeemInfo(){
		request("RedeemInfo", "/redeem/index/v3.3",new JSONObject(), this);
	}
	
	public void redeem(String sumMoney,String payPassword){
		JSONObject params = new JSONObject();
		// With String keys and values put does not throw in practice, so the catch only satisfies
		// the checked JSONException.
		try {
			params.put("sumMoney", sumMoney);
			params.put("payPassword", payPassword);
		} catch (Exception e) {
		}
		request("RedeemV2.1.0", "/redeem/redeem_passLimit/v3.3",params, this);
	}
	

	
	@Override
	public void onSuccess(String action, JSONObject result) {
		switch (action) {
		case "TradePasswordIsExist":
			redeemView.tradePasswordIsExistSucess(result);
			break;
		case "RedeemInfo":
			redeemView.redeemInfoSucess(result);
			break;
		case "RedeemV2.1.0":
			redeemView.redeemSucess(result);
			break;
		case "SignInfoQuery":
			redeemView.setSendSignInfoQuerySuccess(result);
			break;
		default:
			break;
		}
	}
}
