/*
 * Sends the card-unbinding requests to the server and routes each reply to an UnBindBankCardView.
 * Each public method builds a JSON body and passes a string tag, with itself as callback, to the
 * inherited request or uploadNamedFiles. onSuccess then switches on that tag to pick the view
 * method. A reply whose state is 20000 is shown in an alert dialog instead.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.rankcard.UnBindBankCardView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTransferBankCardInteractor extends BaseInteractor {

    /**
     * Kept as the view's own interface type so onSuccess can call the unbinding callbacks.
     */
    private UnBindBankCardView view21;
    /**
     * Owner of the alert dialog shown for replies whose state is 20000.
     */
    AppActivity activity2;

    public SelectTransferBankCardInteractor(AppActivity activity, UnBindBankCardView view) {
        super(activity,view);
        this.view21 = view;
        this.activity2 = activity;
    }

    /**
     * 转移到新卡 上传文件给后台
     * @param params
     * @param branchID
     */
    public void submitTransferInfo(File params[], String branchID) {
        JSONObject oKey = new JSONObject();
        // Part names passed with the files in params; the body carries only branchID under
        // outCardID.
        String[] fileNames = {"img2", "img3", "img4"};
        try {
            oKey.put("outCardID", branchID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag must match a case in onSuccess, or the reply falls to default and no view method
        // runs.
        uploadNamedFiles("TAG_MONEY_TRANSFER","/unbing/info/submit/v3.3", fileNames, params, oKey, this);
    }

    public void checkTradePwd(String cardID, String paymentCode) {
        JSONObject oKey = new JSONObject();
        try {
            oKey.put("cardID", cardID);
            oKey.put("paymentCode",paymentCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("TAG_CHECK_TRADE_PWD", "/unbing/apply/limit/v3.3", oKey, this, false);
    }

    public void unbindWithMoney(String cardID, String applyInfoId) {
        JSONObject oKey = new JSONObject();
        try {
            oKey.put("cardID", cardID);
            oKey.put("applyInfoId",applyInfoId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("TAG_UNBIND_WITHMONEY", "/unbing/apply/submitForMoney/v3.3", oKey, this, false);
    }

    // 查询用户支付密码是否存在
    public void queryTradePasswordExist() {
        // Sends an empty body; the reply goes to setTradePasswordIsExistSucess.
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(), this, false);
    }

    @Override
    public void onSuccess(String tag, JSONObject result) {
        try {
            // optInt gives 0 when state is absent, so such replies skip the dialog. Example: state
            // 20000 shows the message and returns, so that tag's view callback never runs.
            int state=  result.optInt("state");
            String message = result.optString("message");
            if (state==20000){
                MYAlertDialog msgdialog = new MYAlertDialog(activity2,4,"提示",message,"","确定");
                msgdialog.show();
                return ;
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // Each case pairs one request tag with its callback; only the transfer upload passes the
        // tag on.
        switch (tag){
            case "TAG_MONEY_TRANSFER":
                view21.setSuccessResponse(tag, result);
                break;
            case "TAG_CHECK_TRADE_PWD" :
                view21.setCheckTradePwd(result);
                break;
            case "TAG_UNBIND_WITHMONEY" :
                view21.setUnbindWithMoney(result);
                break;
            case "TradePasswordIsExist" :
                view21.setTradePasswordIsExistSucess(result);
                break;
            default:
                break;
        }
    }
}
