/*
 * Callbacks through which `ActivityCenterInteractor` delivers each tagged JSON response;
 * `ActivityCenterFragmentV3_4` implements them.
 */
package com.welberel.financing.main.active;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ActivityCenterView extends MvpView {

    public void onActiveCenter(JSONObject response);

    public void onSignin(JSONObject response);

    public void onWeekSignin(JSONObject response);

    public void onWeekSigninCallBack(JSONObject response);

}
