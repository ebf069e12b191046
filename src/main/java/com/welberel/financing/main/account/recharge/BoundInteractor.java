/*
 * Sends the card-binding, card-lookup, trade-password and recharge-notify requests for the
 * recharge screen, and routes each successful reply back to a BoundView. Each public method builds
 * a JSONObject body and calls the inherited request with a string tag. That same tag comes back in
 * onSuccess, which picks the view callback. Binding has two apply-then-verify pairs, one for a
 * first card and one for an extra card, and each method shares its view callback with the matching
 * method of the other pair.
 */
package com.welberel.financing.main.account.recharge;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class BoundInteractor extends BaseInteractor {

    /**
     * Held as a BoundView so onSuccess can call the view-specific callbacks; set once in the
     * constructor.
     */
    BoundView view22;

    public BoundInteractor(AppActivity activity, BoundView calssView) {
        super(activity,calssView);
        view22 = calssView;
    }

    public void queryTradePasswordStatus(){
        // Sends an empty body; the reply goes to tradePasswordIsExistSucess.
        request("TradePasswordIsExist","/member/pwd/manage/v3.3",new JSONObject(),this,false);
    }

    public void applyBindCard(String acctName, String idNum, String bindMob, String cardNum, String bankName, String bankCode) {
        JSONObject map = new JSONObject();
        try {
            map.put("acctName", acctName);
            map.put("bindMob", bindMob);
            map.put("idNum", idNum);
            // The card number is lowercased before sending. If cardNum is null this throws inside
            // the try, so bankName and bankCode are not added and the request is still sent.
            map.put("cardNum", cardNum.toLowerCase());
            map.put("bankName", bankName);
            map.put("bankCode", bankCode);
        } catch (Exception e){}

        request("BindCardV3.3", "/bind/apply/v3.3", map, this, getAltBaseUrl());
    }

    public void applyBindMore(String bindMob,String cardNum,String bankName,String bankCode){
        JSONObject map = new JSONObject();
        try {
            map.put("bindMob", bindMob);
            map.put("cardNum", cardNum.toLowerCase());
            map.put("bankName", bankName);
            map.put("bankCode", bankCode);
        } catch (Exception e){}
        // Reply handling is the same as for applyBindCard: both tags end in boundSucess.
        request("TAG_BIND_MORE", "/bind/private/apply/v3.3", map, this, getAltBaseUrl());
    }

    public void verifyBindCard(String noOrder, String verifyCode) {
        JSONObject map = new JSONObject();
        try {
            map.put("noOrder", noOrder);
            map.put("verifyCode", verifyCode);
        } catch (Exception e){}
        // Confirms a pending bind with its order number and the code the user entered; the reply
        // goes to bindConfirmSucess, as it does for verifyBindMore.
        request("BindCard", "/bind/verify/v3.3", map, this, getAltBaseUrl());
    }

    public void verifyBindMore(String noOrder, String verifyCode) {
        JSONObject map = new JSONObject();
        try {
            map.put("noOrder", noOrder);
            map.put("verifyCode", verifyCode);
        } catch (Exception e){}
        request("TAG_BIND_CONFIRM_MORE", "/bind/private/verify/v3.3", map, this, getAltBaseUrl());
    }

    public void queryBin(String cardNum) {
        JSONObject map = new JSONObject();
        try {
            map.put("cardNum", cardNum.toLowerCase());
        } catch (Exception e){}

        // The reply goes to bindCardSucess.
        request("BinQuery", "/bind/binquery/v3.3", map, this, getAltBaseUrl());
    }

    public void notifyRecharge(String rechargeId, String llPayMessage) {
        JSONObject map = new JSONObject();
        try {
            map.put("rechargeId", rechargeId);
            map.put("llPayMessage", llPayMessage);
        } catch (Exception e){}

        // The tag RechargeCallBack has no case in onSuccess, so a successful reply calls no view
        // method here.
        request("RechargeCallBack", "/recharge/client/notify/v3.3", map, this, false, getAltBaseUrl());
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        // Tags must match the strings passed to request exactly; an unmatched tag falls through
        // with no action.
        switch (tag) {
            case "BindCardV3.3":
            case "TAG_BIND_MORE":
                view22.boundSucess(response);
                break;
            case "BinQuery":
                view22.bindCardSucess(response);
                break;
            case "TAG_BIND_CONFIRM_MORE":
            case "BindCard":
                view22.bindConfirmSucess(response);
                break;
            case "TradePasswordIsExist":
                 view22.tradePasswordIsExistSucess(response);
                 break;

        }
    }
}
