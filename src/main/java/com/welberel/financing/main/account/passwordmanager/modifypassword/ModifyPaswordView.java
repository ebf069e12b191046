/*
 * Callbacks through which the interactor hands the raw check and modify JSON responses to the
 * screen.
 */
package com.welberel.financing.main.account.passwordmanager.modifypassword;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ModifyPaswordView extends MvpView {
    void onModifyResult(JSONObject response);
    void onCheckResult(JSONObject response);
}
