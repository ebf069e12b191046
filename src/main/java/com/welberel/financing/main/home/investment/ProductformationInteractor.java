/*
 * Sends two product requests through BaseInteractor. requestDetail posts moneyPlanId and productId
 * to the detail path under "TAG_DETAIL". requestSubscribe posts the product id to the subscribe
 * path under "SUBSCRIBE". Both replies reach the same onSuccess, so the response view must tell
 * them apart by request tag.
 */
package com.welberel.financing.main.home.investment;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ProductformationInteractor extends BaseInteractor {


    private BaseSuccessResponseView responseView;

    public ProductformationInteractor(AppActivity context, BaseSuccessResponseView responseView) {
        super(context, responseView);
        this.responseView = responseView;
    }

    /**
     * 获取产品详情
     * @param moneyPlanId
     */
    public void requestDetail(String moneyPlanId,String productId) {
        String actionPath = "/invest/detail/v3.3";
        String requestTag = "TAG_DETAIL";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moneyPlanId", moneyPlanId);
            jsonObject.put("productId", productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(requestTag, actionPath, jsonObject, this);
    }

    /**
     * 认购
     *
     * @param productId
     */
    public void requestSubscribe(String productId) {
        String acitionPath = "/invest/date/v3.3";
        String requestTag = "SUBSCRIBE";
        JSONObject jsonObject = new JSONObject();
        try {
            // The subscribe body names the field "id", not "productId" as requestDetail does.
            jsonObject.put("id",  productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(requestTag, acitionPath, jsonObject, this);
    }

    @Override
    public  void onSuccess(String requestTag, JSONObject result)
    {
            // The tag is passed through unchanged so the view can branch on "TAG_DETAIL" or
            // "SUBSCRIBE".
            responseView.setSuccessResponse(requestTag, result);
    }
}
