/*
 * Callbacks through which the interactor hands each response's raw JSON to the screen.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface BankCardView extends MvpView  {
	void touchBankCardSuccess(JSONObject response);
	void myBankCardInfoSucces(JSONObject response);
	
}
