/*
 * Callbacks through which AchieveInteractor delivers raw JSON responses for the achievement list,
 * task claims, and ordinary or high-level rank claims.
 */
package com.welberel.financing.main.account.achievement;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface AchieveView extends MvpView {

    void setAchieveListResponse(JSONObject response);

    void setTakeAchieveTask(JSONObject response);

    void setTakeAchieveRank(JSONObject response);

    void setTakeHeighLevelAchieve(JSONObject response);
}
