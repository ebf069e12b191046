/*
 * Receives the invite screen's three server replies: index data, share data with its channel type,
 * and share-report results.
 */
package com.welberel.financing.main.account.more.invitefriend;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ShareProductView extends MvpView{
    void setShowIndexInfo(JSONObject jo);
    void setShareInfo(JSONObject jo,String sharetype);
    void setCallbackSharedResult(JSONObject jo);
}
