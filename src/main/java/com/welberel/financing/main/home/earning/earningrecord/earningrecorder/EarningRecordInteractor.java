/*
 * Requests one page of daily earning records from the server and hands each successful reply to
 * the view unchanged.
 */
package com.welberel.financing.main.home.earning.earningrecord.earningrecorder;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class EarningRecordInteractor extends BaseInteractor {

    private BaseSuccessResponseView responseView;

    public EarningRecordInteractor(AppActivity activity, BaseSuccessResponseView view) {
        super(activity, view);
        this.responseView = view;
    }

    public void loadRecords(int start, int size, boolean loading) {
        JSONObject formBody = new JSONObject();
        try {
            // JSONObject.put with a non-null key and an int value does not throw, so the empty
            // catch is never reached for these two entries.
            formBody.put("offset", start);
            formBody.put("pageSize", size);
        } catch (Exception ex) {
            /* Ignore it, shouldn't happen */
        }
        // Passes itself as the callback, so onSuccess receives the reply under the tag
        // EARNING_RECORD; loading is passed on unchanged to the base request.
        request("EARNING_RECORD", "/member/income/day/v3.3", formBody, this,
                loading);
    }

    @Override
    public void onSuccess(String tag, JSONObject responseJSON) {
        responseView.setSuccessResponse(tag, responseJSON);
    }
}
