/*
 * Drives the activity center screen: daily and one-week sign-in, gift-money, ticket and rate-card
 * entries, and the share flows that follow a week sign-in or a gift-money action. onCreateView
 * binds the views, registers listeners and creates an ActivityCenterInteractor and a
 * GiftMoneyInteractor. Both interactors receive this fragment as their context and as their
 * callback view. The interactors answer with JSON through onActiveCenter, onSignin, onWeekSignin,
 * onWeekSigninCallBack and setGiftMoneyShare. onActiveCenter stores the parsed entity, which
 * onClick reads for notice text and which signIn requires before it sends a request. shareCode and
 * picId are written by the share callbacks and read by submitShare after a successful share.
 */
package com.welberel.financing.main.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.domain.ActiveCenterEntity;
import com.welberel.financing.global.domain.ActiveCenterWeekSignInEntity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.domain.GiftMoneyShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.SPUtils;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.main.active.GiftMoney.GiftMoneyInteractor;
import com.welberel.financing.main.active.GiftMoney.GiftMoneyView;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.earning.earningrecord.signrecorder.SignRecordActivity;
import com.welberel.financing.wxapi.OnShareListener;
import com.welberel.financing.wxapi.ShareUtils;
import com.welberel.financing.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click and touch listener for its own views and as the callback target of both
 * interactors. It expects to be hosted by MainActivity, because bindEntity casts the context to
 * that class.
 */
public class ActivityCenterFragment extends AppFragment implements View.OnClickListener, View.OnTouchListener, ActivityCenterView, GiftMoneyView {
    /**
     * Hidden on every onResume.
     */
    @InjectView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * This is the daily sign-in button. signIn disables it, updateSignInViews enables or disables
     * it from the response, and hideLoading re-enables it.
     */
    @InjectView(R.id.tv_signin_txt)
    TextView signin_tip;
    @InjectView(R.id.sign_avg)
    TextView sign_avg;
    @InjectView(R.id.week_sign_tip)
    TextView week_sign_tip;
    @InjectView(R.id.img_sign_in)
    ImageView img_sign_in;

    @InjectView(R.id.img_notice)
    ImageView img_notice;

    @InjectView(R.id.ll_pick_ticket)
    LinearLayout pickTicket;

    @InjectView(R.id.ll_giftmoney_ranklist)
    LinearLayout llGiftMoneyRankList;

    @InjectView(R.id.ll_rate_increase_card)
    LinearLayout llRateIncreaseCard;

    @InjectView(R.id.toplayout)
    LinearLayout topLayout;

    @InjectView(R.id.rl_already_week_signin_layout)
    RelativeLayout rlAlreadyWeekSignin;

    @InjectView(R.id.tv_already_week_signin_tip)
    TextView tvAlreadyWeekWigninTip;

    @InjectView(R.id.line)
    TextView line;

    @InjectView(R.id.activity_center_giftmoney_ranklogo)
    ImageView rankLogo;

    @InjectView(R.id.activity_center_giftmoney_ranklogo_text)
    TextView rankLogoText;

    @InjectView(R.id.tv_current_signin)
    TextView tv_current_signin;

    @InjectView(R.id.iv_giftmoney_prompt)
    ImageView ivGiftmoney;

    @InjectView(R.id.iv_ticketmoney_prompt)
    ImageView ivTicketMoney;

    @InjectView(R.id.iv_card_prompt)
    ImageView ivCard;

    /**
     * Set to getActivity() in onCreateView. bindEntity casts it to MainActivity.
     */
    Context context;
    ActivityCenterInteractor activityCenterInteractor;
    /**
     * Stays null until the first onActiveCenter. It is replaced on every response, including
     * responses whose state is not 10000.
     */
    ActiveCenterEntity activeCenterEntity;
    FragmentManager fragmentManager;
    /**
     * One Intent shared by every click. Extras put on it earlier, such as isSelectActivityCenter
     * and flag, stay on it for later launches, whichever class setClass picks.
     */
    Intent launchIntent;
    /**
     * Passed as the fromActivity extra to WXEntryActivity: 101 for the setGiftMoneyShare action 1
     * path and 102 for action 3.
     */
    int requestCodeShareToFriend = 101;
    int requestCodeShareToTimeline = 102;
    /**
     * Holds whichever value the last onWeekSignin or setGiftMoneyShare response wrote. submitShare
     * sends that value.
     */
    String shareCode;
    String picId;

    /**
     * Records the last action passed to setGiftMoneyShare. It is -1 before any call.
     */
    int giftMoneyShareType = -1;
    /**
     * Starts at 1000 and is overwritten only when the entity's amount parses as a double.
     */
    double parsedAmount = 1000;
    Resources resources;
    GiftMoneyInteractor giftMoneyInteractor;

    /**
     * The order of steps matters. inject must run before setupClickListeners, which dereferences
     * the bound fields. activityCenterInteractor must exist before loadData, which calls it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        // Kept for updateSignInViews, which reads the text color for the signed-in state from it.
        resources = getActivity().getResources();
        ButterKnife.inject(this, rootView);
        launchIntent = new Intent();
        context = getActivity();
        setupClickListeners();
        fragmentManager = f();
        activityCenterInteractor = new ActivityCenterInteractor(this, this);
        giftMoneyInteractor = new GiftMoneyInteractor(this, this);
        // Only the initial data is requested here. The active-center content is loaded by onResume
        // and onHiddenChanged.
        loadData();
        return rootView;
    }

    /**
     * img_sign_in and img_notice start invisible. Only the week button, the daily button and
     * rankLogo also get the touch listener for pressed styling.
     */
    void setupClickListeners() {
        img_sign_in.setVisibility(View.INVISIBLE);
        img_sign_in.setOnClickListener(this);

        img_notice.setVisibility(View.INVISIBLE);

        pickTicket.setOnClickListener(this);
        rankLogo.setOnClickListener(this);
        tv_current_signin.setOnClickListener(this);
        rankLogoText.setOnClickListener(this);
        signin_tip.setOnClickListener(this);
        week_sign_tip.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        // onTouch returns false, so the touch event is not consumed and the click listener still
        // runs after the pressed-state styling.
        week_sign_tip.setOnTouchListener(this);
        signin_tip.setOnTouchListener(this);
        rankLogo.setOnTouchListener(this);
        llGiftMoneyRankList.setOnClickListener(this);
        llRateIncreaseCard.setOnClickListener(this);
    }

    /**
     * Sends a new, empty ActiveCenterEntity as the request. Every caller in this class passes
     * false for isComefromOthers.
     */
    public void loadActiveCenter(boolean isComefromOthers) {
        activityCenterInteractor.requestActiveCenter(new ActiveCenterEntity(), isComefromOthers);
    }

    public void loadData() {
        activityCenterInteractor.requestInitialData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is hidden on each resume whatever state the previous load left it in.
        progressbar.setVisibility(View.GONE);
        if (!j()) loadActiveCenter(false);
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // In Android, flag is false when the fragment becomes visible again, so the screen reloads
        // each time it is re-shown.
        if (!flag) loadActiveCenter(false);
    }

    @Override
    public void onClick(View view) {
        // Put on every click before the switch, so this extra reaches every screen launched
        // through launchIntent.
        launchIntent.putExtra("isSelectActivityCenter", true);
        switch (view.getId()) {
            // The top area and the rank logo lead to the same place: sign-in records when logged
            // in, otherwise the login screen.
            case R.id.toplayout:
            case R.id.activity_center_giftmoney_ranklogo:
                if (isLoggedIn()) {
                    launchIntent.setClass(context, SignRecordActivity.class);
                } else {
                    launchIntent.setClass(context, LoginActivity.class);
                }
                startActivity(launchIntent);

                break;
            case R.id.week_sign_tip:
                launchIntent.setClass(context, AchieveActivity.class);
                startActivity(launchIntent);
                break;
            case R.id.tv_signin_txt:
                UmengUtils.onEvent(getActivity(), "064");
                // Writes false to signin_state_today before any request. true is written only when
                // the user confirms the success dialog in onSignin.
                saveSignInToday(false);
                if (isLoggedIn()) {
                    signIn();
                } else {
                    launchIntent.setClass(context, LoginActivity.class);
                    startActivity(launchIntent);
                }

                break;
            case R.id.ll_giftmoney_ranklist:
                //赚钱礼品 排行榜
                if (isLoggedIn()) {
                    // Falls back to fixed numbers while activeCenterEntity is null, that is,
                    // before the first onActiveCenter. With no entity the notice reads 1 send per
                    // day, 3 receivers per packet, a 3000 minimum and 1 experience day.
                    String content = "1、您每天都有" + (activeCenterEntity != null ? activeCenterEntity.getDailySendTimes() : "1") + "次发红包的机会，红包金额随机，仅限当日领取；\r\n" +
                            "2、每个红包最多可由" + (activeCenterEntity != null ? activeCenterEntity.getMaxReceivers() : "3") + "人领取，您也可以领取自己发放的红包；\r\n" +
                            "3、在排行榜中，可以查看您与好友在红包大战中每周的成绩排名；点击“查找红包”发现更多惊喜；\r\n" +
                            "4、当您抢到的红包总金额≥" + (activeCenterEntity != null ? activeCenterEntity.getMinUseAmount() : "3000") + "元时，点击“使用”即可将红包转化为体验金开始计息，体验期" + (activeCenterEntity != null ? activeCenterEntity.getExperienceDays() : "1") + "天。";

                    // Uses a fresh Intent rather than launchIntent, so only noticeContent is
                    // passed to the ranking screen.
                    Intent intent = new Intent(getActivity(), ActivityGiftMoneyRankingList.class);
                    intent.putExtra("noticeContent", content);
                    startActivity(intent);
                } else {
                    launchIntent.setClass(context, LoginActivity.class);
                    startActivity(launchIntent);
                }
                break;
            case R.id.ll_pick_ticket:
                UmengUtils.onEvent(getActivity(), "066");
                if (isLoggedIn()) {
                    launchIntent.setClass(context, ActivityCenterMoreActivity.class);
                    // Both the ticket entry and the rate-card entry open
                    // ActivityCenterMoreActivity. The boolean flag tells them apart: true here and
                    // false for the rate card.
                    launchIntent.putExtra("flag", true);
                } else {
                    launchIntent.setClass(context, LoginActivity.class);
                }
                startActivity(launchIntent);
                break;
            case R.id.ll_rate_increase_card:
                //加息特权卡
                if (isLoggedIn()) {
                    launchIntent.setClass(context, ActivityCenterMoreActivity.class);
                    launchIntent.putExtra("flag", false);
                    startActivity(launchIntent);
                } else {
                    launchIntent.setClass(context, LoginActivity.class);
                    startActivity(launchIntent);
                }
                break;
        }
    }

    public boolean isLoggedIn() {
        return Preference.getInstance().isLoggedIn();
    }

    /**
     * Posts the stored shareCode and picId with shareType fixed to "2". A JSONException is only
     * printed, and then no request is sent.
     */
    public void submitShare() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("shareCode", shareCode);
            requestObject.put("picId", picId);
            requestObject.put("shareType", "2");
            activityCenterInteractor.submitShare(requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until onActiveCenter has set activeCenterEntity. The button is disabled so
     * repeated taps cannot send duplicate requests while one is pending.
     */
    public void signIn() {
        if (activeCenterEntity != null) {
            signin_tip.setEnabled(false);
            activityCenterInteractor.requestSignIn(new ActiveCenterEntity());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void bindEntity(ActiveCenterEntity entity) {
        // Casting context to MainActivity means the achievement dialog only works while the host
        // activity is MainActivity.
        if (entity.hasNewAchievement()) ((MainActivity) context).showAchieveDialog(entity.getAchievement());
        // Each prompt flag picks the prompt drawable, with the plain logo as the placeholder, or
        // the plain logo alone.
        if (entity.hasGiftMoneyPrompt()) {
            //赚钱礼品 排行榜
            Glide.with(this).load(R.drawable.activity_center_giftmoney_prompt).a(R.drawable.activity_center_giftmoney_logo).a().into(ivGiftmoney);
        } else {
            Glide.with(this).load(R.drawable.activity_center_giftmoney_logo).a(R.drawable.activity_center_giftmoney_logo).a().into(ivGiftmoney);
        }

        if (entity.hasTicketPrompt()) {
            Glide.with(this).load(R.drawable.activity_center_giftmoney_ticket_prompt).a(R.drawable.activity_center_giftmoney_ticket).a().into(ivTicketMoney);
        } else {
            // Without a prompt, the static ticket image is set directly and Glide is skipped.
            ivTicketMoney.setImageResource(R.drawable.activity_center_giftmoney_ticket);
        }

        if (entity.hasCardPrompt()) {
            //加息特权卡
            Glide.with(this).load(R.drawable.activity_center_giftmoney_card_prompt).a(R.drawable.activity_center_giftmoney_card).a().into(new GlideDrawableImageViewTarget(ivCard, 1));
        } else {
            ivCard.setImageResource(R.drawable.activity_center_giftmoney_card);
        }

        sign_avg.setText("平均每人奖励" + entity.getAverageReward() + "元，等于帮你多投" + entity.getExtraInvestAmount() + "元");
        tv_current_signin.setText(entity.getCurrentSignIn());
        String valueFrom = entity.getAmount();
        // For example, "12.5" gives 12.5. A null or non-numeric amount is printed, parsedAmount
        // keeps its previous value (1000 at first), and the sign-in views are still updated.
        try {
            parsedAmount = Double.parseDouble(valueFrom);
        } catch (NumberFormatException NumberFormatException) {
            NumberFormatException.printStackTrace();
        }
        updateSignInViews(entity);
    }

    /**
     * Two independent decisions are made here. The first chooses the daily button's style and
     * enabled state. The second chooses between the week-signed banner and the pair of sign
     * buttons. Once the week is signed, the daily button is hidden whatever the first decision
     * was.
     */
    public void updateSignInViews(ActiveCenterEntity entity) {
        if (entity.isSignedToday()) {
            signin_tip.setBackgroundResource(R.drawable.bg_week_pressed);
            signin_tip.setTextColor(resources.getColor(R.color.text_color_c4c4c4));
            signin_tip.setText("已签到");
            signin_tip.setEnabled(false);
        } else {
            signin_tip.setTextColor(e().getColor(R.color.title_background_red));
            signin_tip.setBackgroundResource(R.drawable.bg_week_nomal);
            signin_tip.setText("点击签到");
            signin_tip.setEnabled(true);
        }
        // 判断一周签到是否成功
        if (entity.isWeekSigned()) {
            rlAlreadyWeekSignin.setVisibility(View.VISIBLE);
            signin_tip.setVisibility(View.GONE);
            week_sign_tip.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvAlreadyWeekWigninTip.setText("已签至" + entity.getWeekSignedUntil());
        } else {
            rlAlreadyWeekSignin.setVisibility(View.GONE);
            signin_tip.setVisibility(View.VISIBLE);
            week_sign_tip.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Restores the normal blue style in case onTouch left the pressed style behind.
            week_sign_tip.setTextColor(e().getColor(R.color.color_037AFF));
            week_sign_tip.setBackgroundResource(R.drawable.bg_week_nomal_blue);
            week_sign_tip.setText("一周免签");
            week_sign_tip.setEnabled(true);
        }
    }

    @Override
    public void onActiveCenter(JSONObject json) {
        // The entity is replaced before state is checked, so a failed response still leaves a
        // non-null entity, which signIn then accepts.
        activeCenterEntity = new ActiveCenterEntity();
        try {
            activeCenterEntity.parse(json);
            // Only state 10000 updates the views and the cache. Any other state shows the server
            // message in a dialog. A parse or bind exception is only printed, and the views keep
            // their old content.
            if (activeCenterEntity.state == 10000) {
                bindEntity(activeCenterEntity);
                cacheActiveCenter(activeCenterEntity, json);
            } else {
                new MYAlertDialog(getActivity(), 4, "提示", activeCenterEntity.getMessage(), "", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is cached under the key "ActiveCenter" unless the entity asks to skip caching
     * or carries a new achievement. The write runs on a new thread, so it does not block the
     * callback.
     */
    private void cacheActiveCenter(ActiveCenterEntity signInEntity, final JSONObject json) {
        if (!signInEntity.shouldSkipCache() && !signInEntity.hasNewAchievement()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HXCache.get(getActivity().getApplicationContext()).put("ActiveCenter", json);
                    DebugUtil.logError("ActiveCenter has been cached");
                }
            }).start();
        }
    }

    @Override
    public void onSignin(JSONObject json) {
        ActiveCenterEntity entity = new ActiveCenterEntity();
        try {
            entity.parse(json);
            // The views follow the response before its state is checked, so even a 20000 reply
            // restyles the button.
            updateSignInViews(entity);
            if (entity.state == 10000) {
                new MYAlertDialog(getActivity(), 4, "提示", "签到成功", "确定", "确定") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // 保存今日是否已签到
                        saveSignInToday(true);
                    }
                }.show();
                // The reload is requested right away and does not wait for the dialog to be
                // confirmed.
                loadActiveCenter(false);
            } else if (entity.state == 20000) {
                new MYAlertDialog(getActivity(), 4, "提示", entity.getMessage(), "确定", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a parse failure, the dialog shows whatever message was parsed before the
            // exception.
            new MYAlertDialog(getActivity(), 4, "提示", entity.getMessage(), "确定", "确定").show();
        }

    }

    /**
     * entity supplies only the dialog's title and content, and shareEntity is what is actually
     * shared. The shareType parameter is not read.
     */
    private void showShareDialog(CommonShareEntity entity, final CommonShareEntity shareEntity, int shareType) {
        new MYAlertDialog(getActivity(), 8, entity.getTitle(), entity.getContent(), "取消", "朋友圈") {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onConfirm() {
                super.onConfirm();

                final ShareUtils shareUtils = ShareUtils.getInstance(ActivityCenterFragment.this.getActivity());
                // If the share succeeds, submitShare posts the stored shareCode and picId. If the
                // client is not installed, a second dialog offers to install it.
                if (shareUtils.isWeChatInstalled()) {
                    shareUtils.setOnShareListener(new OnShareListener() {
                        @Override
                        public void onShareSuccess() {
                            submitShare();
                        }

                        @Override
                        public void onShareFailed() {

                        }
                    });
                    shareUtils.share(shareEntity, 1);

                } else {
                    new MYAlertDialog(ActivityCenterFragment.this.getActivity(), 4, "提示", "请安装微信客户端", "取消", "安装") {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            shareUtils.installWeChat();
                        }
                    }.show();
                }

            }
        }.show();
    }

    @Override
    public void onWeekSignin(JSONObject json) {
        ActiveCenterWeekSignInEntity entity = new ActiveCenterWeekSignInEntity();
        try {
            entity.parse(json);
            if (entity.state == 10000) {
                shareCode = entity.getShareCode();
                // Calls getShareEntity() twice. If it returns null, the exception is caught below
                // and nothing is shown.
                picId = entity.getShareEntity().getPicId();
                CommonShareEntity shareEntity = entity.getShareEntity();
                CommonShareEntity shareDtoEntity = entity.getDialogShareEntity();
                // The dialog appears only when the dialog share entity exists, is valid and has
                // non-empty content. Otherwise a toast reports that sharing failed.
                if(shareDtoEntity!=null&&shareDtoEntity.isValid()&&!TextUtils.isEmpty(shareDtoEntity.getContent()))showShareDialog(shareDtoEntity, shareEntity, 1);
                else Toast.makeText(context, "查询分享信息不合法，分享失败。", Toast.LENGTH_SHORT).show();
            } else if (entity.state == 20000) {
                new MYAlertDialog(getActivity(), 4, "提示", entity.getMessage(), "确定", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the flag under the SPUtils key signin_state_today. onClick writes false and the
     * confirmed success dialog writes true.
     */
    public void saveSignInToday(boolean isSignInSuccess) {
        SPUtils.saveValue(getActivity(), "signin_state_today", isSignInSuccess);
    }

    public void saveSignIn7Day(boolean isSignInSuccess) {
        SPUtils.saveValue(getActivity(), "signin_state_7day", isSignInSuccess);
    }

    // 一周签到
    @Override
    public void onWeekSigninCallBack(JSONObject json) {
        // A null json is ignored with no feedback. optInt defaults to 0, so a missing state counts
        // as failure and shows the failure dialog.
        if (json != null) {
            int state = json.optInt("state", 0);
            if (state == 10000) {
                final MYAlertDialog alert = new MYAlertDialog(context, 4, "提示",
                        "一周签到成功", "OK", "OK") {
                    @Override
                    public void onConfirm() {
                        // Records the week sign-in and reloads only once the user confirms the
                        // dialog.
                        saveSignIn7Day(true);
                        loadActiveCenter(false);
                    }
                };
                alert.show();
            } else {
                new MYAlertDialog(context, 4, "提示",
                        "签到失败", "OK", "OK").show();
            }
        }

    }

    /**
     * ACTION_DOWN applies the pressed colors and backgrounds, and ACTION_UP restores the normal
     * style. Other actions change nothing. Returning false lets the click listener still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v == week_sign_tip) {
                    week_sign_tip.setTextColor(e().getColor(R.color.color_037AFF_alpha));
                    week_sign_tip.setBackgroundResource(R.drawable.bg_weeksign_pressed);
                } else if (v == signin_tip) {
                    signin_tip.setTextColor(e().getColor(R.color.text_color_ff4657_alpha));
                    signin_tip.setBackgroundResource(R.drawable.bg_todaysign_pressed);
                } else if (v == rankLogoText || v == rankLogo) {
                    rankLogoText.setTextColor(e().getColor(R.color.title_background_red_alpha));
                    rankLogo.setBackgroundResource(R.drawable.game_qiandao_pressed);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v == week_sign_tip) {
                    week_sign_tip.setTextColor(e().getColor(R.color.color_037AFF));
                    week_sign_tip.setBackgroundResource(R.drawable.bg_week_nomal_blue);
                } else if (v == signin_tip) {
                    signin_tip.setTextColor(e().getColor(R.color.title_background_red));
                    signin_tip.setBackgroundResource(R.drawable.bg_week_nomal);
                } else if (v == rankLogoText || v == rankLogo) {
                    rankLogoText.setTextColor(e().getColor(R.color.title_background_red));
                    rankLogo.setBackgroundResource(R.drawable.game_qiandao_normail);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * These GiftMoneyView callbacks have empty bodies. Among the gift-money callbacks, only
     * setGiftMoneyShare acts on its response.
     */
    @Override
    public void setGiftMoneyRankList(JSONObject json) {

    }


    @Override
    public void setGiftMoneyRecentList(JSONObject json) {
    }

    //赠送礼金
    @Override
    public void setGiftMoneySend(JSONObject json) {

    }

    //领取礼金
    @Override
    public void setGiftMoneyTake(JSONObject json) {
    }

    @Override
    public void setMyGiftMoney(JSONObject json) {
    }

    @Override
    public void setDeleteFriend(JSONObject json) {
    }

    @Override
    public void setGiftMoneyShare(int action, JSONObject json) {
        // Stored before the switch, so an action without a case is still recorded here.
        giftMoneyShareType = action;
        GiftMoneyShareEntity response;
        switch (action) {
            // Action 1 parses the response, keeps its shareCode and opens WXEntryActivity with the
            // link, shareType 1 and fromActivity 101. Action 3 does the same with shareType 0 and
            // fromActivity 102.
            case 1:
                response = new GiftMoneyShareEntity(1);
                try {
                    response.parse(json);
                    shareCode = response.getShareCode();
                    String title = response.getShareLink().getTitle();
                    String content = response.getShareLink().getContent();
                    String description = response.getShareLink().getDescription();

                    Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                    intent.putExtra("link", response.getShareLink());
                    intent.putExtra("shareType", 1);
                    intent.putExtra("fromActivity", requestCodeShareToFriend);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                response = new GiftMoneyShareEntity(3);
                try {
                    response.parse(json);
                    shareCode = response.getShareCode();
                    String title = response.getShareLink().getTitle();
                    String content = response.getShareLink().getContent();
                    String description = response.getShareLink().getDescription();
                    Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                    intent.putExtra("link", response.getShareLink());
                    intent.putExtra("fromActivity", requestCodeShareToTimeline);
                    intent.putExtra("shareType", 0);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Actions 2 and 4 parse nothing. They only show a success dialog.
            case 2:
                new MYAlertDialog(getActivity(), 4, "提示", "分享成功", "", "确定").show();
                break;
            case 4:
                new MYAlertDialog(getActivity(), 4, "提示", "分享成功", "", "确定").show();
                break;

        }
    }


    @Override
    public void setSearchGiftmoney(JSONObject json) {
    }


    @Override
    public void setTakeSysGiftmoney(JSONObject json) {

    }

    @Override
    public void setPreSendGiftmoney(JSONObject json) {
    }

    @Override
    public void setUseGiftMoney(JSONObject json) {
    }

    @Override
    public void setGiftMoneyDetail(JSONObject json) {
    }

    /**
     * Re-enables both sign buttons that signIn may have disabled, after the base class has handled
     * the loading state.
     */
    @Override
    public void hideLoading(boolean flag) {
        super.hideLoading(flag);
        week_sign_tip.setEnabled(true);
        signin_tip.setEnabled(true);
    }
}
