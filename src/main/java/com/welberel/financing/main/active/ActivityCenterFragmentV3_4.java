/*
 * Runs the activity-center screen: a rotating banner, six login-guarded shortcut tiles and two
 * rows of activity items, all filled from an `ActiveCenterEntity`. `onCreateView` binds views,
 * installs click listeners and a placeholder banner, creates the interactor and loads the cached
 * response. `onResume` and `onHiddenChanged` request a fresh copy from the server while the
 * fragment is visible. `onActiveCenter` receives each response; on state 10000 it renders it and
 * may cache it. The parsed entity stays in `activeCenterEntity` for the gift-money notice, and
 * `bannerEntities` maps banner taps back to their data.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.ActiveCenterEntity;
import com.welberel.financing.global.domain.Banner;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.volunteer.VolunteerActivity;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.main.active.awardshare.AwardShareActivity;
import com.welberel.financing.main.active.luckydraw.LuckyDrawActivity;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.view.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class ActivityCenterFragmentV3_4 extends AppFragment implements View.OnClickListener, OnItemClickListener, ActivityCenterView {

    /**
     * Set in `onAttach`, so it is available from `onCreateView` onward.
     */
    AppActivity activity;
    Resources resources;
    ActivityCenterInteractor interactor;
    FragmentManager fragmentManager;
    /**
     * Same order as the banner pages built in `loadBannerImages`, so a page position indexes
     * straight into this list; null until a non-empty banner list arrives.
     */
    List<Banner> bannerEntities;
    /**
     * Replaced on every `onActiveCenter` call; while it is still null, `buildGiftMoneyNotice`
     * falls back to its built-in defaults.
     */
    ActiveCenterEntity activeCenterEntity;

    @InjectView(R.id.banner)
    public ConvenientBanner banner;
    @InjectView(R.id.ll_pick_ticket)
    LinearLayout pickTicket;
    @InjectView(R.id.ll_giftmoney_ranklist)
    LinearLayout llGiftMoneyRankList;
    @InjectView(R.id.ll_rate_increase_card)
    LinearLayout llRateIncreaseCard;
    @InjectView(R.id.ll_award_share)
    LinearLayout ll_award_share;
    @InjectView(R.id.ll_volunteer)
    LinearLayout ll_volunteer;
    @InjectView(R.id.ll_achieve)
    LinearLayout ll_achieve;
    @InjectView(R.id.ll_common_activiy)
    LinearLayout ll_common_activiy;
    @InjectView(R.id.ll_special_activiy)
    LinearLayout ll_special_activiy;
    @InjectView(R.id.iv_giftmoney_prompt)
    ImageView ivGiftmoney;
    @InjectView(R.id.iv_ticketmoney_prompt)
    ImageView ivTicketMoney;
    @InjectView(R.id.iv_card_prompt)
    ImageView ivCard;

    //banner跳转类型
    public final int typeInvestList = 1001;//投资列表
    public final int typeMoreUnused = 1002;
    public final int typeCenterMore = 1003;//更多活动
    public final int typeLogin = 1004;//登录页
    /**
     * `typeUrl` and `typeAction` are compared with a banner's skip type, the 1001–1004 values with
     * its action code, both in `onItemClick`.
     */
    public final int typeUrl = 1;
    public final int typeAction = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the framework attaches the returned view to `container`
        // itself.
        View view = inflater.inflate(R.layout.fragment_game_v3_4, container, false);
        // Relies on `onAttach` having run first, which the fragment lifecycle guarantees before
        // `onCreateView`.
        resources = activity.getResources();
        // Must come before `initClickListeners`, which dereferences the injected fields and would
        // otherwise hit null.
        ButterKnife.inject(this, view);

        initClickListeners();
        fragmentManager = getFragmentManager();
        // The fragment serves as both the host and the `ActivityCenterView` callback target.
        interactor = new ActivityCenterInteractor(this, this);
        // Reads the cached "ActiveCenter" response; the server request is made from onResume and
        // onHiddenChanged().
        loadActiveCenter();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AppActivity) activity;
    }

    /**
     * Registers only the six shortcut tiles; the two item rows filled by `fillActivityItems` get
     * no listener here.
     */
    void initClickListeners() {
        pickTicket.setOnClickListener(this);
        llGiftMoneyRankList.setOnClickListener(this);
        llRateIncreaseCard.setOnClickListener(this);
        ll_volunteer.setOnClickListener(this);
        ll_award_share.setOnClickListener(this);
        ll_achieve.setOnClickListener(this);
        initPlaceholderBanner();
    }

    /**
     * Gives the banner two pages before any data arrives. No item click listener is attached, so
     * `onItemClick`, which indexes `bannerEntities`, cannot be reached from these pages.
     */
    public void initPlaceholderBanner() {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            imageUrls.add("");
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolderView();
            }

            public NetworkImageHolderView newHolderView() {
                return new NetworkImageHolderView();
            }
        }, imageUrls);
    }

    /**
     * Builds one cover URL per banner in list order, so page i shows `bannerEntities.get(i)`. It
     * is called only after `bannerEntities` has been set to a non-empty list.
     */
    private void loadBannerImages() {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < bannerEntities.size(); i++) {
            imageUrls.add(bannerEntities.get(i).getCover());
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolderView();
            }

            public NetworkImageHolderView newHolderView() {
                return new NetworkImageHolderView();
            }
        }, imageUrls).setOnItemClickListener(this);
    }

    /**
     * Sends a freshly built, empty entity as the request body; `manual` becomes the interactor's
     * `showProgressDialog` flag, and both lifecycle callers pass false.
     */
    public void requestActiveCenter(boolean manual) {
        interactor.requestActiveCenterIndex(new ActiveCenterEntity(), manual);
    }

    public void loadActiveCenter() {
        interactor.requestActiveCenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // `onResume` also fires while the fragment is hidden behind another one, so a hidden
        // fragment skips the request and `onHiddenChanged` issues it once it is shown.
        if (!isHidden()) {
            requestActiveCenter(false);
        }
        // Auto-turning restarts on every resume, hidden or not, at one page per 5000 ms.
        banner.startTurning(5000L);
    }

    @Override
    public void onHiddenChanged(boolean value) {
        super.onHiddenChanged(value);
        // A value of false means the fragment has just become visible.
        if (!value) {
            requestActiveCenter(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The login check comes before the switch, so a logged-out user's tap on any tile opens
        // `LoginActivity` instead, with `isSelectActivityCenter` set to true.
        if (!isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isSelectActivityCenter", true);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_pick_ticket:
                UmengUtils.recordEvent(activity, "066");
                intent.setClass(activity, LuckyDrawActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_giftmoney_ranklist:
                Intent rankinglist = new Intent(activity, ActivityGiftMoneyRankingList.class);
                // The notice text uses the most recent response, or the defaults if none has been
                // parsed yet.
                rankinglist.putExtra("noticeContent", buildGiftMoneyNotice());
                startActivity(rankinglist);
                break;
            case R.id.ll_award_share:
                activity.toActivity(AwardShareActivity.class, false);
                break;
            case R.id.ll_volunteer:
                activity.toActivity(VolunteerActivity.class, false);
                break;
            case R.id.ll_achieve:
                activity.toActivity(AchieveActivity.class, false);
                break;
            case R.id.ll_rate_increase_card:
                intent.setClass(activity, ActivityCenterMoreActivity.class);
                intent.putExtra("flag", false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds four numbered rules joined by \r\n, with only rule 3 fixed. Example with no entity
     * yet: the defaults give 1 send per day, up to 3 claimers per envelope, and conversion at 3000
     * yuan for a 1-day period. Once an entity exists, all four values come from it, with
     * `vedio_view_hour` taking `getDayNum()` for rule 4's day count.
     */
    private String buildGiftMoneyNotice() {
        String vedio_view_hour = "1", redenvelope_participate_each_hour = "1", redenvelope_participate_freed_num = "3", redenvelope_limit = "3000";
        if (activeCenterEntity != null) {
            vedio_view_hour = activeCenterEntity.getDayNum();
            redenvelope_limit = activeCenterEntity.getRedenvelopeUseLimit();
            redenvelope_participate_each_hour = activeCenterEntity.getSendNum();
            redenvelope_participate_freed_num = activeCenterEntity.getSplitNum();
        }
        String info1 = "1、您每天都有" + redenvelope_participate_each_hour + "次发红包的机会，红包金额随机，仅限当日领取；\r\n";
        String info2 = "2、每个红包最多可由" + redenvelope_participate_freed_num + "人领取，您也可以领取自己发放的红包；\r\n";
        String info4 = "4、当您抢到的红包总金额≥" + redenvelope_limit + "元时，点击“使用”即可将红包转化为体验金开始计息，体验期" + vedio_view_hour + "天。";
        return info1 + info2 + "3、在排行榜中，可以查看您与好友在红包大战中每周的成绩排名；点击“查找红包”发现更多惊喜；\r\n" + info4;
    }

    public boolean isLoggedIn() {
        return Preference.getInstance().isLoggedIn();
    }

    // Fills at most the first three child items of the layout with title and icon
    private void fillActivityItems(TreeMap<Integer, String[]> activities, LinearLayout activityLayout) {
        // A null or empty map returns early, so the row keeps whatever it showed before.
        if (activities == null || activities.size() == 0) {
            return;
        }
        // `TreeMap` keys come out in ascending order, so the smallest key fills the first child.
        Object[] keys = activities.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            // Only indices 0 to 2 are written. Example: keys {9, 2, 7, 5} are sorted to 2, 5, 7,
            // 9; children 0 to 2 get 2, 5 and 7, and key 9 is dropped.
            if (i <= 2) {
                LinearLayout activity_item = (LinearLayout) activityLayout.getChildAt(i);
                String[] item = activities.get((Integer) keys[i]);
                // Each child must be a `LinearLayout` with the icon at index 0 and the title at
                // index 1. The item array holds the title at [0] and the icon URL at [1].
                TextView textView = (TextView) activity_item.getChildAt(1);
                ImageView imageView = (ImageView) activity_item.getChildAt(0);
                textView.setText(item[0]);
                // An empty or null URL leaves the existing icon in place; otherwise Glide shows
                // the placeholder while loading, bound to this fragment's lifecycle.
                if (!TextUtils.isEmpty(item[1])) {
                    Glide.with(this).load(item[1]).placeholder(R.drawable.activity_center_giftmoney_logo).into(imageView);
                }
            }
        }
    }

    private void showActiveCenter(ActiveCenterEntity activeCenterEntity) {
        // Only a non-empty list replaces `bannerEntities` and rebuilds the pages, so an empty list
        // keeps the current banners and their click mapping in step.
        List<Banner> newBanners = activeCenterEntity.getBannerList();
        if (newBanners != null && newBanners.size() > 0) {
            bannerEntities = newBanners;
            loadBannerImages();
        }
        // The birthday and achievement dialogs appear only when the host is a `MainActivity`; any
        // other host skips them.
        if (activeCenterEntity.isBirthFrame() && activity instanceof MainActivity) {
            ((MainActivity) activity).showBirthdayGift(activeCenterEntity.getId());
        }
        if (activeCenterEntity.isTaskFinish() && activity instanceof MainActivity) {
            ((MainActivity) activity).showAchieveDialog(activeCenterEntity.getTask());
        }
        fillActivityItems(activeCenterEntity.getDailyList(), ll_common_activiy);
        fillActivityItems(activeCenterEntity.getSpecialRewards(), ll_special_activiy);
    }

    @Override
    public void onActiveCenter(JSONObject response) {
        // The field is replaced before parsing, so the notice builder sees this entity even if
        // parsing throws partway.
        activeCenterEntity = new ActiveCenterEntity();
        try {
            activeCenterEntity.parseResponse(response);
            // The interactor has already dropped responses with a state above 10000, so the else
            // branch shows the server message for any other non-10000 state.
            if (activeCenterEntity.state == 10000) {
                showActiveCenter(activeCenterEntity);
                cacheActiveCenter(activeCenterEntity, response);
            } else {
                new MYAlertDialog(activity, 4, "提示", activeCenterEntity.getMessage(), "", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cacheActiveCenter(ActiveCenterEntity activeCenterEntity, JSONObject response) {
        // Responses that carry the birthday frame or a finished task are not cached, so the cache
        // never stores one with those flags set.
        if (!activeCenterEntity.isBirthFrame() && !activeCenterEntity.isTaskFinish()) {
            // The application context is captured on the calling thread before the worker starts,
            // so the write does not depend on the fragment still being attached.
            final Context appContext = getActivity().getApplicationContext();
            // Writes the cache off the main thread, and the result is not awaited.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HXCache.getInstance(appContext).put("ActiveCenter", response);
                    DebugUtil.logError("ActiveCenter has been cached");
                }
            }).start();
        }
    }

    @Override
    public void onSignin(JSONObject response) {
        // Uses a local entity and leaves the shared field untouched. A successful parse has no
        // visible effect; a dialog appears only when parsing throws.
        ActiveCenterEntity activeCenterEntity = new ActiveCenterEntity();
        try {
            activeCenterEntity.parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            new MYAlertDialog(activity, 4, "提示", activeCenterEntity.getMessage(), "确定", "确定").show();
        }
    }

    @Override
    public void onWeekSignin(JSONObject response) {
    }

    @Override
    public void onWeekSigninCallBack(JSONObject response) {
    }

    @Override
    public void hideLoading(boolean animation) {
        super.hideLoading(animation);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.b();
    }

    @Override
    public void onItemClick(int position) {
        // `position` is a page index from `loadBannerImages`, which matches the index into
        // `bannerEntities`.
        String content = bannerEntities.get(position).getUrl();
        String name = bannerEntities.get(position).getTitle();
        int type = bannerEntities.get(position).getSkipType();
        int skip = bannerEntities.get(position).getAction();
        int isCookie = bannerEntities.get(position).getCookieFlag();

        // Skip type 2 dispatches on the action code, skip type 1 opens a URL page, and any other
        // type does nothing. Example: type 2 with action 1003 opens `ActivityCenterMoreActivity`.
        if (type == typeAction) {
            switch (skip) {
                case typeInvestList:
                    startActivity(new Intent(activity, HomeInvestmenlistNewActivity.class));
                    break;
                case typeCenterMore:
                    startActivity(new Intent(activity, ActivityCenterMoreActivity.class));
                    break;
                case typeLogin:
                    //到登录页
                    if (!WalrusApplication.application.isLogin()) {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                    break;
                default:
                    break;
            }
        } else if (type == typeUrl) {
            // A null or empty URL makes the tap a no-op. Otherwise the title, URL and cookie flag
            // are passed to the help-content page.
            if (content != null && content.length() > 0) {
                Intent intent = new Intent(getActivity(), StaticHelpContentActivity.class);
                intent.putExtra("url_name", name);
                intent.putExtra("url_content", content);
                intent.putExtra("cookieFlag", isCookie);
                startActivity(intent);
            }
        }
    }
}
