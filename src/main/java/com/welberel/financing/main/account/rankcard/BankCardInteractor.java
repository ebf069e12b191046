/*
 * Sends the two requests this screen needs and routes each JSON response to a BankCardView
 * callback by its key. requestBankCardList sends an empty body under key MyBankCard, and
 * changeBankCard sends the card id under key TouchBank. The view is also kept as a BankCardView so
 * its callbacks can be called.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

/**
 * The key given to request comes back in onSuccess and picks which view callback receives the
 * JSON.
 */
public class BankCardInteractor extends BaseInteractor{

	BankCardView view;
	public BankCardInteractor(AppActivity activity, BankCardView view1) {
		super(activity, view1);
		this.view =view1;
	}

	
	/**
	 * 银行卡信息
	 */
	public void requestBankCardList() {
		String path = "/member/bankcard/list/v3.3";
		request("MyBankCard", path, new JSONObject(), this);

	}
	
	/**
	 * 修改银行卡
	 */
	public void changeBankCard(String cardid) {
		JSONObject object = new JSONObject();
		try {
			// If put throws, the exception is swallowed and the request still goes out.
			object.put("cardID", cardid);
		} catch (Exception e) {
		}
		String path = "/bankcard/change/v3.3";
		request("TouchBank", path, object, this);
	}

	@Override
	public void onSuccess(String key, JSONObject response) {
		// Responses with any other key are ignored.
		if (key.equals("MyBankCard")) {
			view.myBankCardInfoSucces(response);
		} else if (key.equals("TouchBank")) {
			view.touchBankCardSuccess(response);
		}
	}
}
