/*
 * Sends the withdrawal screen's three server requests and hands each reply to the LiquidView,
 * matched by event name. Each call pairs an event string with a path, and onSuccess switches on
 * that same string. An event renamed in only one place has its reply silently ignored.
 */
package com.welberel.financing.main.account.liquid;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class LiquidInteractor extends BaseInteractor {
    LiquidView view7;
    public LiquidInteractor(AppActivity ctx, LiquidView view) {
        super(ctx, view);
        this.view7=view;
    }
    public void checkTradePasswordExist() {
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(),this);
    }
    /**
     * Each value is stored under the key the server expects. If a put throws, the exception is
     * swallowed and the request still goes out with only the keys added so far.
     */
    public void submitWithdraw(String amount,String payPwd,String selectedBankCode) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("money", amount);
            jsonData.put("payCode", payPwd);
            jsonData.put("bankCardID", selectedBankCode);

        } catch (Exception e) {
        }
        // Only this call passes getAltBaseUrl(); the other two use the four-argument request.
        request("WithdrawV3.3", "/withdraw/submit/v3.3", jsonData,this,getAltBaseUrl());
    }


    public void loadWithdrawInfo(){
        request("WithdrawInfo", "/withdraw/index/v3.3", new JSONObject(),this);
    }

    @Override
    public void onSuccess(String event, JSONObject data) {
        // Events with no matching case fall through without calling the view.
        switch (event){
            case "WithdrawV3.3":
                view7.withdrawSucess(data);
                break;
            case "WithdrawInfo":
                view7.withdrawSignInfoSucess(data);
                break;
            case "TradePasswordIsExist":
                view7.tradePasswordIsExistSucess(data);
                break;


        }
    }
}
