/*
 * Sends the three requests behind the transfer detail screen: load the detail, submit the cancel,
 * and check whether a trade password exists. Each goes out under a tag that the screen's
 * setSuccessResponse switches on, and every successful reply is forwarded unchanged.
 */
package com.welberel.financing.main.home.investment.transfer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class MyTransferDetailInteractor extends BaseInteractor {
    private BaseSuccessResponseView responseView;

    public MyTransferDetailInteractor(AppActivity appActivity, BaseSuccessResponseView responseView) {
        super(appActivity, responseView);
        this.responseView = responseView;
    }

    public void requestDetail(String ordersId) {
        JSONObject params = new JSONObject();
        try {
            // A null ordersId makes JSONObject.put remove the key, so the request then goes out
            // without it.
            params.put("ordersId", ordersId);
        } catch (Exception e) {
        }
        request("TAG_MY_TRANSFER_DETAIL", "/transfer/cancel/detail/v3.3", params, this);
    }

    /**
     * tradePwd is sent as payPassword exactly as given; the activity hashes it with CommonUtil.md5
     * before calling.
     */
    public void submitCancel(String ordersAssignmentId,String ordersId, String tradePwd) {
        JSONObject params = new JSONObject();
        try {
            params.put("assignmentId", ordersAssignmentId);
            params.put("ordersId", ordersId);
            params.put("payPassword", tradePwd);
        } catch (Exception e) {
        }
        request("TAG_TRANSFER_CANCEL", "/transfer/cancel/submit/trade/v3.3", params, this);
    }

    public void checkTradePasswordExists() {
        JSONObject params = new JSONObject();
        // No parameters are sent; the payment code state in the reply decides whether the password
        // keyboard or the set-password dialog appears.
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", params, this,false);
    }


    @Override
    public void onSuccess(String tag, JSONObject object) {
        responseView.setSuccessResponse(tag, object);
    }
}
