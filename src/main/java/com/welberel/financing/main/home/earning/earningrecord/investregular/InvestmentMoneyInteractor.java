/*
 * Requests one page of the member's regular investment list from the server. The JSON reply is
 * forwarded to the view's setSuccessResponse with the action RegularInvestMoney.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestmentMoneyInteractor extends BaseInteractor {
	private BaseSuccessResponseView view;
	public InvestmentMoneyInteractor(AppActivity activity,BaseSuccessResponseView view) {
		super(activity, view);
		this.view=view;
	}
	
	/**
	 * offset and pageSize are sent as given. showProgressiveHUD is passed straight to
	 * BaseInteractor's request overload.
	 */
	public void loadInvestList(int offset,int pageSize,boolean showProgressiveHUD){

		JSONObject p=new JSONObject();
		try {
			p.put("offset", offset);
			p.put("pageSize", pageSize);
		} catch(Exception e) {
		
		}
		request("RegularInvestMoney", "/member/invest/term/list/v3.3", p, this,showProgressiveHUD);
	}
	@Override
	public void onSuccess(String action, JSONObject response) {
		// Passes each reply on untouched, so the view does all parsing.
		view.setSuccessResponse(action, response);		
	}



}
