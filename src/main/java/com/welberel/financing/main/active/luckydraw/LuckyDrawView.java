/*
 * Callbacks a screen implements to receive lucky draw JSON replies; LuckyDrawRecordActivity acts
 * only on setLuckyDrawRecord.
 */
package com.welberel.financing.main.active.luckydraw;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface LuckyDrawView extends MvpView {

    void setLuckyDrawIndex(JSONObject data);

    void setLuckyDraw(JSONObject data);

    void setLuckyDrawFailed();

    void setLuckyDrawRecord(JSONObject data);

}
