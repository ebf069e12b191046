/*
 * A callback that receives the raw JSON of the branch-list reply for SelectChildBankActivity.
 */
package com.welberel.financing.main.account.liquid.branchname;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface SelectChildBankView extends MvpView {
    public void selectChildBank(JSONObject obj);
}
