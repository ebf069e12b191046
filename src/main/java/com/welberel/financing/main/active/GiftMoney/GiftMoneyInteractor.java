/*
 * Sends gift-money requests for a screen and routes each response back to that screen's
 * GiftMoneyView callback. Each request method takes the entity's actionName, apiPath and a JSON
 * body and passes them, with itself as callback, to the inherited request method. The methods
 * differ in how the body is built and in the loading flag. onSuccess branches on the response's
 * state: above 10000 it shows the server message through the owning activity or fragment and
 * notifies only three tags; otherwise it dispatches by tag.
 */
package com.welberel.financing.main.active.GiftMoney;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.domain.GiftMoneyDetailEntity;
import com.welberel.financing.global.domain.GiftMoneyEntity;
import com.welberel.financing.global.domain.GiftMoneyRankEntity;
import com.welberel.financing.global.domain.GiftMoneyRecentEntity;
import com.welberel.financing.global.domain.GiftMoneyShareEntity;
import com.welberel.financing.global.domain.GiftMoneySysTakeEntity;
import com.welberel.financing.global.executor.BaseInteractor;
import com.welberel.financing.global.utils.DebugUtil;

import org.json.JSONObject;

/**
 * 礼金 Interactor
 */
public class GiftMoneyInteractor extends BaseInteractor {

    /**
     * Only one of activity and fragment is set, by whichever constructor ran; onSuccess checks
     * activity first and otherwise calls the fragment.
     */
    GiftMoneyView giftMoneyView ;
    AppActivity activity;
    AppFragment fragment;
    /**
     * super receives the same activity and view; keeping them here lets onSuccess reach
     * showLoading and the view callbacks directly.
     */
    public GiftMoneyInteractor(final AppActivity activity,final GiftMoneyView giftMoneyView ){
        super(activity,giftMoneyView);
        this.giftMoneyView = giftMoneyView;
        this.activity = activity;
    }

    public GiftMoneyInteractor(final AppFragment fragment, final GiftMoneyView giftMoneyView ){
        super(fragment,giftMoneyView);
        this.giftMoneyView = giftMoneyView;
        this.fragment = fragment;
    }

    /**
     * The last argument to request is the loading flag; the two list loaders take it from the
     * caller, while the methods below fix it to true or false.
     */
    public void loadRankList(GiftMoneyRankEntity giftMoneyRankEntity,boolean showLoading){
        String apiPath = giftMoneyRankEntity.apiPath;
        String actionName = giftMoneyRankEntity.actionName;
        JSONObject jsonObject = giftMoneyRankEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,showLoading);
    }
    /**
     * ActivityGiftMoneyRecentList calls this with true from onResume and with false from its
     * pull-to-refresh listener.
     */
    public void loadRecentList(GiftMoneyRecentEntity giftMoneyRecentEntity, boolean showLoading){
        String apiPath = giftMoneyRecentEntity.apiPath;
        String actionName = giftMoneyRecentEntity.actionName;
        JSONObject jsonObject = giftMoneyRecentEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,showLoading);
    }

    public void requestGiftMoney(GiftMoneyEntity giftMoneyEntity){
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        JSONObject jsonObject = giftMoneyEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,false);
    }

    /**
     * Builds the same body as requestGiftMoney but goes through the eight-argument request,
     * passing false, false, true and 2000 after the callback.
     */
    public void requestGiftMoneyDelayed(GiftMoneyEntity giftMoneyEntity){
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        JSONObject jsonObject = giftMoneyEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,false,false,true,2000);
    }

    public void requestGiftMoneyRefresh(GiftMoneyEntity giftMoneyEntity){
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        JSONObject jsonObject = giftMoneyEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,true);
    }

    /**
     * Unlike most senders here, the body comes from buildRequestParams with the envelope id rather
     * than from toRequestJson, and no loading indicator is requested.
     */
    public void takeGiftMoney(GiftMoneyEntity giftMoneyEntity){
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        JSONObject jsonObject = giftMoneyEntity.buildRequestParams(giftMoneyEntity.getEnvelopeId());
        request(actionName,apiPath,jsonObject,this,false);
    }

    public void sendGiftMoney(GiftMoneyEntity giftMoneyEntity){
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        JSONObject jsonObject = giftMoneyEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,true);
    }

    /**
     * Builds its body from the record id, not the envelope id, and requests no loading indicator.
     */
    public void useGiftMoney(GiftMoneyEntity giftMoneyEntity){
        JSONObject jsonObject = giftMoneyEntity.buildRequestParams(giftMoneyEntity.getRecordId());
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        request(actionName,apiPath,jsonObject,this,false);
    }

    public void requestGiftMoneyList(GiftMoneyEntity giftMoneyEntity){
        JSONObject jsonObject = giftMoneyEntity.toRequestJson();
        String apiPath = giftMoneyEntity.apiPath;
        String actionName = giftMoneyEntity.actionName;
        request(actionName,apiPath,jsonObject,this,true);
    }

    public void loadGiftMoneyDetail(GiftMoneyDetailEntity detailEntity){
        String actionName = detailEntity.actionName;
        String apiPath = detailEntity.apiPath;
        JSONObject jsonObject = detailEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,true);
    }

    public void takeSysGiftMoney(GiftMoneySysTakeEntity giftMoneySysTakeEntity){
        String actionName = giftMoneySysTakeEntity.actionName;
        String apiPath = giftMoneySysTakeEntity.apiPath;
        JSONObject jsonObject = giftMoneySysTakeEntity.toRequestJson();
        request(actionName,apiPath,jsonObject,this,true);
    }

    public void shareGiftMoney(GiftMoneyShareEntity entity){
        String actionName = entity.actionName;
        String apiPath = entity.apiPath;
        request(actionName,apiPath,entity.toRequestJson(),this,true);
    }

    @Override
    public void onSuccess(String tag, JSONObject response) {
        // Logging calls toString on the response, so a null response throws here before any
        // dispatch.
        DebugUtil.logError(tag + ":" + response.toString());
        // Example: state 10001 with tag TAG_GIFTMONEY_TAKE shows the message and calls
        // setGiftMoneyTake(null), which in ActivityGiftMoneyRecentList only dismisses the pick
        // dialog. optInt returns 0 when state is absent or not numeric, so such responses, and a
        // state of exactly 10000, take the normal dispatch branch.
        if(response.optInt("state")> 10000){
            String message = response.optString("message");
            if (activity != null) {
                activity.showLoading(message,AppActivity.RESPONSE_OK_MSG);
            } else {
                fragment.showLoading(message,AppActivity.RESPONSE_OK_MSG);
            }
            // On this branch only three tags reach the view: the take tag gets null instead of the
            // response, while the rank and search tags get the response; any other tag ends with
            // just the message.
            switch (tag) {
                case "TAG_GIFTMONEY_TAKE":
                    giftMoneyView.setGiftMoneyTake(null);
                    break;
                case "TAG_GIFTMONEY_LIST_RANK":
                    giftMoneyView.setGiftMoneyRankList(response);
                    break;
                case "TAG_GIFTMONEY_SEARCH":
                    giftMoneyView.setSearchGiftmoney(response);
                    break;
                default:
                    break;
            }
        }else{

            // Each known tag maps to one callback, and the four share tags all use
            // setGiftMoneyShare with types 1 to 4 in the order listed; an unknown tag is ignored
            // with no callback.
            switch (tag) {
                case "TAG_GIFTMONEY_LIST_RECENT":
                    giftMoneyView.setGiftMoneyRecentList(response);
                    break;
                case "TAG_GIFTMONEY_LIST_RANK":
                    giftMoneyView.setGiftMoneyRankList(response);
                    break;
                case "TAG_GIFTMONEY_PRE_SEND":
                    giftMoneyView.setPreSendGiftmoney(response);
                    break;
                case "TAG_GIFTMONEY_SEND":
                    giftMoneyView.setGiftMoneySend(response);
                    break;
                case "TAG_GIFTMONEY_TAKE":
                    giftMoneyView.setGiftMoneyTake(response);
                    break;
                case "TAG_GIFTMONEY_MINE":
                    giftMoneyView.setMyGiftMoney(response);
                    break;
                case "TAG_GIFTMONEY_USE":
                    giftMoneyView.setUseGiftMoney(response);
                    break;
                case "TAG_GIFTMONEY_DETAIL":
                    giftMoneyView.setGiftMoneyDetail(response);
                    break;
                case "DELETE_FEIEND":
                    giftMoneyView.setDeleteFriend(response);
                    break;
                case "TAG_GIFTMONEY_RANK_SHARE_INFO":
                    giftMoneyView.setGiftMoneyShare(1,response);
                    break;
                case "TAG_GIFTMONEY_RANK_SHARE_CALLBACK":
                    giftMoneyView.setGiftMoneyShare(2,response);
                    break;
                case "TAG_GIFTMONEY_WX_SHARE_INFO":
                    giftMoneyView.setGiftMoneyShare(3,response);
                    break;
                case "TAG_GIFTMONEY_WX_SHARE_CALLBACK":
                    giftMoneyView.setGiftMoneyShare(4,response);
                    break;
                case "TAG_GIFTMONEY_SEARCH":
                    giftMoneyView.setSearchGiftmoney(response);
                    break;
                case "TAG_GIFTMONEY_TAKE_SYS":
                    giftMoneyView.setTakeSysGiftmoney(response);
                    break;
                default:
                    break;
            }
        }
    }

}
