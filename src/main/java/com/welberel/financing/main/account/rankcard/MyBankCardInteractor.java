/*
 * Builds the JSON bodies for the bank-card screen's requests and routes each reply back to the
 * view. Every request method pairs a tag with a server path and passes this object as handler, and
 * onSuccess switches on that tag to pick the MyBankCardView callback. Replies whose state is 20000
 * bypass the switch and only show their message.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class MyBankCardInteractor extends BaseInteractor {

    MyBankCardView myBankCardView;
    AppActivity activity;


    public MyBankCardInteractor(AppActivity activity, MyBankCardView view) {
        super(activity, view);
        this.activity = activity;
        this.myBankCardView = view;
    }


    public void queryCardList() {
        request("MyBankCard", "/member/bankcard/list/v3.3", new JSONObject(), this);
    }

    public void touchBankCard(String cardid) {
        JSONObject json = new JSONObject();
        try {
            // cardID is the key used by every card-specific request here; the catch only prints
            // the stack trace, and the request is still sent.
            json.put("cardID", cardid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("TouchBank", "/bankcard/change/v3.3", json, this);
    }

    public void checkUnbind(String selectCardId) {
        JSONObject json = new JSONObject();
        try {
            json.put("cardID", selectCardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Together with queryTradePwdExist, this is one of the two requests that pass a fifth
        // argument, here true.
        request("TAG_UNBIND_CHECK", "/unbing/apply/check/v3.3", json, this, true);
    }
    public void querySignInfo() {
        request("SignInfoQuery", "/recharge/issigned/v3.3", new JSONObject(), this);
    }
    public void queryTradePwdExist() {
        request("TradePasswordIsExist", "/member/pwd/manage/v3.3", new JSONObject(), this, false);
    }

    public void checkTradePwd(String selectedCardId, String pwd) {
        // Sends the card and the entered trade password together; the reply goes to
        // setCheckTradePwd.
        JSONObject json = new JSONObject();
        try {
            json.put("cardID", selectedCardId);
            json.put("paymentCode", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("TAG_CHECK_TRADE_PWD","/unbing/apply/limit/v3.3" , json, this);
    }
    //申请解绑
    public void submitUnbind(String selectedCardId) {
        JSONObject json = new JSONObject();
        try {
            json.put("cardID", selectedCardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Its reply goes to setUnBindNoMoney, which ends the unbind chain.
        request("TAG_UNBIND_NOMONEY", "/unbing/apply/submit/v3.3", json, this);

    }

    @Override
    public void onSuccess(String virtualUrl, JSONObject response) {
        // hideLoading(true) is called for every reply, before the state check.
        myBankCardView.hideLoading(true);
        // A 20000 state is shown through showLoading with RESPONSE_OK_MSG and never reaches the
        // callbacks, whatever its tag.
        if(response.optInt("state")==20000){
             String message=response.optString("message");
            activity.showLoading(message,AppActivity.RESPONSE_OK_MSG);
        }else{
            // A tag with no case is dropped silently.
            switch (virtualUrl) {
                case "TouchBank":
                    myBankCardView.touchBankCardSuccess(response);
                    break;
                case "SignInfoQuery":
                    myBankCardView.setSendSignInfoQuerySuccess(response);
                    break;
                case "MyBankCard":
                    myBankCardView.myBankCardInfoSucces(response);
                    break;
                case "TAG_UNWRAP":
                    myBankCardView.deleteBankCard(response);
                    break;
                case "TradePasswordIsExist":
                    myBankCardView.tradePasswordIsExistSucess(response);
                    break;
                case "CheckUnwrap":
                    myBankCardView.deleteBankCardInfo(response);
                    break;
                case "TAG_UNBIND_CHECK":
                    myBankCardView.setUnBindCheck(response);
                    break;
                case "TAG_UNBIND_NOMONEY":
                    myBankCardView.setUnBindNoMoney(response);
                    break;
                case "TAG_CHECK_TRADE_PWD":
                    myBankCardView.setCheckTradePwd(response);
                    break;
            }
        }

    }
}
