/*
 * Loads home-screen data through the BaseInteractor request helpers and routes the JSON response
 * back to the HomeView. Each load method records its hideNotice flag in a field before sending,
 * and onSuccess reads that field later to decide whether to strip the notice key. Responses with
 * state 20000 are dropped, other states above 10000 show their message through the fragment, and
 * the rest go to the view.
 */
package com.welberel.financing.main.home;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.domain.BaseEntity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class HomeInteractor extends BaseInteractor {
    HomeView view;
    AppFragment fragment;
    /**
     * Shared by all requests, so onSuccess uses whatever the latest load call set.
     */
    boolean hideNotice=false;

    public HomeInteractor(AppFragment fragment, HomeView view) {
        super(fragment, view);
        this.view = view;
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String actionTag, JSONObject result) {
        int code = result.optInt("state");
        // State 20000 is ignored entirely; any other state above 10000, such as 10001, shows the
        // response's message and stops; states of 10000 or below reach the view.
        if (code != 20000) {
            if (code > 10000) {
                String message = result.optString("message");
                fragment.showLoading(message, AppActivity.RESPONSE_OK_MSG);
                return;
            }
            // Both tags handle the result the same way; any other tag is ignored.
            if (actionTag.equals("Home")) {
                if (hideNotice) {
                    result.remove("notice");
                }
                view.onDataReceived(result);
            } else if (actionTag.equals("NoHome")) {
                if (hideNotice) {
                    result.remove("notice");
                }
                view.onDataReceived(result);
            }
        }
    }

    public void loadHome(BaseEntity entity, boolean hideNotice) {
        this.hideNotice = hideNotice;
        request("Home", "/member/home/v3.3", entity.toRequestJson(), this, true, true);
    }

    public void loadHomeDefault() {
        // Uses the same Home tag that onSuccess routes to the view.
        loadFromCache("Home", this);
    }

    public void loadCommonHome(BaseEntity entity, boolean cacheable,boolean hideNotice) {
        this.hideNotice = hideNotice;
        request("NoHome", "/common/home/v3.3", entity.toRequestJson(), this, cacheable, false);

    }
}
