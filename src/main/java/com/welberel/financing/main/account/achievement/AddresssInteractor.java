/*
 * Sends the three address requests through BaseInteractor.request, each under a string tag.
 * onSuccess routes each reply by that tag to the matching AddressView callback, after hiding the
 * loading state.
 */
package com.welberel.financing.main.account.achievement;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONException;
import org.json.JSONObject;

public class AddresssInteractor extends BaseInteractor {
    AddressView view;
    AppActivity activity;

    public AddresssInteractor(AppActivity act, AddressView view) {
        super(act, view);
        this.view = view;
        activity = act;
    }

    public void loadAddressInfo(boolean isMyInfo) {
        JSONObject json = new JSONObject();
        try {
            // The flag tells the server which stored address to return: the user's own (true) or
            // the birthday one (false).
            json.put("personal", isMyInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag passed here must match a case in onSuccess, or the reply is dropped.
        request("ADDRESS_INFO", "/privilege/address/before/v3.3", json, this, true);
    }

    public void submitBirthdayGift(JSONObject json){
        request("TAKE_BIRTHDAY_GIFT", "/privilege/address/v3.3", json, this, true);
    }

    public void receiveAchieveRank(String id){
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request("TAKE_ACHIEVE_RANK", "/privilege/receive/v3.3", json, this, true);
    }

    @Override
    public void onSuccess(String tag, JSONObject json) {
        view.hideLoading(true);
        int state = json.optInt("state");
        // State 20000 shows the server message for any tag and skips every view callback.
        if (state == 20000) {
            String message = json.optString("message");
            activity.showLoading(message, AppActivity.RESPONSE_OK_MSG);
        } else {
            switch (tag) {

                case "ADDRESS_INFO":
                    view.setBirthdayInfo(json);
                    break;

                case "TAKE_BIRTHDAY_GIFT":
                    // Only state 10000 moves on to setSumitAddressInfo; any other state gets no
                    // callback for this tag.
                    if(state == 10000){
                        view.setSumitAddressInfo();
                    }
                    break;

                case "TAKE_ACHIEVE_RANK":
                    view.setTakeAchieveRank(json);
                    break;
            }
        }
    }
}
