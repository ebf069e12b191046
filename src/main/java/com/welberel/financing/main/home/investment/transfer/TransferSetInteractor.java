/*
 * Builds the JSON bodies for the transfer screen's three server calls and sends each through
 * BaseInteractor.request under a tag that the screen's setSuccessResponse switches on. onSuccess
 * passes every successful reply, with its tag unchanged, to the response view given at
 * construction.
 */
package com.welberel.financing.main.home.investment.transfer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class TransferSetInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public TransferSetInteractor(AppActivity context, BaseSuccessResponseView responseView) {
        super(context, responseView);
        this.responseView = responseView;
    }


    public void requestTransferDetail(String orderId) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("orderId", orderId);
        } catch (Exception e) {
        }
        request("TAG_TRANSFER_SET", "/transfer/init/detail/v3.3", msg, this);
    }

    public void requestPasswordCheck() {
        // Takes no input, so the body is an empty JSON object.
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(), this, false);
    }


    public void submitTransfer(String orderId, String preserveIncome, String payPassword) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("orderId", orderId);
            // preserveIncome is the income chosen on the ruler as displayed text, and callers pass
            // payPassword already hashed with MD5.
            msg.put("preserveIncome", preserveIncome);
            msg.put("payPassword", payPassword);
        } catch (Exception e) {
        }
        request("TAG_TRANSFER_SUBMIT", "/transfer/apply/submit/trade/v3.3", msg, this);
    }


    @Override
    public void onSuccess(String tag, JSONObject jsonObject) {
        responseView.setSuccessResponse(tag, jsonObject);
    }
}
