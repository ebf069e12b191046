/*
 * Sends the server calls of the recharge flow and passes each successful reply to RechargeView by
 * its tag. Each method builds a JSON body, then calls the inherited request with a tag string, a
 * path and this object as listener. onSuccess later switches on that same tag. The submit,
 * check-code, confirm and callback calls also pass getAltBaseUrl(); the two plain queries do not.
 */
package com.welberel.financing.main.account.recharge;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class RechargeInteractor extends BaseInteractor {

    /**
     * Kept as RechargeView so onSuccess can call the recharge callbacks. It is the same object
     * that is also passed to super.
     */
    RechargeView view;

    public RechargeInteractor(AppActivity activity, RechargeView view) {
        super(activity, view);
        this.view = view;
    }

    public void checkTradePassword() {
        // Sends an empty body. The reply comes back under the tag TradePasswordIsExist and goes to
        // tradePasswordIsExistSucess.
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(), this);
    }

    public void submitRecharge(String rechargeMoney, String paymentMethod, String productId) {
        JSONObject params = new JSONObject();
        // Any exception from put is swallowed, so the request still goes out with whatever keys
        // were set before it.
        try {
            params.put("rechMoney", rechargeMoney);
            params.put("paymentCode", paymentMethod);
            params.put("cardID", productId);
        } catch (Exception e) {

        }
        // Replies under the tag RechargeMore go to rechargeSucess.
        request("RechargeMore", "/recharge/pass_apply/v3.3", params, this, getAltBaseUrl());
    }

    public void requestCheckCode(String noOrder) {
        JSONObject params = new JSONObject();
        try {
            params.put("noOrder", noOrder);
        } catch (Exception e) {
        }
        // requestCheckCode and confirmRecharge take the same noOrder value.
        request("TAG_GET_CHECK_CODE", "/recharge/get_code/v3.3", params, this, getAltBaseUrl());
    }

    public void confirmRecharge(String noOrder, String reCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("noOrder", noOrder);
            params.put("verifyCode", reCode);
        } catch (Exception e) {
        }
        request("TAG_RECHARGE_CONFIRM", "/recharge/verify/v3.3", params, this, getAltBaseUrl());
    }


    public void querySignInfo() {
        request("SignInfoQuery", "/recharge/issigned/v3.3", new JSONObject(), this);
    }

    public void sendRechargeCallback(String nOrder, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rechargeId", nOrder);
            jsonObject.put("llPayMessage", message);

        } catch (Exception e) {
        }
        // Passes false ahead of getAltBaseUrl(). The RechargeCallBack tag has no case in
        // onSuccess, so its reply reaches no view method.
        request("RechargeCallBack", "/recharge/client/notify/v3.3", jsonObject, this, false, getAltBaseUrl());
    }

    @Override
    public void onSuccess(String tag, JSONObject json) {
        // Any tag not listed here falls through the switch with no call.
        switch (tag) {
            case "RechargeMore":
                view.rechargeSucess(json);
                break;
            case "TAG_GET_CHECK_CODE":
                view.getCheckSucess(json);
                break;
            case "SignInfoQuery":
                view.rechargeSingInfoSucess(json);
                break;
            case "TAG_RECHARGE_CONFIRM":
                view.rechargeConfirmSucess(json);
                break;
            case "TradePasswordIsExist":
                view.tradePasswordIsExistSucess(json);
                break;
        }
    }
}
