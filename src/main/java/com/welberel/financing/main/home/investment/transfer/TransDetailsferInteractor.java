/*
 * Sends the requests behind the transfer detail screen: one assignment's detail, the signing
 * status, whether a trade password exists, and a purchase submitted with the pay password. Each
 * method fills a JSONObject and passes it, with a tag and a path, to the inherited request, naming
 * itself as the callback. onSuccess hands the tag and the reply to the view given at construction,
 * so the view tells the four replies apart only by their tag strings.
 */
package com.welberel.financing.main.home.investment.transfer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class TransDetailsferInteractor extends BaseInteractor {
    private static final String TAG_TRANSFER_DETAIL = "TAG_TRANSFER_DETAIL";
    private static final String TAG_TRANSFER_DETAIL_SUBMIT = "TAG_TRANSFER_DETAIL_SUBMIT";
    private static final String SIGN_INFO = "SignInfoQuery";
    private BaseSuccessResponseView responseView;

    public TransDetailsferInteractor(AppActivity appActivity, BaseSuccessResponseView responseView) {
        super(appActivity, responseView);
        this.responseView = responseView;
    }

    /**
     * 查询转让详情
     * @param assignmentID
     */
    public void loadTransferDetail(String assignmentID) {
        JSONObject params = new JSONObject();
        try {
            // If put throws, the exception is dropped and the request still goes out without that
            // field.
            params.put("assignmentID", assignmentID);
        } catch (Exception e) {
        }
        request(TAG_TRANSFER_DETAIL, "/transfer/invest/detail/v3.3", params, this);
    }

    /**
     * 签约情况查询
     */
    public void querySignInfo() {
        // No parameters are needed, so an empty object is sent.
        request(SIGN_INFO, "/recharge/issigned/v3.3", new JSONObject(), this);
    }

    /**
     * 查询交易密码是否存在
     */
    public void queryTradePasswordExist() {
        // The tag is a literal, not a constant, so the view must match "TradePasswordIsExist"
        // exactly. The trailing false is the same argument TransferInteractor passes as
        // showDialog.
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(), this,
                false);
    }

    /**
     * 转让详情下单
     * @param assignmentID
     * @param payPassword
     */
    public void submitTransfer(String assignmentID, String payPassword, boolean useFreeOrder) {
        JSONObject params = new JSONObject();
        try {
            params.put("assignmentID", assignmentID);
            params.put("payPassword", payPassword);
            // useFreeOrder is sent as a JSON boolean, not as a string.
            params.put("useFreeOrder", useFreeOrder);
        } catch (Exception e) {
        }
        request(TAG_TRANSFER_DETAIL_SUBMIT, "/transfer/invest/submit_passLimit/v3.3", params, this);
    }

    @Override
    public void onSuccess(String tag, JSONObject json) {
        // Every reply is forwarded unparsed. Checking for success and reading the fields is left
        // to the view.
        responseView.setSuccessResponse(tag, json);
    }
}
