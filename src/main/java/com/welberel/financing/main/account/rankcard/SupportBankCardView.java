/*
 * Callback through which SupportBankCardInteractor delivers the raw supported-bank list reply.
 */
package com.welberel.financing.main.account.rankcard;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface SupportBankCardView extends MvpView {
    void supportBankCardInfoSucces(JSONObject json);

}
