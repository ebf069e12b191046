/*
 * Sends the three lucky-draw requests, each with an empty JSON body and a tag, and passes itself
 * as the response callback. onSuccess checks the state first, then dispatches by tag to the
 * matching LuckyDrawView method.
 */
package com.welberel.financing.main.active.luckydraw;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class LuckyDrawInteractor extends BaseInteractor{

    LuckyDrawView view;

    AppActivity activity;

    public LuckyDrawInteractor(AppActivity activity, LuckyDrawView callBack) {
        super(activity, callBack);
        this.view = callBack;
        this.activity = activity;
    }

    /**
     * 初始化
     */
    public void requestIndex(){
        JSONObject js = new JSONObject();
        // The tag given here is the TAG value that onSuccess switches on.
        request("LUCKY_DRAW_INDEX", "/lottery/index/v3.3", js, this);
    }

    /**
     * 抽奖
     */
    public void requestDraw(){
        JSONObject js = new JSONObject();
        request("LUCKY_DRAW", "/lottery/lottery/v3.3", js, this);

    }

    /**
     * 获取历史中奖记录
     */
    public void requestRecord(){
        JSONObject js = new JSONObject();
        request("LUCKY_DRAW_RECORD", "/lottery/list/v3.3", js, this);
    }


    @Override
    public void onSuccess(String TAG, JSONObject response) {
        // When state equals 20000, the server message is shown through the activity, and no view
        // data method is called.
        if (response.optInt("state")== 20000){
            final String message = response.optString("message");
            activity.showLoading(message, AppActivity.RESPONSE_OK_MSG);
            // Only the draw tag gets a failure callback, so the activity can enable its draw
            // button again.
            if ("LUCKY_DRAW".equals(TAG)){
                view.setLuckyDrawFailed();
            }
        }else {
            // A tag not listed here is ignored.
            switch (TAG){
                case "LUCKY_DRAW_INDEX": //初始化
                    view.setLuckyDrawIndex(response);
                    break;
                case "LUCKY_DRAW": //抽奖
                    view.setLuckyDraw(response);
                    break;
                case "LUCKY_DRAW_RECORD"://抽奖历史记录
                    view.setLuckyDrawRecord(response);
                    break;
            }
        }
    }

}
