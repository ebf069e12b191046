/*
 * Callbacks that the interactor invokes with server replies for loading, saving and gift claiming.
 */
package com.welberel.financing.main.account.achievement;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface AddressView extends MvpView {
    public void setBirthdayInfo(JSONObject json);

    public void setSumitAddressInfo();

    public void setTakeAchieveRank(JSONObject json);
}
