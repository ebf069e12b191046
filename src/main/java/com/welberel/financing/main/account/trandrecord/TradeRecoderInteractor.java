/*
 * Fetches one page of trade records for RecordAllFragment from one of six endpoints and routes
 * each reply to the matching show*Records callback. Every load method first rebuilds the shared
 * params body with offset and pageSize, then calls the inherited request with a tag. onSuccess
 * switches on that tag. A reply whose state is above 10000 is treated as a message, not as
 * records.
 */
package com.welberel.financing.main.account.trandrecord;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class TradeRecoderInteractor extends BaseInteractor {
    TradeRecorderView view2;
    AppFragment fragment;
    /**
     * Overwritten by buildParams on each load, so it holds only the body of the latest request.
     */
    JSONObject params;

    public TradeRecoderInteractor(AppFragment fragment, TradeRecorderView view) {
        super(fragment, view);
        this.view2=view;
        this.fragment=fragment;
    }
    public void loadTradeRecords(int offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("TradeRecoder", "/tradeinfo/list/v4.1", params,this, show);
    }
    public void loadRecharges(int  offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("RechargeList", "/tradeinfo/recharge/v3.3", params,this, show);
    }
    public void loadWithdraws(int  offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("WithdrawList", "/tradeinfo/withdraw/v3.3", params,this, show);
    }
    public void loadInvests(int  offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("InvestListRecord", "/tradeinfo/orders/v4.1", params,this, show);
    }
    public void loadRedeems(int  offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("RedeemList", "/tradeinfo/redeem/v3.3", params,this, show);
    }
    public void loadExpired(int  offset, int pagesize, boolean show){
        buildParams(offset, pagesize);
        request("TAG_EPIRED_LIST", "/tradeinfo/orders/expried/v3.3", params,this, show);
    }
    @Override
    public void onSuccess(String tag, JSONObject json) {
        // Runs for every reply, before either branch.
        view2.hideLoading(true);
        // A state above 10000, for example 10001, shows the server message through the fragment
        // and skips the records callback. A missing state reads as 0 and is routed normally.
        if (json.optInt("state")> 10000) {
            String msg = json.optString("message");
            fragment.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
        } else {
            switch (tag) {
                case "TradeRecoder":view2.showPrimaryRecords(json);
                    break;
                case "RechargeList":view2.showSecondaryRecords(json);
                    break;
                case "WithdrawList":view2.showTertiaryRecords(json);
                    break;
                case "InvestListRecord":view2.showQuaternaryRecords(json);
                    break;
                // RedeemList goes to showSenaryRecords and TAG_EPIRED_LIST goes to
                // showQuinaryRecords. RecordAllFragment handles all six callbacks the same way.
                case "RedeemList":view2.showSenaryRecords(json);
                    break;
                case "TAG_EPIRED_LIST":view2.showQuinaryRecords(json);
                    break;
            }
        }
    }
    /**
     * offset counts records, not pages: a load-more passes the number of rows already listed, for
     * example 20 after one full page.
     */
    void buildParams(int offset, int pagesize) {
        params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("pageSize", pagesize);
        } catch (Exception e) {

        }
    }
}
