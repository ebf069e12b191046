/*
 * Callback through which the help-center screen receives the raw JSON response of its help
 * request.
 */
package com.welberel.financing.main.account.more.helpcenter;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface HelpCenterView extends MvpView {
        void setHelpCenterSuccess(JSONObject response);
}
