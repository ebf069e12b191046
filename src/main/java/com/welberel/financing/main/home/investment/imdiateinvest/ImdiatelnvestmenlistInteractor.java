/*
 * Sends four investment requests through the inherited request method and hands each successful
 * JSON response to the matching view callback. Each request carries a tag string, and onSuccess
 * uses that tag to pick the callback. A tag passed to request must therefore match a case in the
 * switch, or its success response reaches no callback. Parameters are built in a JSONObject, and
 * failures while filling it are swallowed, so the request still goes out with whatever keys were
 * added before the failure.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ImdiatelnvestmenlistInteractor extends BaseInteractor {

    /**
     * Kept with its specific interface type so that onSuccess can call the four result callbacks.
     */
    private ImediaInvestmenlistView investView;

    public ImdiatelnvestmenlistInteractor(AppActivity activity, ImediaInvestmenlistView view) {
        super(activity, view);
        investView = view;
    }

    public void querySignInfo() {
        String url = "/recharge/issigned/v3.3";
        JSONObject params = new JSONObject();
        request("SignInfoQuery", url, params, this);
    }

    /**
     * 查询天天计划产品>详细>投资信息
     *
     * @param mmPlanId 天天计划的id
     */
    public void loadInvestInfo(String mmPlanId) {
        JSONObject params = new JSONObject();
        try {
            // If put throws, the exception is ignored and the request is sent without mmplanId.
            params.put("mmplanId", mmPlanId);
        } catch (Exception e) {
        }
        request("InvestInfoFree", "/invest/index/v3.3", params, this);
    }

    /**
     * @param acceptPartBuy 是否接受部分买入
     * @param productType   产品类型
     * @param addCardId     加息卡id
     * @param buyMoney      买入金额
     * @param mmplanId      天天计划Id
     * @param payPassword   交易密码
     */
    public void submitCurrentInvest(String mmplanId, String buyMoney, String payPassword, String acceptPartBuy, int productType, String addCardId) {
        JSONObject params = new JSONObject();
        // All six keys share one try block, so an exception on any put skips the keys after it
        // while the request below is still sent.
        try {
            params.put("mmplanId", mmplanId);
            params.put("buyMoney", buyMoney);
            params.put("payPassword", payPassword);
            params.put("acceptPartBuy", acceptPartBuy);
            params.put("productType", productType);
            params.put("addCardId", addCardId);

        } catch (Exception e) {

        }
        // The tag "CurrentInvestV2.4" must stay identical to the case in onSuccess, or the submit
        // result is never delivered.
        request("CurrentInvestV2.4", "/invest/submit_passLimit/v3.3", params, this);
    }

    /**
     * 查看用户是否有初始化交易密码
     */
    public void checkTradePasswordExists() {
        String url = "/member/pwd/manage/v3.3";
        JSONObject params = new JSONObject();
        // Unlike the other three requests, this call passes a trailing false to request.
        request("TradePasswordIsExist", url, params, this, false);
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        // A tag matching no case falls through with no callback, so the view hears nothing for it.
        switch (tag) {
            case "SignInfoQuery":
                investView.setSendSignInfoQuerySuccess(response);
                break;
            case "InvestInfoFree":
                investView.setInvestInfoSuccess(response);
                break;
            case "CurrentInvestV2.4":
                investView.setCurrentInvestSuccess(response);
                break;
            case "TradePasswordIsExist":
                investView.tradePasswordIsExistSucess(response);
                break;
        }
    }
}
