/*
 * Sends account-detail requests to log out, to reset the member picture to the default and to
 * upload a new picture, each under its own string tag through the inherited request and upload
 * helpers. Responses come back through onSuccess, which passes only the upload and default-picture
 * results on to the view.
 */
package com.welberel.financing.main.account.accountdetail;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.executor.BaseInteractor;

import java.io.File;

import org.json.JSONObject;

public class AccountDetailInteractor extends BaseInteractor {
    AcountDetailView view4;

    public AccountDetailInteractor(AppActivity activity, AcountDetailView view4) {
        super(activity, view4);
        this.view4 = view4;
    }

    public AccountDetailInteractor(AppFragment fragment, AcountDetailView p) {
        super(fragment, p);
        this.view4 = p;
    }

    public void logout() {
        String url = "/login/logout/v3.3";
        request("ExitLogin", url, new JSONObject(), this, false);
    }


    public void modifyDefaultHead() {
        String url = "/member/picture/modify/default/v3.3";
        // Unlike logout, this call passes two extra arguments, the last being the inherited
        // getBaseUrl().
        request("TAG_MODIFY_HEAD", url, new JSONObject(), this, false, true, getBaseUrl());
    }

    public void uploadHeadImg(File[] imgFiles) {
        String url = "/member/picture/modify/v3.3";
        uploadFiles("headImgPictureUpload", url, imgFiles, new JSONObject(), this);
    }


    @Override
    public void onSuccess(String tag, JSONObject obj) {
        // Tags must match the strings passed in uploadHeadImg and modifyDefaultHead exactly; any
        // other tag, including ExitLogin, is ignored.
        if (tag.equals("headImgPictureUpload")) {
            view4.setUploadHeadImgSuccess(obj);
        } else if (tag.equals("TAG_MODIFY_HEAD")) {
            view4.setModifyHead(obj);
        }
    }
}
