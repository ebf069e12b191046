/*
 * Callback through which a screen receives a JSON response along with the action string of its
 * request.
 */
package com.welberel.financing.main.home.investment;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface BaseSuccessResponseView extends MvpView {
    void setSuccessResponse(String action, JSONObject response);
}
