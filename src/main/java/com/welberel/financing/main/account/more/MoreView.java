/*
 * Callbacks through which a view receives raw JSON responses: service info, about-us content,
 * new-version info, version-update result and service telephone.
 */
package com.welberel.financing.main.account.more;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface MoreView extends MvpView {
    void setServiceSuccess(JSONObject response);
    void setAboutUsSuccess(JSONObject response);
    void setNewVersionInfo(JSONObject response);
    void setUpdateVersionSuccess(JSONObject response);
    void setServiceTelephone(JSONObject response); //更新服务电话
}
