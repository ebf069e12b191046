/*
 * Callbacks that receive the raw JSON replies for the account screen, one method for each reply
 * type.
 */
package com.welberel.financing.main.account;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface AcountView extends MvpView {

    void showAccount(JSONObject data);

    void setModifyHead(JSONObject data);

    void showServicePhone(JSONObject jsonObject);

    void showSignInfo(JSONObject jsonObject);
}
