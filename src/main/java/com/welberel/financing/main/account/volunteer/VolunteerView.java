/*
 * Contract through which VolunteerInteractor passes the raw index JSON to its display.
 */
package com.welberel.financing.main.account.volunteer;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

/**
 * 公益仓V
 */

public interface VolunteerView extends MvpView {

    void setVolunteerIndex(JSONObject data);
}
