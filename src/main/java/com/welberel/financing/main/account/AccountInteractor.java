/*
 * Sends account-screen requests to the server and passes each reply to the matching AcountView
 * method, chosen by request tag. The fresh account load and the cached summary share the tag
 * "MyAccountV", so the summary can show only what a previous account load left in the cache.
 */
package com.welberel.financing.main.account;

import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class AccountInteractor extends BaseInteractor {

    AcountView view3;
    AppFragment fragment;

    public AccountInteractor(AppFragment fragment, AcountView view) {
        super(fragment, view);

        this.view3 = view;
        this.fragment = fragment;
    }


    public void loadAccount(boolean check) {

        // The path is split across a string concatenation. The check flag is passed through
        // unchanged to the base request call.
        request("MyAccountV", "/member/account/v3" +
                        ".3", new JSONObject(),
                this, false, check, getBaseUrl());
    }

    public void loadAccountSummary() {
        loadFromCache("MyAccountV", this);
    }

    @Override
    public void onSuccess(String tag, JSONObject object) {
        // Loading is hidden before the state check, so the spinner also goes away for replies that
        // are dropped.
        view3.hideLoading(true);
        // A reply whose state is 20000 is not passed to the view at all.
        if (object.optInt("state") == 20000) {
            return;
        }
        // A tag that matches no case is ignored, with no callback and no error.
        switch (tag) {
            case "MyAccountV":
                view3.showAccount(object);
                break;

            case "TAG_MODIFY_HEAD":
                view3.setModifyHead(object);
                break;

            case "TAG_SERVICE_PHONE":
                view3.showServicePhone(object);
                break;

            case "SignInfoQuery":
                view3.showSignInfo(object);
                break;
        }
    }

    public void loadServicePhone() {
        request("TAG_SERVICE_PHONE", "/page/service/telephone/v3" +
                ".3", new JSONObject(), this);
    }

    public void querySignInfo() {

        request("SignInfoQuery", "/recharge/issigned/v3" +
                ".3", new JSONObject(), this);
    }
}
