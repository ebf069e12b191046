/*
 * Builds and sends the paged request for the user's transferable regular products, then hands
 * every successful reply back to the view. The caller supplies the offset and page size, and the
 * reply comes back tagged "TAG_MY_REGULAR_LIST" through onSuccess into setSuccessResponse.
 */
package com.welberel.financing.main.home.investment.transfer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class MyRegularInteractor extends BaseInteractor {
    private BaseSuccessResponseView responseView;

    public MyRegularInteractor(AppActivity appActivity, BaseSuccessResponseView responseView) {
        super(appActivity, responseView);
        this.responseView = responseView;
    }

    /**
     * offset is the count of items already shown, so 0 reloads from the top.
     */
    public void requestList(int offset, int pageSize, boolean isShow) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
        }
        request("TAG_MY_REGULAR_LIST", "/transfer/allow/list/v3.3", params, this,isShow);
    }

    @Override
    public void onSuccess(String tag, JSONObject object) {
        responseView.setSuccessResponse(tag, object);
    }
}
