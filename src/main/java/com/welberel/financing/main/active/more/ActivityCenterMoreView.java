/*
 * Callbacks for activity center JSON replies covering cards, the lottery, share content and share
 * notification. ActivityCenterMoreInteractor.onSuccess calls each one for its own request tag.
 */
package com.welberel.financing.main.active.more;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface ActivityCenterMoreView extends  MvpView {
    void setCardIndexInfo(JSONObject data);
    void setCardUsed(JSONObject data);
    void setCardTaked(JSONObject data);
    //体验金信息
    void setGiftMoneyIndexInfo(JSONObject data);
    //抽奖结果
    void setGiftMoneyLottery(JSONObject data);
    //分享内容
    void setGiftMoneyLotteryShareContentInfo(JSONObject data);
    //分享回调
    void setGiftMoneyLotteryShareCallBack(JSONObject data);

}
