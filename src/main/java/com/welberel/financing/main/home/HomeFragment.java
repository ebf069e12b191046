/*
 * Drives the logged-in home screen: it inflates and injects the layout, loads data through a
 * HomeInteractor, and redraws the whole screen in showHomeData whenever a parsed MainLoginEntity
 * arrives through onDataReceived. The last parsed entity is kept in loginEntity, and the income
 * switch, click handlers and banner item handler act on it later. Besides the data, the fragment
 * runs three timed effects: a timer-driven count-up of the yearly rate, a marquee and fade for the
 * notice layer, and banner auto-turning tied to resume and pause. It also receives network changes
 * through NetBroadcastReceiver's static handler list between onCreateView and onDestroyView.
 */
package com.welberel.financing.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.Advertisement;
import com.welberel.financing.global.domain.MainLoginEntity;
import com.welberel.financing.global.domain.MainNoLoginEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.NetBroadcastReceiver;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.earning.EarningDetailActivity;
import com.welberel.financing.main.home.earning.earningrecord.earningrecorder.EarningRecordActivity;
import com.welberel.financing.main.home.earning.earningrecord.monthstatistic.MonthStatisticsActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.transfer.TransferListActivity;
import com.welberel.financing.main.home.investmoney.InvestMoneyActivity;
import com.welberel.financing.main.home.notification.NotificationActivity;
import com.welberel.financing.main.home.redemption.ImmediateRedeemActivity;
import com.welberel.financing.view.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 登录后主页面
 */
public class HomeFragment extends AppFragment implements View.OnClickListener, OnItemClickListener, NetBroadcastReceiver.NetEventHandler, HomeView {

    /**
     * Cast from getActivity() when the view is created; showHomeData uses it to switch the
     * activity's help entry.
     */
    MainActivity mainActivity;
    @InjectView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @InjectView(R.id.cb_home_index_on_off)
    CheckBox cbIncomeOnOff;
    @InjectView(R.id.tv_home_notification)
    TextView tvNotification;
    @InjectView(R.id.tv_home_notification_layout)
    LinearLayout tvNotificationLayout;
    @InjectView(R.id.middlee_autumn)
    ImageView middleeAutumn;
    @InjectView(R.id.home_index_titleimage)
    ImageView titleImage;
    @InjectView(R.id.home_index_titletext)
    TextView titleText;
    @InjectView(R.id.sumIncome)
    TextView sumIncome;
    @InjectView(R.id.sumInvestMoney)
    TextView sumInvestMoney;
    @InjectView(R.id.yearRates)
    TextView yearRates;
    @InjectView(R.id.yesterDayIncome)
    TextView yesterDayIncome;
    @InjectView(R.id.notice)
    TextView notice;
    @InjectView(R.id.link)
    public TextView link;
    @InjectView(R.id.animationlayout)
    RelativeLayout animationlayout;
    @InjectView(R.id.rl_liji_shuhui_layout)
    RelativeLayout rlRedeem;
    @InjectView(R.id.rl_mytouzi_layout)
    RelativeLayout rlInvest;
    @InjectView(R.id.rl_transfer_area_layout)
    RelativeLayout rlTransferArea;
    @InjectView(R.id.home_title_img)//标题 昨日年化收益
            RelativeLayout home_title_img;
    @InjectView(R.id.home_zaitoujine_tv)//在投资金
            LinearLayout home_zaitoujine_tv;
    @InjectView(R.id.home_nianhuashouyi_tv)//年化收益
            LinearLayout home_nianhuashouyi_tv;
    @InjectView(R.id.home_liejishouyi_tv)//累计收益
            LinearLayout home_liejishouyi_tv;
    @InjectView(R.id.img_error)//错误提示
            ImageView img_error;
    @InjectView(R.id.tv_high_earn)//收益率大于25时显示
            TextView tv_high_earn;
    @InjectView(R.id.ll_earn_low)
    LinearLayout ll_earn_low;
    @InjectView(R.id.ll_no_wifi)//wifi状态图
            LinearLayout ll_no_wifi;
    @InjectView(R.id.img_no_wifi)
    ImageView img_no_wifi;
    @InjectView(R.id.ll_earn_max)//收益率大于99.99
            LinearLayout ll_earn_max;
    @InjectView(R.id.rel_data_statistic)
    RelativeLayout rel_data_statistic;//图表的背景布局
    @InjectView(R.id.tv_earn_scrib)//提示语日收益
            TextView tv_earn_scrib;
    @InjectView(R.id.img_add_rate_red)//加息红标
            ImageView img_add_rate_red;
    @InjectView(R.id.img_yuedian)//更新月收益的小点点
            ImageView img_yuedian;
    @InjectView(R.id.rel_notice)
    RelativeLayout rel_notice;


    /**
     * Last response parsed in onDataReceived. It is assigned before its state code is checked, so
     * a failed response also replaces it. It is null until the first response, which the click
     * handlers and toggleIncomeVisibility check for.
     */
    private MainLoginEntity loginEntity;
    /**
     * Created at most once, in the first showHomeData call whose notice has a positive display
     * time. playNoticeAnimation starts it for notice types "2" and "3", and its finish fades the
     * notice layer out.
     */
    private CountDownTimer noticeCountDownTimer;

    HomeInteractor homeInteractor;
    /**
     * Static, so the count-up plays only on the first qualifying showHomeData call in the process.
     * Later calls, even from a new fragment instance, write the final rate directly.
     */
    public static boolean firstRateAnimation = true;
    /**
     * yearRate is the target of the count-up and animatedRate its current value; showHomeData
     * resets animatedRate to 0 for each response.
     */
    double yearRate;
    double animatedRate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);

        mainActivity = (MainActivity) getActivity();

        // Injection must come before setListeners, which dereferences the injected views.
        // Registering in the static handler list here is undone in onDestroyView.
        ButterKnife.inject(this, contentView);
        NetBroadcastReceiver.handlers.add(this);
        setListeners();
        // The interactor must exist before loadDefaultData, which calls loadHomeDefault on it.
        homeInteractor = new HomeInteractor(this, this);
        loadDefaultData();
        return contentView;
    }

    void setListeners() {
        rlRedeem.setOnClickListener(this);
        middleeAutumn.setOnClickListener(this);
        rlInvest.setOnClickListener(this);
        home_title_img.setOnClickListener(this);
        rel_data_statistic.setOnClickListener(this);
        home_zaitoujine_tv.setOnClickListener(this);
        home_nianhuashouyi_tv.setOnClickListener(this);
        rlTransferArea.setOnClickListener(this);
        home_liejishouyi_tv.setOnClickListener(this);
        link.setOnClickListener(this);
        img_error.setOnClickListener(this);
        animationlayout.setOnClickListener(this);

        tvNotificationLayout.setOnClickListener(this);

        // Defaults to true, so amounts stay visible until the user turns the switch off once.
        boolean ivIncomeOnOffState = (Boolean) Preference.getInstance().get("ivIncomeOnOffState", true);
        // Restored before the listener is attached: there is no data yet to redraw, and
        // showHomeData masks the amounts by the switch when data arrives.
        cbIncomeOnOff.setChecked(ivIncomeOnOffState);
        cbIncomeOnOff.setOnCheckedChangeListener(incomeOnOffListener);

        // Placeholder pages give the banner content before any response arrives; link stays
        // visible until showHomeData decides from the advertisement list.
        initDefaultBanner();
        link.setVisibility(View.VISIBLE);
    }

    /**
     * Two empty strings become two placeholder pages for NetworkImageHolderView. No item click
     * listener is attached here; showAdvertisements attaches one.
     */
    public void initDefaultBanner() {
        List<String> defBanners = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            defBanners.add("");
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                              @Override
                              public NetworkImageHolderView createHolder() {
                                  return new NetworkImageHolderView();
                              }
                          }, defBanners
        );
    }

    private void showAdvertisements(ArrayList<Advertisement> advertisements) {

        // Turning at a 5000 ms interval starts only when convenientBanner.a() returns false.
        if(!convenientBanner.a())
            convenientBanner.startTurning(5000);         //设置自动切换（同时设置了切换时间间隔）

        // URLs are collected in list order, so a banner page position equals an index into
        // loginEntity.getAdvertisements(), which onItemClick relies on.
        List<String> networkImages = new ArrayList<>();

        for (int i = 0; i < advertisements.size(); i++) {
            networkImages.add(advertisements.get(i).getImageUrl());
        }

        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                              @Override
                              public NetworkImageHolderView createHolder() {
                                  return new NetworkImageHolderView();
                              }
                          }, networkImages
        ).setOnItemClickListener(this);
    }

    /**
     * Reacts only to cbIncomeOnOff. The new state is applied, then stored under the key that
     * setListeners reads back.
     */
    CompoundButton.OnCheckedChangeListener incomeOnOffListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (buttonView == cbIncomeOnOff) {
                toggleIncomeVisibility(isChecked);
                Preference.getInstance().put("ivIncomeOnOffState", cbIncomeOnOff.isChecked());
            }
        }
    };

    /**
     * Checked redraws everything from loginEntity through showHomeData, which also reruns the
     * banner, popup and notice logic. Unchecked only masks the three amounts with "****" and hides
     * the raised-rate mark, leaving yearRates shown. Before the first response, checking does
     * nothing.
     */
    public void toggleIncomeVisibility(boolean isChecked) {
        if (isChecked) {
            if (loginEntity != null)
                showHomeData(loginEntity);
        } else {
            sumInvestMoney.setText("****");
            yesterDayIncome.setText("****");
            sumIncome.setText("****");
            img_add_rate_red.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible reloads without local cache. The count-up is stopped on both show and
        // hide, which jumps yearRates to its final value.
        if (!hidden)
            requestData(false);
        stopRateAnimation();
    }

    /**
     * Each call hands the interactor a fresh empty entity. onDataReceived parses the response into
     * a new entity of its own.
     */
    public void requestData(boolean needLocalCache) {
        MainLoginEntity entity = new MainLoginEntity();
        homeInteractor.loadHome(entity, needLocalCache);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the timer thread reaches
     * yearRates only through messages. Each message shows the current value and then adds a 78th
     * of the target. For yearRate 7.8 the step is 0.1, so about 78 messages, one per 20 ms tick,
     * count from 0.00 up to 7.80. Once animatedRate reaches the target, the exact target is
     * written and the timer stopped. A target of 0 or less stops on the first message.
     */
    Handler rateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (animatedRate < yearRate) {
                yearRates.setText(CommonUtil.createDecimalFormat("###,##0.00").format(animatedRate));
                animatedRate += yearRate / 78;// 分78步递增到目标值

            } else {
                yearRates.setText(CommonUtil.createDecimalFormat("###,##0.00").format(yearRate));
                stopRateAnimation();
            }
        }
    };

    /**
     * Created with the fragment. startRateAnimation recreates it only when it is null, and
     * stopRateAnimation cancels it.
     */
    Timer rateTimer = new Timer();

    /**
     * Runs on the timer's background thread and only posts a message, delayed a further 10 ms, so
     * every view update happens in rateHandler.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            Message message = rateHandler.obtainMessage();
            rateHandler.sendMessageDelayed(message, 10);
        }
    }

    public void loadDefaultData() {
        homeInteractor.loadHomeDefault();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only while isHidden() is false. Banner turning restarts only if the banner is visible.
        if (!isHidden())
            requestData(false);

        if (convenientBanner.getVisibility() == View.VISIBLE) {
            convenientBanner.startTurning(5000);//开始自动翻页
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        convenientBanner.b();
    }

    /**
     * Schedules MyTask after an initial 10 ms and then every 20 ms. Any exception from scheduling
     * is printed, and the count-up simply does not run.
     */
    public void startRateAnimation() {

        try {
            if (rateTimer == null)
                rateTimer = new Timer();

            rateTimer.schedule(new MyTask(), 10, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * purge and then cancel drop pending tasks. yearRates is then set to the full target, so
     * stopping mid-count never leaves a partial number shown.
     */
    public void stopRateAnimation() {

        if (rateTimer != null) {
            rateTimer.purge();
            rateTimer.cancel();
        }

        yearRates.setText(CommonUtil.createDecimalFormat("###,##0.00").format(yearRate));
    }

    /**
     * Only a notice with non-empty content is shown. Types "3" and "2" get the darker tint and
     * start the display-time countdown that later fades the layer. Type "1" gets a lighter tint
     * and no countdown, so it stays until tapped. Other types show nothing, and any exception here
     * is printed and swallowed.
     */
    public void playNoticeAnimation() {
        try {
            if (loginEntity != null && loginEntity.getNotice() != null && !TextUtils.isEmpty(loginEntity.getNotice().getContent())) {
                if ("3".equals(loginEntity.getNotice().getType())) {
                    animationlayout.setBackgroundColor(Color.parseColor("#1c000000"));
                    noticeCountDownTimer.start();
                    startMarquee(notice);
                } else if ("2".equals(loginEntity.getNotice().getType())) {
                    animationlayout.setBackgroundColor(Color.parseColor("#1c000000"));
                    noticeCountDownTimer.start();
                    startMarquee(notice);
                } else if ("1".equals(loginEntity.getNotice().getType())) {
                    startMarquee(notice);
                    animationlayout.setBackgroundColor(Color.parseColor("#23ffffff"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //采用动画的方式进行。
    public void startMarquee(final TextView textView) {
        // showMarqueeTag is a static flag on WalrusApplication that is set to 1 below, so later
        // calls skip the marquee while it stays 1.
        if (WalrusApplication.showMarqueeTag == 0) {

            // noticeId holds the ID of the last type "3" notice opened from onClick; "0" is the
            // default when none was saved.
            String noticeIdRecord = String.valueOf(Preference.getInstance().get("noticeId", "0"));
            String nowNoticeId = loginEntity.getNotice().getId();
            //已经显示过就不在显示了
            if ("3".equals(loginEntity.getNotice().getType()) && nowNoticeId.equals(noticeIdRecord)) {
                animationlayout.setVisibility(View.GONE);
            } else {
                animationlayout.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                // The start position is the screen width minus 130 pixels: on a 1080-pixel-wide
                // screen, the text slides from x 950 to 0.
                float marquee = screenWidth - 130;


                //这个方法是为了适应不同尺寸的手机屏幕，不写死textview动画的起始位置。
                final ObjectAnimator away1 = ObjectAnimator.ofFloat(rel_notice, "alpha", 1f, 0f);
                away1.setDuration(50).start();

                ObjectAnimator away = ObjectAnimator.ofFloat(textView, "x", marquee, 0.0f);

                // Timeline: rel_notice fades out within 50 ms, the text slides for 8 s, and from 6
                // s rel_notice fades back in over 1.3 s, ending at 7.3 s.
                ObjectAnimator onScreen = ObjectAnimator.ofFloat(rel_notice, "alpha", 0f, 1f);
                away.setDuration(8000).start();
                onScreen.setStartDelay(6000);
                onScreen.setDuration(1300).start();
                onScreen.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        textView.clearAnimation();
                        rel_notice.clearAnimation();
                    }
                });

                // Reached only on the branch that actually played, so a type "3" notice that was
                // hidden leaves the flag at 0.
                WalrusApplication.showMarqueeTag = 1;
            }
        }
    }

    /**
     * Fades the whole notice layer over 1000 ms and only then sets it GONE, so it still takes taps
     * during the fade. It is called by the countdown finish, a notice tap and img_error.
     */
    void fadeOutAnimationLayer() {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(animationlayout, propertyValuesHolder);
        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationlayout.setVisibility(View.GONE);
            }
        });

        objectAnimator.setDuration(1000).start();
    }

    /**
     * Redraws the screen from one entity in a fixed order: banner, one-time popup, activity icon,
     * notification mark, gift and achievement dialogs, amounts, notice countdown and text, help
     * text, rate panels, raised-rate mark, and finally the notice animation, which reads
     * loginEntity rather than entity.
     */
    public void showHomeData(MainLoginEntity entity) {

        ArrayList<Advertisement> advirtises = entity.getAdvertisements();

        // An empty or missing advertisement list hides the banner and link and shows the
        // activity's help entry; a non-empty list does the opposite.
        if (advirtises != null && advirtises.size() > 0) {
            showAdvertisements(advirtises);
        } else {
            hideBanner();
        }
        //加判断，如果没有信息不显示
        if (advirtises != null && advirtises.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            link.setVisibility(View.VISIBLE);
            mainActivity.setHelpVisiable(false);
        } else {
            convenientBanner.setVisibility(View.GONE);
            link.setVisibility(View.GONE);
            mainActivity.setHelpVisiable(true);
        }

        MainActivity atyMain = (MainActivity) getActivity();

        // 首页弹出
        if (!TextUtils.isEmpty(entity.getPopImage()) && !TextUtils.isEmpty(entity.getPopUrl())
                && !MainNoLoginEntity.initialized
                ) {
            // The popup needs both an image and a URL. The static MainNoLoginEntity.initialized
            // flag is set right after, which blocks the popup on every later call while the flag
            // stays true.
            atyMain.showMainActivityPop(entity.getPopImage(), entity.getPopUrl());
            MainNoLoginEntity.initialized = true;
        }

        // 首页显示活动图标
        middleeAutumn.setVisibility(View.GONE);
        // The icon is hidden first and shown again only when this response carries one, so an icon
        // from an earlier response does not linger.
        if (entity.activityIcon != null) {
            Glide.with(this)
                    .load(entity.activityIcon)
                    .into(middleeAutumn);
            middleeAutumn.setVisibility(View.VISIBLE);
        }


        // 通知图标选中状态
        tvNotification.setSelected(entity.hasNewNotification());

        // 生日礼券
        if (entity.hasBirthdayGift()) {
            atyMain.showBirthdayGift(entity.getBirthdayGift());
        }
        // 成就通知
        if (entity.hasAchievement()) {
            atyMain.showAchieveDialog(entity.getAchievement());
        }

        entity.getProductionGift();

        // A new target restarts the count-up from zero.
        yearRate = entity.yearRate;
        animatedRate = 0;

        // Amounts use the ungrouped "#####0.00" pattern, so 12345.6 shows as 12345.60, while the
        // rate uses "###,##0.00" with grouping.
        if (cbIncomeOnOff.isChecked()) {
            sumIncome.setText(CommonUtil.createDecimalFormat("#####0.00").format(entity.totalIncome));
            sumInvestMoney.setText(CommonUtil.createDecimalFormat("#####0.00").format(entity.investMoney));
            yesterDayIncome.setText(CommonUtil.createDecimalFormat("#####0.00").format(entity.yesterdayIncome));
        } else {
            sumInvestMoney.setText("****");
            yesterDayIncome.setText("****");
            sumIncome.setText("****");
        }

        // The display time, in whole seconds, is read from loginEntity's notice. A missing notice
        // or a non-numeric value leaves it at 0, and then no countdown is created.
        int dispTime = 0;
        try {
            dispTime = Integer.parseInt(loginEntity.getNotice().getDisplayTime());
        } catch (Exception e) {
        }

        // Built only once per fragment, so a display time from a later response does not change
        // it. "5" gives a 5000 ms timer whose per-second ticks do nothing and whose finish fades
        // the layer.
        if (noticeCountDownTimer == null && dispTime > 0) {
            noticeCountDownTimer = new CountDownTimer(dispTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    fadeOutAnimationLayer();
                }
            };
        }

        if (entity.getNotice() != null)
            notice.setText(entity.getNotice().getContent());

        if (entity.getHelp() != null) {
            link.setText(entity.getHelp().getTitle());
            atyMain.tv_help.setText(entity.getHelp().getTitle());
        }

        // Data has arrived, so the no-network panel from refreshNetworkView is hidden.
        ll_no_wifi.setVisibility(View.GONE);

        // dataStatisticFlag "1" shows the chart panel and hides every rate panel; this branch does
        // not write yearRates. Otherwise, yearRate 30 shows the high and low panels and runs the
        // count-up. 150 shows the over-99.99 panel with a fixed caption. 5, or exactly 99.99,
        // shows only the low panel.
        if ("1".equals(entity.dataStatisticFlag)) {
            rel_data_statistic.setVisibility(View.VISIBLE);
            tv_earn_scrib.setVisibility(View.GONE);
            ll_earn_low.setVisibility(View.GONE);
            tv_high_earn.setVisibility(View.GONE);
            ll_earn_max.setVisibility(View.GONE);
            //月收益动画提示点
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.datastatic_animation);
            img_yuedian.startAnimation(animation);
        } else {
            rel_data_statistic.setVisibility(View.GONE);
            tv_earn_scrib.setVisibility(View.VISIBLE);
            if (entity.yearRate > 25 && entity.yearRate < 99.99) {
                //年化收益在25到99.99之间
                tv_high_earn.setVisibility(View.VISIBLE);
                ll_earn_low.setVisibility(View.VISIBLE);
                ll_earn_max.setVisibility(View.GONE);

                if (firstRateAnimation) {
                    startRateAnimation();
                    firstRateAnimation = false;
                } else {
                    yearRates.setText(CommonUtil.createDecimalFormat("###,##0.00").format(yearRate));
                }
            } else if (entity.yearRate > 99.99) {
                //年化收益大于99.99
                tv_high_earn.setVisibility(View.VISIBLE);
                ll_earn_low.setVisibility(View.GONE);
                ll_earn_max.setVisibility(View.VISIBLE);
                tv_earn_scrib.setText("昨日年化收益已超过99.99%");

            } else {
                //其余情况
                ll_earn_low.setVisibility(View.VISIBLE);
                ll_earn_max.setVisibility(View.GONE);
                tv_high_earn.setVisibility(View.GONE);

                if (firstRateAnimation) {
                    startRateAnimation();
                    firstRateAnimation = false;
                } else {
                    yearRates.setText(CommonUtil.createDecimalFormat("###,##0.00").format(yearRate));
                }

            }
        }
        //加息红标
        if ("1".equals(entity.addRateFlag) && cbIncomeOnOff.isChecked()) {
            // The mark needs both addRateFlag "1" and the income switch on, matching how
            // toggleIncomeVisibility hides it.
            img_add_rate_red.setVisibility(View.VISIBLE);
        } else {
            img_add_rate_red.setVisibility(View.GONE);
        }

        // Runs last, after the notice text and countdown have been set above.
        playNoticeAnimation();
    }

    @Override
    public void onClick(View v) {
        // Most cases reuse the inherited mIntent and set its target class each time. Cases that
        // depend on response data do nothing or show a dialog when that data is missing.
        switch (v.getId()) {
            case R.id.home_title_img:
            case R.id.rel_data_statistic:
                //收益统计折线图
                UmengUtils.recordEvent(getActivity(), "012");
                mIntent.setClass(mContext, EarningDetailActivity.class);
                startActivity(mIntent);
                break;

            // Besides opening the notification list, this stores the entity's notification value
            // in Preference under the key the entity supplies.
            case R.id.tv_home_notification_layout:
                UmengUtils.recordEvent(getActivity(), "116");
                ((MainActivity) getActivity()).toActivity(NotificationActivity.class, false);

                if (loginEntity != null)
                    Preference.getInstance().put(loginEntity.getNotificationKey(), loginEntity.getNotificationValue());
                break;
            case R.id.middlee_autumn:
                // Opens only when the response gave a non-empty activityUrl.
                if (loginEntity != null && !TextUtils.isEmpty(loginEntity.activityUrl)) {
                    mIntent.setClass(mContext, StaticHelpContentActivity.class);
                    mIntent.putExtra("url_content", loginEntity.activityUrl);
                    mIntent.putExtra("url_name", loginEntity.activityTitle);
                    startActivity(mIntent);
                }
                break;

            // A notice with a URL opens it in the help content page. Type "3" also records its ID,
            // so startMarquee hides it from then on, and types "3" and "2" fade the layer. A null
            // URL shows an error dialog instead.
            case R.id.animationlayout:
                if (loginEntity != null && loginEntity.getNotice() != null) {
                    String url = loginEntity.getNotice().getUrl();

                    if (url != null) {
                        mIntent.setClass(mContext, StaticHelpContentActivity.class);
                        mIntent.putExtra("url_name", "公告");
                        mIntent.putExtra("url_content", url);
                        getActivity().startActivity(mIntent);

                        if ("3".equals(loginEntity.getNotice().getType())) {
                            Preference.getInstance().put("noticeId", loginEntity.getNotice().getId());

                            fadeOutAnimationLayer();
                        } else if ("2".equals(loginEntity.getNotice().getType())) {
                            fadeOutAnimationLayer();
                        }

                    } else {
                        new MYAlertDialog(getActivity(), 4, "提示", "地址有误，请稍后再试", "", "确定").show();
                    }
                }
                break;
            case R.id.img_error:
                fadeOutAnimationLayer();
                break;
            case R.id.home_zaitoujine_tv:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "013");
                mIntent.setClass(mContext, InvestMoneyActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_nianhuashouyi_tv:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "014");
                mIntent.setClass(mContext, EarningRecordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_liejishouyi_tv:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "015");
                mIntent.setClass(mContext, MonthStatisticsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_liji_shuhui_layout:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "024");
                mIntent.setClass(mContext, ImmediateRedeemActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_mytouzi_layout:
                mIntent.setClass(mContext, HomeInvestmenlistNewActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_transfer_area_layout:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "124");
                mIntent.setClass(mContext, TransferListActivity.class);
                startActivity(mIntent);
                break;
            // The help page opens only when the response carried help data; url_name is put on
            // mIntent even when the dialog appears instead.
            case R.id.link:
                //友盟统计
                UmengUtils.recordEvent(getActivity(), "016");
                mIntent.setClass(mContext, StaticHelpContentActivity.class);
                mIntent.putExtra("url_name", "帮助中心");

                if (loginEntity != null && loginEntity.getHelp() != null) {
                    mIntent.putExtra("url_content", loginEntity.getHelp().getUrl());
                    startActivity(mIntent);
                } else
                    new MYAlertDialog(getActivity(), 4, "提示", "地址有误，请稍后再试", "", "确定").show();
                break;

        }
    }

    /**
     * state 10000 marks success: the screen is redrawn and the raw JSON cached. Any other state
     * shows the server's message in a dialog. Exceptions are printed and swallowed, and processing
     * stops at the point of failure.
     */
    @Override
    public void onDataReceived(JSONObject json) {

        try {
            MainLoginEntity entity = new MainLoginEntity();
            entity.parseResponse(json);
            loginEntity = entity;

            if (loginEntity.state == 10000) {
                showHomeData(entity);
                cacheHomeData(entity, json);
            } else {
                new MYAlertDialog(getActivity(), 4, "提示", loginEntity.getMessage(), "", "确定").show();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Responses that carry a birthday gift or an achievement are not cached. The application
     * context is taken on the calling thread, so the background thread never calls getActivity(),
     * which can return null after detach. The JSON is stored under the key "Home".
     */
    private void cacheHomeData(final MainLoginEntity entity, final JSONObject json) {
        if (!entity.hasBirthdayGift() && !entity.hasAchievement()) {
            final Context appContext = getActivity().getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HXCache cache = HXCache.getInstance(appContext);
                    cache.put("Home", json);
                    DebugUtil.logError("Home has been cached");
                }
            }).start();
        }
    }

    /**
     * A failed load also refreshes the network view, which can bring up the no-network panel.
     */
    @Override
    public void hideLoadingForError() {
        super.hideLoadingForError();
        refreshNetworkView();
    }

    @Override
    public void onNetworkChanged() {
        refreshNetworkView();

    }

    /**
     * Skipped when the fragment has no activity. Online, the title image shows. Offline, the title
     * text shows instead, and if yearRates currently reads zero, e.g. "0.00", the rate panels give
     * way to the animated no-network image. Text that does not parse is caught and only skips that
     * panel.
     */
    private void refreshNetworkView() {
        try {
            if (getActivity() != null)
                if (CommonUtil.isNetworkAvailable(getActivity())) {
                    titleImage.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                } else {
                    String yearRatesDouble = yearRates.getText().toString();
                    try {
                        double dy = 0D;
                        double d2 = Double.valueOf(Double.parseDouble(yearRatesDouble));
                        if (dy == d2) {
                            ll_earn_low.setVisibility(View.GONE);
                            rel_data_statistic.setVisibility(View.GONE);
                            tv_high_earn.setVisibility(View.GONE);
                            ll_earn_max.setVisibility(View.GONE);
                            ll_no_wifi.setVisibility(View.VISIBLE);
                            img_no_wifi.setImageResource(R.drawable.no_wifi);
                            //动画
                            AnimationDrawable anim = (AnimationDrawable) img_no_wifi.getDrawable();
                            anim.start();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    titleImage.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideBanner() {
        convenientBanner.b();
        convenientBanner.setVisibility(View.GONE);
    }

    /**
     * position indexes the same advertisement list shown by showAdvertisements. Type 2 maps action
     * codes to in-app targets: 1001 opens the investment list, 1002 clicks MainActivity's
     * rightRadioBtn, 1003 opens the activity centre, and 1004 opens login only when not logged in;
     * other codes do nothing. Type 1 opens a non-empty URL with its title and cookieFlag, and any
     * other type is ignored.
     */
    @Override
    public void onItemClick(int position) {
        if (loginEntity == null)
            return;
        ArrayList<Advertisement> advertisements = loginEntity.getAdvertisements();
        if (advertisements == null || advertisements.size() <= 0)
            return;
        String url = advertisements.get(position).getUrlContent();
        String title = advertisements.get(position).getTitle();
        int jumpType = advertisements.get(position).getType();
        int action = advertisements.get(position).getActionId();
        int cookieFlag = advertisements.get(position).getCookieFlag();
        if (jumpType == 2) {
            switch (action) {
                case 1001:
                    startActivity(new Intent(getActivity(), HomeInvestmenlistNewActivity.class));
                    break;
                case 1002:
                    ((MainActivity) getActivity()).rightRadioBtn.performClick();
                    break;
                case 1003:
                    startActivity(new Intent(getActivity(), ActivityCenterMoreActivity.class));
                    break;
                case 1004:
                    if (!WalrusApplication.application.isLogin()) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(i);
                    }
                    break;
            }
        } else if (jumpType == 1) {
            if (url != null && url.length() > 0) {
                Intent i = new Intent(getActivity(), StaticHelpContentActivity.class);
                i.putExtra("url_name", title);
                i.putExtra("url_content", url);
                i.putExtra("cookieFlag", cookieFlag);
                startActivity(i);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this fragment's entry: the other home may already have registered its own.
        NetBroadcastReceiver.handlers.remove(this);
    }
}
