/*
 * Callback the activity implements to receive the JSON reply to the set-password request.
 */
package com.welberel.financing.main.account.passwordmanager.setpassword;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface SetPaswordView extends MvpView {
    public void showSetPasswordResult(JSONObject result);
}
