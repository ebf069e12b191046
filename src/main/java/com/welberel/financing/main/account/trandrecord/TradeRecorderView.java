/*
 * Declares six display callbacks, each receiving one set of records as a JSONObject, on top of the
 * MvpView contract.
 */
package com.welberel.financing.main.account.trandrecord;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface TradeRecorderView extends MvpView{

    void showPrimaryRecords(JSONObject jsonObject);

    void showSecondaryRecords(JSONObject jsonObject);

    void showTertiaryRecords(JSONObject jsonObject);

    void showQuaternaryRecords(JSONObject jsonObject);

    void showQuinaryRecords(JSONObject jsonObject);

    void showSenaryRecords(JSONObject jsonObject);


}
