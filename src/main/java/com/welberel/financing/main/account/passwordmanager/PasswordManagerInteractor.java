/*
 * Sends the two password-status requests, each with an empty JSON body, and routes the replies by
 * tag to TradePasswordIsExistView.
 */
package com.welberel.financing.main.account.passwordmanager;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class PasswordManagerInteractor extends BaseInteractor {
	TradePasswordIsExistView view;
	public PasswordManagerInteractor(AppActivity activity,TradePasswordIsExistView _view) {
		super(activity, _view);
		this.view=_view;
	}
	public void queryTradePasswordStatus(){
		JSONObject params = new JSONObject();
		request("TradePasswordIsExist", "/member/pwd/manage/v3.3", params, this, true);
	}
	public void resetTradePassword(){
		JSONObject params = new JSONObject();
		// Its reply goes to setResetTradePwd.
		request("TAG_RESET_TRADE_PASSWORD", "/member/tradepazz/clear/v3.3", 
				params, this, true);
	}
	@Override
	public void onSuccess(String tag, JSONObject result) {
		// Tags here must match the strings passed to request above. A reply with any other tag is
		// dropped.
		if ("TradePasswordIsExist".equals(tag)) {
			view.tradePasswordIsExistSucess(result);
		}else if ("TAG_RESET_TRADE_PASSWORD".equals(tag)) {
			view.setResetTradePwd(result);
		}
	}
}
