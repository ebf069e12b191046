/*
 * A single callback that receives the raw JSON reply of either area-list request.
 */
package com.welberel.financing.main.account.liquid.branchname;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface LiquidBranchNameView extends MvpView {
    public void branchInfoSucess(JSONObject obj);
}
