/*
 * Callbacks through which ModifyPasswordInteractor hands the raw JSON replies of the modify and
 * check requests to the screen.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.modifypassword;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ModifyPaswordView extends MvpView {
	void modifyPasswordSuccess(JSONObject jb);
	void checkPasswordSuccess(JSONObject jb);
}
