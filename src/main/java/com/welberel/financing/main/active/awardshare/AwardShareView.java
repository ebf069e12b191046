/*
 * Callbacks the interactor uses to hand each response's JSON to the share screen.
 */
package com.welberel.financing.main.active.awardshare;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface AwardShareView extends MvpView {
    void setAwardShareIndex(JSONObject jsonObject);

    void setAwardShareRecord(JSONObject jsonObject);
}
