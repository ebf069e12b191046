/*
 * Callbacks through which the account-detail interactor hands picture-upload and default-picture
 * responses, as raw JSON, to its screen.
 */
package com.welberel.financing.main.account.accountdetail;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface AcountDetailView extends MvpView {


    void setUploadHeadImgSuccess(JSONObject obj);

    void setModifyHead(JSONObject obj);
}
