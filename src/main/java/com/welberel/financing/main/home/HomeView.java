/*
 * Callback through which the home data load delivers its JSON result.
 */
package com.welberel.financing.main.home;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface HomeView extends MvpView {
    public void onDataReceived(JSONObject result);
}
