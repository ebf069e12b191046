/*
 * Sends the invest-money request and passes a successful response back to the screen.
 * requestInvestMoney sends an empty JSON object to "/member/invest/v3.3" under the tag
 * "INVEST_MONEY", with this interactor as the callback. onSuccess then forwards the tag and the
 * JSON unchanged to the responseView given to the constructor.
 */
package com.welberel.financing.main.home.investmoney;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class InvestMoneyInteractor extends BaseInteractor {
    private BaseSuccessResponseView responseView;

    public InvestMoneyInteractor(AppActivity activity, BaseSuccessResponseView responseView) {
        super(activity, responseView);
        this.responseView = responseView;
    }

    public void requestInvestMoney() {
        request("INVEST_MONEY", "/member/invest/v3.3", new JSONObject(), this);
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        responseView.setSuccessResponse(tag, response);
    }
}
