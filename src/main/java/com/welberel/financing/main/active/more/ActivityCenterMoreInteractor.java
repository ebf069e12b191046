/*
 * Sends activity center requests through BaseInteractor and routes each reply by tag to one
 * ActivityCenterMoreView method. The request entities supply the action name, API path and JSON
 * body, while submitShareCallback uses a fixed action and path. Each request passes this
 * interactor as listener, so replies land in onSuccess. There, a state above 10000 shows the
 * server message instead of calling the view, and null data shows a fixed failure text.
 */
package com.welberel.financing.main.active.more;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ActiveCenterMoreCardEntity;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftMoneyEntity;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftShareEntity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ActivityCenterMoreInteractor extends BaseInteractor {
    ActivityCenterMoreView moreView;
    /**
     * Used here only to show the message when state exceeds 10000.
     */
    AppActivity activity;

    public ActivityCenterMoreInteractor(AppActivity activity, ActivityCenterMoreView view)
    {
        super(activity,view);
        this.moreView=view;
        this.activity=activity;
    }

    /**
     * One overload passes showLoading; the other leaves the loading choice to BaseInteractor's
     * shorter request.
     */
    public void requestCard(ActiveCenterMoreCardEntity activeMoreEntity,boolean showLoading){
        this.request(activeMoreEntity.actionName, activeMoreEntity.apiPath, activeMoreEntity.toRequestJson(), this, showLoading);

    }
    public void requestCard(ActiveCenterMoreCardEntity activeMoreEntity){
        this.request(activeMoreEntity.actionName, activeMoreEntity.apiPath, activeMoreEntity.toRequestJson(), this);

    }

    public void requestGiftMoney(ActiveCenterMoreGiftMoneyEntity activeMoreEntity,boolean showLoading){
        this.request(activeMoreEntity.actionName, activeMoreEntity.apiPath, activeMoreEntity.toRequestJson(), this, showLoading);

    }
    public void  requestGiftShare(ActiveCenterMoreGiftShareEntity activeMoreEntity){
        this.request(activeMoreEntity.actionName, activeMoreEntity.apiPath, activeMoreEntity.toRequestJson(), this);
    }
    /**
     *分享体验金红包提交至后台
     */
    public void submitShareCallback(JSONObject params){
        // The action string doubles as the tag that onSuccess matches to reach
        // setGiftMoneyLotteryShareCallBack.
        this.request(
                "lotterysharecallback",
                "/activity/lottery/share/notify/v3.3",
                params,
                this);
    }

    @Override
    public void onSuccess(String tag, JSONObject data) {
        if (data!=null){
            // optInt gives 0 when state is missing, so such a reply still reaches the switch.
            int state= data.optInt("state");
            // Example: state 10001 shows its message through activity.showLoading and returns
            // before any view callback; 10000 itself passes.
            if(state>10000){
                String msg = data.optString("message");
                activity.showLoading(msg, AppActivity.RESPONSE_OK_MSG);
                return;
            }
            // A tag that matches no case is dropped with no effect.
            switch (tag){
                case "rateCardIndex":
                    moreView.setCardIndexInfo(data);
                    break;
                case "ratecardapply":
                    moreView.setCardTaked(data);
                    break;
                case "ratecarduse":
                    moreView.setCardUsed(data);
                    break;
                case "lotteryindex":
                    moreView.setGiftMoneyIndexInfo(data);
                    break;
                case "lottery":
                    moreView.setGiftMoneyLottery(data);
                    break;
                case "shareprepose":
                    moreView.setGiftMoneyLotteryShareContentInfo(data);
                    break;
                case "lotterysharecallback":
                    moreView.setGiftMoneyLotteryShareCallBack(data);
                    break;
            }
        }else {
            // Null data never reaches the switch; a fixed failure text goes through the view
            // instead.
            moreView.showLoading("解析失败", AppActivity.RESPONSE_OK_MSG);
        }
    }
}
