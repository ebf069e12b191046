/*
 * Sends achievement requests (list, red-point clearing, new-task view, rank claim and task claim),
 * each under a tag, and routes responses by tag to the AchieveView. onSuccess always hides loading
 * first, then handles state 20000 separately by showing the server message through the activity
 * instead of calling any view callback. highLevel must be set before a rank claim's response
 * arrives, because it chooses between the high-level and the ordinary rank callback.
 */
package com.welberel.financing.main.account.achievement;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONException;
import org.json.JSONObject;

public class AchieveInteractor extends BaseInteractor {
    AchieveView view5;
    AppActivity activity;

    private boolean highLevel = false;

    public void setHighLevel(boolean highLevel) {
        this.highLevel = highLevel;
    }

    public AchieveInteractor(AppActivity component, AchieveView aView) {
        super(component, aView);
        this.view5 = aView;
        this.activity = component;
    }

    public void loadAchieveList(boolean isLoadHead) {
        request("TAG_ACHIEVE_LIST", "/achieve/my/v3.3", new JSONObject(), this, isLoadHead);
    }

    /**
     * A failed put is only logged, and the request is still sent without the id.
     */
    public void clearRedPoint(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("UPDATE_ACHIEVE_RANK_TIP", "/privilege/cleanredpoint/view/v3.3", param, this, false);
    }

    public void loadAchieveTask() {
        request("TAG_SHOW_ACHIEVE_TASK", "/achieve/newtask/view/v3.3", new JSONObject(), this, false);
    }

    /*领取等级*/
    public void takeAchieveRank(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("TAKE_ACHIEVE_RANK", "/privilege/receive/v3.3", param, this, true);
    }

    /*领取任务*/
    public void takeAchieveTask(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("TAG_TAKE_ACHIEVE_TASK", "/achieve/receive/v3.3", param, this, true);
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        view5.hideLoading(true);
        int code = response.optInt("state");
        // A 20000 state takes precedence over the tag, so none of the view's setters run for that
        // response.
        if (code == 20000) {
            String message = response.optString("message");
            activity.showLoading(message, AppActivity.RESPONSE_OK_MSG);
        } else {
            // UPDATE_ACHIEVE_RANK_TIP and TAG_SHOW_ACHIEVE_TASK have no case here, so those
            // responses only hide loading.
            switch (tag) {
                case "TAG_ACHIEVE_LIST":
                    view5.setAchieveListResponse(response);
                    break;

                case "TAKE_ACHIEVE_RANK":
                    if (highLevel) {
                        view5.setTakeHeighLevelAchieve(response);
                    } else {
                        view5.setTakeAchieveRank(response);
                    }
                    break;

                case "TAG_TAKE_ACHIEVE_TASK":
                    view5.setTakeAchieveTask(response);
                    break;
            }
        }
    }
}
