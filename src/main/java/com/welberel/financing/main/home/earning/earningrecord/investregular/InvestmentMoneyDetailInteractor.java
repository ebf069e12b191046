/*
 * Sends the two investment detail requests through BaseInteractor. Each successful JSON reply goes
 * back to the screen's setSuccessResponse together with its action name.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestmentMoneyDetailInteractor extends BaseInteractor {
	private BaseSuccessResponseView view;
	public InvestmentMoneyDetailInteractor(AppActivity activity,BaseSuccessResponseView view) {
		super(activity, view);
		this.view=view;
	}
	
	public void loadRegularDetail(String moneyManageID){

		JSONObject p=new JSONObject();
		try {
			// Under Android's JSONObject.put, a null value removes the key, so a null ID sends the
			// request without moneyManageId.
			p.put("moneyManageId", moneyManageID);
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Regular and transfer records both use this call, tagged with the action
		// RegularInvestDetail.
		request("RegularInvestDetail", "/invest/term/details/v4.1", p, this);
	}

	public void loadCurrentDetail(String moneyManageId, String debtId){
		JSONObject p=new JSONObject();
		try {
			p.put("moneyManageId", moneyManageId);
			p.put("debtId", debtId);
		}catch(Exception e){
			e.printStackTrace();
		}
		request("CURRENT_CREDITOR_MATCH_DEP", "/invest/free/project/details/v3.3",p,this);
	}

	@Override
	public void onSuccess(String action, JSONObject response) {
		// Forwards every reply unchanged; parsing and the success check happen in the view.
		view.setSuccessResponse(action, response);		
	}


}
