/*
 * Builds the JSON request bodies for the investment-list and latest-term calls and passes each one
 * to the inherited request method, together with a tag naming the call. onSuccess sends every
 * tagged result straight to the response view, which tells the calls apart by that tag.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestmentMoneyCurrentInteractor extends BaseInteractor {


    private BaseSuccessResponseView responseView;

    public InvestmentMoneyCurrentInteractor(AppActivity activity, BaseSuccessResponseView
            successResponseView) {
        super(activity, successResponseView);
        responseView = successResponseView;
    }


    /**
     * 获取投资记录
     *
     * @param offset
     * @param pageSize
     * @param dialogShow
     */
    public void fetchInvestList(int offset, int pageSize, boolean dialogShow) {

        JSONObject body = new JSONObject();
        try {
            body.put("offset", offset);
            body.put("pageSize", pageSize);
        } catch (Exception e) {
        }

        // The activity's setSuccessResponse matches this exact tag, so renaming it means changing
        // both places.
        this.request("CurrentInvestMoney", "/member/invest/free/list/v3.3", body, this, dialogShow);
    }

    /**
     * 获取最新期限
     */
    public void fetchLatestTerm() {
        JSONObject body = new JSONObject();
        // Sent with an empty body, using the request overload that takes no dialog flag.
        this.request("INVEST_REGULAR_NEW", "/invest/term/latest/v3.3", body, this);
    }

    @Override
    public void onSuccess(String tag, JSONObject output) {
        responseView.setSuccessResponse(tag, output);
    }
}
