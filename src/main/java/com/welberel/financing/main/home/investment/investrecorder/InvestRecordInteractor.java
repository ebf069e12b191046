/*
 * Builds the request for one page of investment records and hands every successful reply to the
 * response view. fetchRecords packs moneyManageId, offset and pageSize into a JSON body. It sends
 * that body through BaseInteractor.request under the action INVEST_RECORD, with this interactor as
 * the callback.
 */
package com.welberel.financing.main.home.investment.investrecorder;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestRecordInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public InvestRecordInteractor(AppActivity activity,BaseSuccessResponseView responseView) {
        super(activity,responseView);
        this.responseView = responseView;
    }

    /**
     * 查询投资记录
     * @param moneyManageId
     * @param offset
     * @param pageSize
     * @param showIndicator
     */
    public void fetchRecords(String moneyManageId, int offset, int pageSize,boolean showIndicator){
        JSONObject params = new JSONObject();
        try {
            params.put("moneyManageId", moneyManageId);
            params.put("offset", offset);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
        }
        request("INVEST_RECORD", "/invest/record/list/v3.3", params, this, showIndicator);
    }



    @Override
    public void onSuccess(String actionName, JSONObject responseBody) {
        // Forwards without checking actionName, so a reply to any action this interactor sends
        // reaches setSuccessResponse.
        responseView.setSuccessResponse(actionName,responseBody);

    }
}
