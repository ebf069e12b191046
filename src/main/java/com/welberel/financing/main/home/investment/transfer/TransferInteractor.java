/*
 * Sends the paged, sorted query for the list of transfers and passes each reply to the view under
 * TAG_TRANSFER_LIST. TransferListActivity matches that same literal in setSuccessResponse, so
 * changing the constant's value means changing the activity as well.
 */
package com.welberel.financing.main.home.investment.transfer;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;

import org.json.JSONObject;

public class TransferInteractor extends BaseInteractor {

    private static final String TAG_TRANSFER_LIST = "TAG_TRANSFER_LIST";
    private BaseSuccessResponseView responseView;

    public TransferInteractor(AppActivity appActivity, BaseSuccessResponseView responseView) {
        super(appActivity, responseView);
        this.responseView = responseView;
    }

    /**
     * 查询转让列表
     * @param offset
     * @param pageSize
     * @param orderType
     * @param orderSort
     * @param showDialog
     */
    public void loadTransferList(int offset, int pageSize, int orderType, String orderSort, boolean showDialog) {
        JSONObject params = new JSONObject();
        try {
            // offset is the count of items the caller already holds: TransferListActivity sends 0
            // for a first page and the adapter's size for load-more.
            params.put("offset", offset);
            params.put("pageSize", pageSize);
            params.put("orderType", orderType);
            params.put("orderSort", orderSort);
        } catch (Exception e) {
        }
        // showDialog is passed through unchanged. The activity sets it true only from onResume.
        request(TAG_TRANSFER_LIST, "/transfer/credit/assignment/v3.3", params, this, showDialog);
    }

    @Override
    public void onSuccess(String tag, JSONObject json) {
        responseView.setSuccessResponse(tag, json);
    }
}
