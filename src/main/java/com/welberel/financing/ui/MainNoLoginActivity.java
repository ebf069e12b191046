/*
 * Runs the app's main screen as a two-page ViewPager: a home page with a looping image banner, an
 * invest button and a help link, and a sign-in/red-packet page. bindViews inflates both pages,
 * finds their widgets and builds the banner, and initData then hands the pages to the outer pager,
 * so bindViews must run first. Taps on account features check for a stored user id and otherwise
 * open LoginActivity. With a user id, they open pages or send requests through requestData with a
 * callback object. A Handler moves the banner every three seconds while the activity is resumed,
 * and onPageSelected wraps it from the padding pages back to the real ones.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.adapter.ViewPagerAdapter;
import com.welberel.financing.b.ApiRequest;
import com.welberel.financing.c.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.SignTodayVo;
import com.welberel.financing.entity.member.SignYesterdayVo;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.AppManager;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.HanYaApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面入口Activity
 * @see BaseMessageActivity
 *
 */
public class MainNoLoginActivity extends BaseMessageActivity implements ViewPager.OnPageChangeListener {

    /**
     * Outer pager over pageViews: index 0 is the home page and index 1 the sign-in/red-packet
     * page, in the order initData adds them.
     */
    ViewPager pager;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    /**
     * Inflated with no parent in bindViews; every sign-page widget below is looked up inside
     * redPacketView, not in the activity layout.
     */
    private View homeView,redPacketView;
    private RadioGroup tabGroup;
    RadioButton leftTab,rightTab,newTab;
    //主界面
    private Button investButton;
    private TextView helpText;
    //签到
    TextView nameText,totalRewardText;
    ImageView avatarImage;
    RelativeLayout signLayout;
    TextView rewardText;
    private LinearLayout moreLayout;
    private ImageView questionImage;
    ImageView signImage;
    TextView inviteText;
    private ImageView signRecordImage;

    private ViewPager bannerPager;
    /**
     * One page per banner URL plus a padding page at each end, so 4 URLs give 6 pages.
     */
    private ArrayList<View> bannerViews;
    private View bannerItemView;
    private View bannerLayout;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    SignYesterdayVo yesterdaySignVo;
    SignTodayVo todaySignVo;

    protected Dialog resultDialog = null;
    protected Dialog tipDialog = null;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Chooses what handlePendingAction requests: "RedPacketInfo" or "loginCommit"; the empty
     * default matches neither and requests nothing.
     */
    String pendingAction = "";
    protected Dialog signDialog = null;

    public String homeUrl ="http://www.company-site.example/";
    /**
     * Only the value 1 lets a tap on the weekly sign area open the share dialog; any other value
     * shows the not-enough-investment tip instead.
     */
    int signStatus = 0;


    /* -----------------------------
     *
     *  页面初始化与事件处理
     * -----------------------------
     */
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each case that needs an account tests for a non-empty stored user id and otherwise
        // starts LoginActivity with the same "fromwhere" extra; the base onClick still runs for
        // every view afterwards.
        switch (v.getId()) {

            case R.id.tv_hongbao_touxiang:
                if(!"".equals(AppFormats.getUserId(this))){
                    // rewardType is set to 1 before each request because requestRedPacket sends
                    // its current value as "type".
                    rewardType = 1;
                    requestRedPacket();
                }else{
                    intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere", "SingActivity");
                    startActivity(intent);
                }
                break;

            case R.id.bt_zy_msjr:
                openPage(InvestListActivity.class);
                break;
            case R.id.tv_hongbao_yiwen:
                AppFormats.showHelpTip(currentActivity, "");
                break;
            case R.id.ll_hongbao_gengduo:
                if(!"".equals(AppFormats.getUserId(this))){
                    openPage(ActiveCenterActivity.class);
                }else{
                    intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere", "SingActivity");
                    startActivity(intent);
                }

                break;
            //帮助
            case R.id.tv_zy_jg:
                intent = new Intent(this, HelpContentActivity.class);
                intent.putExtra("url", "http://apps.finance-portal.example/helpcenter/help9.html");
                startActivity(intent);
                break;
            //签到记录
            case R.id.tv_hongbao_qiandaojilu:
                if(!"".equals(AppFormats.getUserId(this))){
                    openPage(SignRecordActivity.class);
                }else{
                    intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere", "SingActivity");
                    startActivity(intent);
                }
                break;
            case R.id.ll_yizhouqinadao:
                if(!"".equals(AppFormats.getUserId(this))){
                    if(signStatus == 1)
                        showShareDialog();
                    else{
                        signDialog = DialogUtil.createTipDialog(this, "", "在投金额不够，不能进行签到");
                    }
                }
                else{
                    intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere", "SingActivity");
                    startActivity(intent);
                }
                break;
            case R.id.tv_hongbao_jiangli:
                if(!"".equals(AppFormats.getUserId(this))){
                    rewardType = 1;
                    requestRedPacket();
                }else{
                    intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere", "SingActivity");
                    startActivity(intent);
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void bindViews() {


        // Both pages are inflated with a null parent; they are only placed on screen once initData
        // passes them to the pager.
        LayoutInflater inflater = LayoutInflater.from(this);
        homeView = inflater.inflate(R.layout.layout_zhuye, null);
        redPacketView = inflater.inflate(R.layout.activity_qiandao_hongbao, null);

        pager=(ViewPager) findViewById(R.id.viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup_main);
        leftTab = (RadioButton) findViewById(R.id.radio_main_left);
        rightTab = (RadioButton) findViewById(R.id.radio_main_right);
        newTab = (RadioButton) findViewById(R.id.radio_main_right_new);

        investButton = (Button) homeView.findViewById(R.id.bt_zy_msjr);
        helpText = (TextView) homeView.findViewById(R.id.tv_zy_jg);

        // Created empty here and filled in initData, which therefore depends on bindViews having
        // run.
        pageViews = new ArrayList<View>();

        nameText = (TextView) redPacketView.findViewById(R.id.tv_hongbao_ren);
        totalRewardText =  (TextView) redPacketView.findViewById(R.id.tv_hongbao_zongjiangjin);
        avatarImage = (ImageView) redPacketView.findViewById(R.id.tv_hongbao_touxiang);
        signLayout = (RelativeLayout) redPacketView.findViewById(R.id.ll_yizhouqinadao);
        rewardText = (TextView) redPacketView.findViewById(R.id.tv_hongbao_jiangli);
        moreLayout = (LinearLayout) redPacketView.findViewById(R.id.ll_hongbao_gengduo);
        questionImage = (ImageView) redPacketView.findViewById(R.id.tv_hongbao_yiwen);
        signImage = (ImageView) redPacketView.findViewById(R.id.img_yizhouqiandao);
        inviteText = (TextView) redPacketView.findViewById(R.id.tv_hongbao_yq);
        signRecordImage = (ImageView) redPacketView.findViewById(R.id.tv_hongbao_qiandaojilu);

        //图片加载相关配置
        initImageLoader();

        //banner设置
        initBanner();
        // First banner tick after three seconds. The image loader is set up before initBanner
        // because instantiateItem uses imageLoader and imageOptions for every banner page.
        bannerTimer.scheduleNext(3000);
    }

    /**
     * 设置页面显示
     */
    @Override
    protected void setupLayout() {
        this.setContentView(R.layout.activity_main);
    }

    /**
     * 初始化pager
     */
    @Override
    protected void initData() {
        // Adding order fixes page indexes: home at 0, sign page at 1.
        pageViews.add(homeView);
        pageViews.add(redPacketView);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(pagerAdapter);

        //手势解锁检测
        if(HanYaApplication.gestureEnabled&&HanYaApplication.needGestureCheck)
        {
            // The flag is cleared before launching, so the gesture screen opens once until
            // something sets it again; SINGLE_TOP keeps a second copy from stacking on an existing
            // top instance.
            HanYaApplication.needGestureCheck=false;
            Intent intent = new Intent();
            intent.setClass(currentActivity, GestureVerifyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * 给控件绑定监听事件
     */
    @Override
    protected void bindListeners() {
        investButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        rewardText.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        questionImage.setOnClickListener(this);
        helpText.setOnClickListener(this);
        signRecordImage.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    @Override
    protected void handlePendingAction()
    {
        // Any pendingAction other than these two strings triggers no request.
        if(pendingAction.equals("RedPacketInfo"))
        {
            requestSignInfo();

        }
        else if(pendingAction.equals("loginCommit"))
        {
            requestSignIn();
        }
    }

    @Override
    protected void onTitleRightClick() {
        openPage(SetActivity.class);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Removing message 0 stops the banner while paused; onResume schedules a fresh tick.
        bannerTimer.removeMessages(0);
    }

    /**
     * 页面恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        bannerTimer.scheduleNext(3000);
    }

    private void showShareDialog()
    {
        // The share choice is handled by shareClickListener, which receives this activity.
        signDialog = DialogUtil.createShareDialog(currentActivity, shareClickListener, "朋友圈", "", "签到分享即可一周免签", "签到并分享至微信朋友圈，本周即可免签到，天天领红包");
    }


    /**
     * 分享弹窗的点击监听
     */
    View.OnClickListener shareClickListener = new ShareClickListener(this);

    /**
     * Sends the no-login sign-in transaction; the reply is parsed as BackResultEntity and handled
     * by SignInCallback.
     */
    final void requestSignIn()
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "activitySigninApp_signInNoLogin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new SignInCallback(this));
    }

    private int rewardType = 1;
    /**
     * Claims a red packet of the current rewardType; the reply goes to RedPacketCallback.
     */
    private void requestRedPacket()
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "signLingRedPack");
            body.put("type", rewardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new RedPacketCallback(this));
    }

    /**
     * Fetches the sign page's data with transNo "signShouYeInfo"; SignInfoCallback handles the
     * reply.
     */
    final void requestSignInfo()
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "signShouYeInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new SignInfoCallback(this));
    }

    /**
     * Back键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if ((keyCode == event.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit needs two Back presses within 2000 ms: a press at 10000 ms shows the toast and
            // stores 10000, a press at 11500 ms (difference 1500) exits, and one at 12500 ms would
            // show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishes every activity tracked by AppManager, then ends the process.
                AppManager.getInstance().finishAllActivities(currentActivity);
                System.exit(0);
            }
            // Back is consumed in both branches; other keys go to the base handler.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /* -----------------------------
     *  初始化ImageLoader
     * -----------------------------
     */
    private void initImageLoader() {
        //初始化图片加载器实例
        imageLoader = ImageLoader.getInstance();
        // One drawable serves as both stub and failure image, so a banner shows it while loading
        // and if loading fails; EXACTLY_STRETCHED scales each image to the view's size.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.banner2)
                .showImageOnFail(R.drawable.banner2)
                .cacheInMemory() // 多级缓存策略
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();//自适应拉伸图片
    }

    /* -----------------------------
     *  初始化banner  ---------------广告处理
     * -----------------------------
     */
    public void buildBannerUrls()
    {
        // The timestamp query parameter makes each URL differ from one built at a different
        // second.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        String date=simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // Appends without clearing bannerUrls; initBanner sizes the banner pages from this list
        // right after the call.
        bannerUrls.add("http://apps.finance-portal.example/img/banner1.jpg"+"?newDate="+date);
        bannerUrls.add("http://apps.finance-portal.example/img/banner2.jpg"+"?newDate="+date);
        bannerUrls.add("http://apps.finance-portal.example/img/banner3.jpg"+"?newDate="+date);
        bannerUrls.add("http://apps.finance-portal.example/img/banner4.jpg"+"?newDate="+date);
    }
    private void initBanner()
    {
        bannerLayout = homeView.findViewById(R.id.layout_viewpager);
        bannerPager = (ViewPager) bannerLayout.findViewById(R.id.viewPager);

        //动态修改banner的长宽
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Banner height is screen width divided by 1.88, truncated: a 1080-pixel-wide screen gives
        // (int)574.47 = 574 pixels.
        LinearLayout.LayoutParams bannerLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(screenWidth/1.88));
        bannerPager.setLayoutParams(bannerLayoutParam);
        bannerViews = new ArrayList<View>();

        LayoutInflater inflater = LayoutInflater.from(this);

        buildBannerUrls();

        // 首尾各多一页，用于循环滚动
        int bannerCount = bannerUrls.size();
        // Two extra pages go at the ends for wrap-around: page 0 mirrors the last image and the
        // last page mirrors the first.
        for (int i = 0; i < bannerCount+2; i++) {
            bannerItemView = inflater.inflate(R.layout.view1, null);
            bannerViews.add(bannerItemView);
        }

        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        // Page 1 is the first real banner, so a swipe back from it lands on padding page 0 and
        // wraps.
        bannerPager.setCurrentItem(1);
        // This activity is also the outer pager's listener, so onPageSelected runs on page changes
        // of either pager.
        bannerPager.setOnPageChangeListener(this);
    }

    /**
     * Banner page the timer shows next; real banners occupy pages 1 to bannerUrls.size().
     */
    private int bannerPosition = 1;
    private List<String> bannerUrls =new ArrayList<String>();
    @Override
    public void onPageSelected(int position) {
        // With 4 URLs (pages 0 to 5): position 0 maps to 4, position 5 maps to 1, and positions 1
        // to 4 map to themselves.
        int pos = position;
        if(position==0)
            pos = bannerUrls.size();
        else if(position==bannerUrls.size()+1)
            pos = 1;
        else
            pos = position;

        if (position != pos) {
            bannerPosition = pos;
        } else {
            bannerPosition = position;
        }
        // Passing false jumps without animation, so moving from a padding page to the real page
        // with the same image is not seen.
        bannerPager.setCurrentItem(bannerPosition, false);
    }

    BannerTimerHandler bannerTimer = new BannerTimerHandler();
    class BannerTimerHandler extends Handler{
        //timer 定时器
        @Override
        public void handleMessage(Message msg) {
            // Shows bannerPosition, queues the next tick, then advances; once bannerPosition
            // reaches the page count it restarts at 1.
            bannerPager.setCurrentItem(bannerPosition);
            bannerTimer.scheduleNext(3000);
            if ( bannerPosition >=  bannerViews.size()) {
                bannerPosition = 1;
            }else{
                bannerPosition++;
            }
        }
        public void scheduleNext(long delayMillis){
            // Removing message 0 first leaves a single tick pending, however often bindViews,
            // onResume and the handler itself call this.
            this.removeMessages(0);
            this.sendMessageDelayed(this.obtainMessage(0), delayMillis);
        }
    }

    class BannerPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key: instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(bannerViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(bannerViews.get(position));
            if (bannerViews.get(position) != null) {
                if(position == 0){
                    // With 4 URLs, page 0 loads URL index 3, pages 1 to 4 load indexes 0 to 3, and
                    // page 5 loads index 0.
                    imageLoader.displayImage(bannerUrls.get(bannerUrls.size()-1), (ImageView) bannerViews.get(position), imageOptions);
                }else if(position == bannerViews.size()-1){
                    imageLoader.displayImage(bannerUrls.get(0), (ImageView) bannerViews.get(position), imageOptions);
                }else{
                    imageLoader.displayImage(bannerUrls.get(position-1), (ImageView) bannerViews.get(position), imageOptions);
                }

                // A new BannerClickListener is attached each time the page is instantiated.
                bannerViews.get(position).setOnClickListener(new BannerClickListener(this));

            }

            return bannerViews.get(position);
        }
    }
}
