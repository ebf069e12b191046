/*
 * Shows the red packet passed in the intent and lets the user share it over WeChat, then reports
 * the share to the server. initViews reads an ActiveCenterMoreGiftShareEntity from the extra
 * "data" and fills the day limit and amount views. A click on the share button checks that WeChat
 * is installed and offers friends or moments in a dialog. It remembers the choice in shareType,
 * and on success it sends shareCode and type through ActivityCenterMoreInteractor. The server's
 * answer comes back in setGiftMoneyLotteryShareCallBack and is shown as a toast.
 */
package com.welberel.financing.main.active.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftShareEntity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.OnShareListener;
import com.welberel.financing.wxapi.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCenterMoreGiftShareActivity extends AppActivity implements  View.OnClickListener,ActivityCenterMoreView {
    /**
     * Assigned in onCreate, so from then on it refers to the most recently created instance.
     */
    public  static  ActivityCenterMoreGiftShareActivity instance;
    ActivityCenterMoreInteractor interactor;
    @InjectView(R.id.bt_giftmoney_share)                                     Button bt_giftmoney_share;
    @InjectView(R.id.tv_daylimit)                                            TextView daylimit;
    @InjectView(R.id.tv_share_amount)                                        TextView tv_share_amount;
    @InjectView(R.id.tv_lucky_giftmoney_amount)                              TextView tv_lucky_giftmoney_amount;

    ActiveCenterMoreGiftShareEntity shareEntity;
    /**
     * 0 for the friends button and 1 for moments, set when a dialog button is pressed. It defaults
     * to 0 and is read when the share succeeds.
     */
    int shareType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_more_giftmoney_share);
        ButterKnife.inject(this);
        instance =this;
        initViews();
            // Created after initViews, which does not need it; onClick, callBackResult and retry
            // do.
            interactor = new ActivityCenterMoreInteractor(this, this);
    }

    private void initViews(){
        CommonTitleLayout layout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(layout, "体验金红包");
        bt_giftmoney_share.setOnClickListener(this);
        // Null when the extra is missing. In that case the views keep their layout text and
        // onClick ignores the button.
        shareEntity =(ActiveCenterMoreGiftShareEntity)getIntent().getSerializableExtra("data");
        if(null!=shareEntity){
            int dayLimit = shareEntity.getDayCount();
            int luckAmount  = shareEntity.getShareAmount();
            String  shareAmount =shareEntity.getInterest();
            daylimit.setText(String.valueOf(dayLimit));
            // getShareAmount fills tv_lucky_giftmoney_amount, while getInterest, a string, fills
            // tv_share_amount.
            tv_lucky_giftmoney_amount.setText(String.valueOf(luckAmount));
            tv_share_amount.setText(shareAmount);
        }
    }

    @Override
    public void setCardIndexInfo(JSONObject data) {

    }

    @Override
    public void setCardUsed(JSONObject data) {

    }

    @Override
    public void setCardTaked(JSONObject data) {

    }

    @Override
    public void setGiftMoneyIndexInfo(JSONObject data) {

    }

    @Override
    public void setGiftMoneyLottery(JSONObject data) {

    }

    @Override
    public void setGiftMoneyLotteryShareContentInfo(JSONObject data) {

    }

    @Override
    public void setGiftMoneyLotteryShareCallBack(JSONObject data) {
        // The "" fallback means a reply without a message still shows a toast, just an empty one.
        if(data!=null){
            try {
                MyToast.showToast(this,data.optString("message","")
                );
            }catch (Exception e){e.printStackTrace();}
        }
    }
    @Override
    public void onClick(View v) {
            // Acts only on the share button, and only when the intent supplied an entity.
            if(v  == bt_giftmoney_share && shareEntity != null){
                UmengUtils.recordEvent(this,"069");
                // The dialog info gives the chooser's title and tagline; the shared info is what
                // gets sent.
                final CommonShareEntity oriEntity = shareEntity.getDialogInfo();
                final CommonShareEntity entity = shareEntity.getSharedInfo();
                // An empty or missing tagline skips everything, so no dialog appears.
                if (oriEntity != null && !TextUtils.isEmpty(oriEntity.getTagLine())) {
                    final ShareUtils shareUtils = ShareUtils.getInstance(getApplicationContext());
                    if(!shareUtils.isWeChatInstalled()){
                        MYAlertDialog installDialog = new MYAlertDialog(this, 8, "提示", "请安装微信客户端", "取消", "安装") {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // Only the confirm button starts the install; cancel just closes
                                // the dialog.
                                shareUtils.installWeChat();
                            }
                        };
                        installDialog.show();
                    }else {
                        final MYAlertDialog dialog = new MYAlertDialog(this, 8, oriEntity.getTitle(), oriEntity.getTagLine(), "好友", "朋友圈") {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                // The left button, labelled friends, shares with mode 0, and the
                                // right one uses 1. The same number is stored for the success
                                // report.
                                shareUtils.share(entity,0);
                                shareType=0;
                            }

                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                shareUtils.share(entity,1);
                                shareType=1;
                            }
                        };
                        dialog.setCancelOnTouchOutside(true);
                        dialog.show();
                        // A new listener is set on each click before any button can be pressed. It
                        // reads shareType at success time, so the report carries the choice made
                        // in the dialog.
                        shareUtils.setShareListener(new OnShareListener() {
                            @Override
                            public void onShareSuccess() {
                                callBackResult(shareType);
                            }

                            @Override
                            public void onShareFailed() {
                            MYAlertDialog alertDialog=new MYAlertDialog(ActivityCenterMoreGiftShareActivity.this,4,"提示","分享失败","","关闭");
                                alertDialog.show();
                            }
                        });
                    }
                }
            }
    }

    /**
     * Builds the body from shareCode and the type as a string, so 1 becomes "1". The reply returns
     * to setGiftMoneyLotteryShareCallBack under the lotterysharecallback tag. A JSONException is
     * only printed.
     */
    public  void  callBackResult(final  int shareTyp){
        final JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("shareCode",shareEntity.getShareCode());
            jsonObject.put("type",String.valueOf(shareTyp));
            interactor.submitShareCallback(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject data = new JSONObject(requestBody);
            boolean isShowLoading = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, data, isShowLoading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
