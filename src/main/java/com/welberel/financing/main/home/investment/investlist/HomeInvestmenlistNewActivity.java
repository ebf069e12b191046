/*
 * Shows a horizontally tabbed list of investment products with a banner, a detail panel for the
 * selected product, and rows and buttons leading to purchase, reminders and info pages. onCreate
 * binds the views and sets up the title, scroll container and listeners. onResume asks
 * HomelnvestmenlistNewInteractor for the list, and each answer comes back through
 * setSuccessResponse under a tag. The list answer picks selectedProduct, fills the panel through
 * updateProductView and rebuilds the tab strip. Tab taps and horizontal swipes go through
 * selectProduct, which animates the indicator and the two alternating panels and locks further
 * switching for one second via messageHandler.
 */
package com.welberel.financing.main.home.investment.investlist;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.Banner;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.global.domain.InvestmenlistInfoNew;
import com.welberel.financing.global.domain.SubscribeInvestmenInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.credrights.CredRightsActivity;
import com.welberel.financing.main.home.investment.earncalculate.EarningCalculateActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailCurrentActivity;
import com.welberel.financing.main.home.investment.investrecorder.InvestRecordActivity;
import com.welberel.financing.main.home.investment.ranklist.RankActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.MyScrollView;
import com.welberel.financing.view.NetworkImageHolderView;
import com.welberel.financing.view.RoundProgressBar;
import com.welberel.financing.view.ScrollViewContainer;
import com.welberel.financing.view.VerticalSwipeRefreshLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The activity is its own click, touch, banner-item and response listener. onClick, onTouch,
 * onItemClick and setSuccessResponse each dispatch on a view id, touch action, banner position or
 * response tag.
 */
public class HomeInvestmenlistNewActivity extends AppActivity implements View.OnClickListener, View.OnTouchListener, OnItemClickListener, BaseSuccessResponseView {
    @InjectView(R.id.hsv_horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @InjectView(R.id.ll_investment_list)
    LinearLayout mLinearLayout;
    @InjectView(R.id.rl_investment_list_top)
    RelativeLayout mRelativeLayout;

    @InjectView(R.id.v_investment_line)
    View line;

    @InjectView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @InjectView(R.id.tv_adapter_investment_is_sale_title_one)
    TextView tv_title_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_title_two)
    TextView tv_title_two;
    @InjectView(R.id.tv_adapter_investment_is_sale_time_one)
    TextView tv_time_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_time_two)
    TextView tv_time_two;
    @InjectView(R.id.tv_adapter_investment_is_sale_total_amount_one)
    TextView tv_total_amount_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_rate_one)
    TextView tv_rate_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_number_one)
    TextView tv_number_one;
    /**
     * rl_progressbar_one and rl_progressbar_two are the two panels that trade places when the
     * product changes. progressViews keeps them in that order for the slide animations.
     */
    @InjectView(R.id.rl_adapter_investment_is_sale_progress_one)
    RelativeLayout rl_progressbar_one;
    @InjectView(R.id.rl_adapter_investment_is_sale_progress_two)
    RelativeLayout rl_progressbar_two;
    @InjectView(R.id.rpb_adapter_investment_is_sale_progress_one)
    RoundProgressBar rpb_progress_one;
    @InjectView(R.id.rpb_adapter_investment_is_sale_progress_two)
    RoundProgressBar rpb_progress_two;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_num_one)
    TextView tv_progress_num_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_num_two)
    TextView tv_progress_num_two;
    /**
     * Despite its ll prefix this container is a RelativeLayout. Its measured width sets how far
     * the panels slide, and it receives touch events for swipe detection.
     */
    @InjectView(R.id.ll_adapter_investment_is_sale_progress_group)
    RelativeLayout ll_progress_group;
    @InjectView(R.id.is_sale_layout_new)
    LinearLayout is_sale_layout_new;

    @InjectView(R.id.tv_adapter_investment_is_sale_yuan_one)
    TextView tv_yuan_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_yuan_two)
    TextView tv_yuan_two;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_add_rate_one)
    TextView tv_add_rate_one;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_add_rate_two)
    TextView tv_add_rate_two;

    /**
     * This is the main action button. updateProductView sets its text, background and enabled
     * state, and canBuy decides what a tap on it does.
     */
    @InjectView(R.id.bt_investment_list_submit)
    TextView tv_ljtz;
    @InjectView(R.id.tv_investment_list_instructions)
    TextView tv_instructions;
    @InjectView(R.id.tv_adapter_investment_is_sale_exInstruction)
    TextView tv_exInstruction;

    @InjectView(R.id.scroll_investment_list)
    MyScrollView scrollView;
    /**
     * Two-position container: position 0 is the product page and position 1 is the lower detail
     * page. Its atTop flag gates pull-to-refresh and decides which instruction text is shown.
     */
    @InjectView(R.id.rl_investment_svc)
    ScrollViewContainer rl_svc;

    @InjectView(R.id.tv_investment_load_more)
    ImageView tv_load_more;

    @InjectView(R.id.srl_investment_list)
    VerticalSwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * These margin views are shown in place of the tab strip only when the list holds a single
     * product.
     */
    @InjectView(R.id.tv_investment_margin_one)
    TextView tv_margin_one;
    @InjectView(R.id.tv_investment_margin_two)
    TextView tv_margin_two;

    @InjectView(R.id.tv_adapter_investment_is_sale_total_amount_title)
    TextView tv_total_amount_title;

    @InjectView(R.id.rl_investment_list_security)
    RelativeLayout rl_security;
    @InjectView(R.id.rl_investment_list_risk)
    RelativeLayout rl_risk;
    @InjectView(R.id.rl_investment_list_details)
    RelativeLayout rl_detiails;
    @InjectView(R.id.rl_investment_list_description)
    RelativeLayout rl_description;
    @InjectView(R.id.rl_investment_list_record)
    RelativeLayout rl_record;
    @InjectView(R.id.rl_investment_list_historical)
    RelativeLayout rl_historical;
    @InjectView(R.id.rl_investment_list_cred_rights)
    RelativeLayout rl_rights;

    @InjectView(R.id.tv_investment_list_security)
    TextView tv_security;
    @InjectView(R.id.tv_investment_list_cred_rights)
    TextView tv_rights;
    @InjectView(R.id.tv_investment_list_risk)
    TextView tv_risk;
    @InjectView(R.id.tv_investment_list_details)
    TextView tv_detiails;
    @InjectView(R.id.tv_investment_list_description)
    TextView tv_description;
    @InjectView(R.id.tv_investment_list_record)
    TextView tv_record;
    @InjectView(R.id.tv_investment_list_historical)
    TextView tv_historical;

    @InjectView(R.id.iv_investment_list_chart)
    ImageView iv_chart;

    @InjectView(R.id.ll_investment_list_top)
    LinearLayout ll_top;

    /**
     * Id of the first row returned by the calendar provider. liyy reads it, and
     * addCalendarReminder writes it into each reminder event.
     */
    private String calendarId;

    private CommonTitleLayout titleLayout;

    /**
     * Width in pixels of one tab. The indicator offset and the strip's scroll positions are
     * multiples of it.
     */
    private int tabItemWidth;
    /**
     * Index of the selected tab. It is kept across reloads so that each list answer reselects the
     * same product.
     */
    private int currentIndex = 0;
    /**
     * Copy of the selected index. It is passed to the big progress rings and picks one of five
     * dotted backgrounds.
     */
    private int progressIndex = 0;
    /**
     * True when a tap on the action button should open the purchase screen, false when it should
     * book a reminder instead. Branches that disable the button leave its value unchanged.
     */
    private boolean canBuy = true;
    /**
     * Number of slide animations so far. Its parity tells which of the two panels is in view, and
     * so which set of widgets updateProductView fills.
     */
    private int slideCount = 0;
    /**
     * selectProduct clears this and messageHandler sets it again one second later, so a new switch
     * cannot start while the one-second slide is running.
     */
    private boolean canSwitch = true;
    /**
     * True while the instruction line shows the yield summary (top page), false while it shows the
     * risk notice (lower page). The scroll callback toggles it.
     */
    private boolean isInstructionsShown = true;

    private float progressWidth;
    /**
     * Holds the two panels in fixed order: index 0 is rl_progressbar_one and index 1 is
     * rl_progressbar_two.
     */
    private List<RelativeLayout> progressViews;
    /**
     * HTML summary built by updateProductView and shown again when the container scrolls back to
     * the top. It is null until the first product has been shown.
     */
    private StringBuilder instructionsHtml;

    /**
     * Marking of the product to preselect, taken from the launching intent. It is overwritten
     * after its first match.
     */
    private String productId = "";
    /**
     * Set while the banner and indicator still need setting up. initBanner clears it, and a
     * pull-to-refresh sets it again.
     */
    private boolean needBannerInit = true;

    private Intent navIntent;
    private InvestmenlistInfoNew investListInfo;
    private FreedList selectedProduct;
    /**
     * The last big-ring animation thread. setNumberAnimBig checks it so that only one such thread
     * runs at a time.
     */
    private Thread progressAnimThread;
    private HomelnvestmenlistNewInteractor interactor;
    private LinearLayoutManager layoutManager;
    private List<Banner> banners;
    /**
     * Screen size in pixels; the width is used to size the banner.
     */
    private double screenWidth;
    private double screenHeight;
    private int screenWidthPixels;

    /**
     * Banner skip types read in onItemClick. Type 1 opens the banner's URL in a content page; type
     * 2 jumps to a screen chosen by the ACTION codes below.
     */
    public static final int TYPE_1_URL = 1;          //跳转页面：URL
    public static final int TYPE_2_APPPAGE_JUMP_ = 2;              //跳转页面：APP

    /**
     * Banner action codes for skip type 2. Codes 1002 and 1004 are also written to
     * MainActivity.bannerTag before this screen finishes.
     */
    public static final int ACTION_l_LIST = 1001;
    public static final int ACTION_2_MAIN_ACTIV_CENTER = 1002;
    public static final int ACTION_3_ACTIV_MORE = 1003;
    public static final int ACTION_4_MAIN_ACCOUNT = 1004;

    /**
     * onTouch sets this to 0 once a horizontal drag passes 50 px, and back to -1 when the finger
     * lifts.
     */
    public static int scrollFlag = -1;



    /**
     * Order matters here. The layout must be set and the views injected before initTitleBar, which
     * uses the injected fields, and setListeners needs the titleLayout that initTitleBar assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmen_list_new);
        ButterKnife.inject(this);
        // initTitleBar reads screenWidth to size the banner, so these values must be set before it
        // runs.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        initTitleBar();
        setListeners();
    }



    /**
     * Sets up the title bar and most of the screen's state: banner height, scroll callback,
     * refresh widget, panel list, interactor and initial panel positions.
     */
    private void initTitleBar() {
        titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        // The title's left icon, right icon and second right icon all route to this activity's
        // onClick, which switches on their view ids.
        setupTitleWithRight((CommonTitleLayout) findViewById(R.id.common_title), "投资列表", R.drawable.bg_ranklist, false, this);
        titleLayout.setRightImgTwo(R.drawable.bg_calculate, this);
        titleLayout.setLeftImg(R.drawable.img_back_black);
        titleLayout.setMiddleTextColor(R.color.text_color_585858);
        titleLayout.setLineVisiable(false);
        // The banner keeps a 375:140 ratio. The cast binds to screenWidth alone, so on a 1080 px
        // screen the height is 1080 × 140 / 375 = 403 after integer division.
        convenientBanner.setMinimumHeight((int) screenWidth * 140 / 375);
        initScrollCallback();
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        // Pull distance needed before a refresh fires.
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also makes the next list answer rebuild the banner and
                // re-place the indicator.
                needBannerInit = true;
                getInvestListMethod(maxRetries, false);
            }
        });
        scrollView.requestDisallowInterceptTouchEvent(false);
        // If the extra is absent, productId is null, no marking matches it, and the first tab
        // stays selected.
        productId = getIntent().getStringExtra("productID");
        // The order added here is the order the slide animations use.
        progressViews = new ArrayList<RelativeLayout>();
        progressViews.add(rl_progressbar_one);
        progressViews.add(rl_progressbar_two);
        // The interactor performs the list, detail and subscribe requests and reports back through
        // this activity as its BaseSuccessResponseView.
        interactor = new HomelnvestmenlistNewInteractor(HomeInvestmenlistNewActivity.this, this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidthPixels = metrics.widthPixels;
        // This plain colour is replaced by the dot drawable once buildProductTabs places the
        // indicator.
        line.setBackgroundResource(R.color.blue_26BCEF);
        // Must come after the panel list is built. It moves panel 0 off screen and hides the
        // second title and time, so only the other set shows at start.
        initStartState();
    }

    /**
     * Wires the action button, both panels, the info rows and the back arrow to onClick. The
     * panels and their container also go to onTouch for swipe detection.
     */
    private void setListeners() {
        tv_ljtz.setOnClickListener(this);
        rl_progressbar_one.setOnClickListener(this);
        rl_progressbar_two.setOnClickListener(this);
        ll_progress_group.setOnTouchListener(this);
        rl_progressbar_one.setOnTouchListener(this);
        rl_progressbar_two.setOnTouchListener(this);
        rl_historical.setOnClickListener(this);
        rl_risk.setOnClickListener(this);
        rl_rights.setOnClickListener(this);
        rl_description.setOnClickListener(this);
        rl_detiails.setOnClickListener(this);
        rl_security.setOnClickListener(this);
        rl_record.setOnClickListener(this);
        titleLayout.setLeftClickListener(this);
    }

    /**
     * When the user is logged in, opens MainActivity before closing so the user lands there. In
     * every case it then plays the slide-out transition and finishes.
     */
    @Override
    public void onBackKeyDown() {
        if (Preference.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        finish();
    }

    /**
     * Listens to the two-page container. Reaching the lower page swaps the instruction line for
     * the risk notice and shows the product name in the title; coming back restores both. The
     * isInstructionsShown checks make each swap happen once per change of page.
     */
    private void initScrollCallback() {
        layoutManager = new LinearLayoutManager(this);
        rl_svc.setCallBackActivity(new ScrollViewContainer.CallBackActivity() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 1 && isInstructionsShown) {
                    tv_load_more.setImageResource(R.drawable.ic_look_more_down);
                    tv_instructions.setText("任何投资均存在风险，请谨慎选择");
                    if (null != selectedProduct) {
                        titleLayout.setTitle(selectedProduct.getMmtName());
                    }
                    isInstructionsShown = false;
                    rl_svc.atBottom = false;
                } else if (position == 0 && !isInstructionsShown) {
                    tv_load_more.setImageResource(R.drawable.ic_look_more_up);
                    if (instructionsHtml != null) {
                        tv_instructions.setText(Html.fromHtml(instructionsHtml.toString()));
                    } else {
                        tv_instructions.setText("");
                    }
                    titleLayout.setTitle("投资列表");
                    isInstructionsShown = true;
                }

                // Pull-to-refresh is enabled only on the top page and only while that page is
                // scrolled to its top. Any other position disables it.
                if (position == 0 && rl_svc.atTop) {
                    mSwipeRefreshWidget.setEnabled(true);
                } else {
                    mSwipeRefreshWidget.setEnabled(false);
                }

            }
        });
    }

    /**
     * Fills the panel and the info rows from selectedProduct, which must be non-null. Products
     * with investLimit 0 get the flexible layout; others get the term layout, with a button state
     * chosen by sale state, dates and progress. Which panel widgets are filled depends on the
     * parity of slideCount, and the instruction HTML is rebuilt last. Numeric strings go through
     * Double.parseDouble, so a non-numeric progress or rate throws.
     */
    private void updateProductView() {
        // investLimit 0 marks the flexible kind. The rate slot shows a label instead of a number,
        // the detail, history and rights rows are hidden, and the risk row is shown.
        if (selectedProduct.getInvestLimit() == 0) {
            tv_rate_one.setText("灵活转让");
            tv_rate_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv_rate_one.setTextColor(getResources().getColor(R.color.white));
            tv_rate_one.setBackgroundResource(R.drawable.bt_gdhb_lq_hq);
            rl_detiails.setVisibility(View.GONE);
            rl_historical.setVisibility(View.GONE);
            rl_rights.setVisibility(View.GONE);
            rl_risk.setVisibility(View.VISIBLE);
            tv_total_amount_title.setText("起投额(元)");
            // The start amount is truncated, not rounded: a start money of 100.9 shows as 100.
            tv_total_amount_one.setText("" + Double.valueOf(Double.valueOf(selectedProduct.getStartMoney())).intValue());
            tv_record.setText("今天已有" + selectedProduct.getPersionNum() + "人投资");
            // A non-empty accounting description replaces the button text and disables the button.
            if (TextUtils.isEmpty(selectedProduct.getDataAccountingDesc())) {
                tv_ljtz.setBackgroundResource(R.drawable.bg_pressed_show);
                tv_ljtz.setText("立即投资");
                tv_ljtz.setEnabled(true);
            } else {
                tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                tv_ljtz.setText(selectedProduct.getDataAccountingDesc());
                tv_ljtz.setEnabled(false);
            }

            // Flexible products always set canBuy, so an enabled button leads straight to
            // purchase.
            canBuy = true;

            // Falls back to a local chart image if the product picture fails to load. The fallback
            // image differs between flexible and term products.
            Glide.with(context).load(selectedProduct.getProcessPicture()).error(R.drawable.ic_invest_list_detail_top).into(iv_chart);
        } else {
            Glide.with(context).load(selectedProduct.getProcessPicture()).error(R.drawable.ic_invest_list_detail_top_reguler).into(iv_chart);
            tv_rate_one.setText(selectedProduct.getInvestLimit() + "");
            tv_rate_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_rate_one.setBackgroundColor(getResources().getColor(R.color.white));
            tv_rate_one.setTextColor(getResources().getColor(R.color.text_color_848484));
            rl_risk.setVisibility(View.GONE);
            // The rights row appears only when mflag is the string "1".
            rl_rights.setVisibility(selectedProduct.getMflag().equals("1") ? View.VISIBLE : View.GONE);
            rl_detiails.setVisibility(View.VISIBLE);
            rl_historical.setVisibility(View.VISIBLE);
            tv_total_amount_title.setText("总金额(万)");
            BigDecimal bigPrice = new BigDecimal(2.10);
            bigPrice = bigPrice.setScale(0, BigDecimal.ROUND_HALF_UP);
            // The invest money is rounded half-up to a whole number: 12.5 shows as 13.
            tv_total_amount_one.setText("" + new BigDecimal(selectedProduct.getInvestMoney()).setScale(0, BigDecimal.ROUND_HALF_UP));
            tv_record.setText("已有" + selectedProduct.getPersionNum() + "人投资");
            // States "5" and "7" disable the button outright. State "1" and any other state decide
            // by sale start time and progress.
            switch (selectedProduct.getState()) {
                case "5":
                    tv_ljtz.setText("售罄");
                    tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                    tv_ljtz.setEnabled(false);
                    break;
                case "7":
                    tv_ljtz.setText("流标");
                    tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                    tv_ljtz.setEnabled(false);
                    break;
                case "1":
                default:
                    // Compares the server-sent current time with the buy start time, both parsed
                    // by CommonUtil.parseDateTime, so the device clock plays no part.
                    if (CommonUtil.parseDateTime(selectedProduct.getCurrentDate()).after(CommonUtil.parseDateTime(selectedProduct.getBuyStartTime()))) {
                        // Progress is truncated before the check, so 99.9 still counts as open;
                        // only 100 or more disables the button.
                        if ((int) Double.parseDouble(selectedProduct.getProgress()) >= 100) {
                            tv_ljtz.setText("售罄");
                            tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                            tv_ljtz.setEnabled(false);
                        } else {
                            tv_ljtz.setText("立即投资");
                            tv_ljtz.setBackgroundResource(R.drawable.bg_pressed_show);
                            tv_ljtz.setEnabled(true);
                            canBuy = true;
                        }
                    } else {
                        // Before the sale starts, isSubscribe "0" offers a reminder button, and
                        // canBuy false routes its tap to liyy. Any other value shows the booked
                        // state.
                        if (selectedProduct.getIsSubscribe().equals("0")) {
                            tv_ljtz.setText("投资提醒");
                            tv_ljtz.setBackgroundResource(R.drawable.bg_pressed_show);
                            tv_ljtz.setEnabled(true);
                            canBuy = false;
                        } else {
                            tv_ljtz.setText("已预约");
                            tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                            tv_ljtz.setEnabled(false);
                        }
                    }
                    break;
            }
        }

        // The info rows take their text directly from the product and are set for every product
        // kind.
        tv_security.setText(selectedProduct.getSecurity());
        tv_rights.setText(selectedProduct.getDebtInfo());
        tv_risk.setText(selectedProduct.getThreadControl());
        tv_detiails.setText(selectedProduct.getProjectDetailDesc());
        tv_description.setText(selectedProduct.getProductExplain());
        // Parity picks the target widgets. Even slideCount writes the first title and time with
        // the second ring; odd writes the second title and time with the first ring. This matches
        // the pair the last slide brought into view, because selectProduct animates, and so
        // increments slideCount, before calling this method.
        if (slideCount % 2 == 0) {
            if (selectedProduct.getInvestLimit() == 0) {
                tv_title_one.setText(selectedProduct.getMmtName());
                tv_time_one.setText("");
            } else {
                tv_title_one.setText(selectedProduct.getMoneyManageName());
                tv_time_one.setText(CommonUtil.formatToShortDate(selectedProduct.getBuyStartTime()) + "发售");
            }
            // The yearly rate shown inside the ring is formatted to two decimals.
            tv_progress_num_two.setText(CommonUtil.formatTwoDecimals(Double.parseDouble(selectedProduct.getYeaRate())));
            // Type 1 always animates the ring to the product's progress, whatever its state.
            if (selectedProduct.getProductType() == 1) {
                tv_yuan_two.setVisibility(View.GONE);
                rpb_progress_two.setVisibility(View.VISIBLE);
                setNumberAnimBig(rpb_progress_two, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
            } else {
                tv_yuan_two.setVisibility(View.GONE);
                rpb_progress_two.setVisibility(View.VISIBLE);
                if (selectedProduct.getState().equals("5") || selectedProduct.getState().equals("7")) {//售罄或流标状态
                    // Progress strictly between 0 and 1 is shown as 1 so the ring does not read
                    // 0%. For example, 0.4 becomes 1, while 0 itself stays 0.
                    if (Double.parseDouble(selectedProduct.getProgress()) > 0 && Double.parseDouble(selectedProduct.getProgress()) < 1) {//不能显示0%
                        setNumberAnimBig(rpb_progress_two, 1, progressIndex, selectedProduct.getState());
                    } else {
                        setNumberAnimBig(rpb_progress_two, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
                    }
                } else {
                    // After the sale start, the ring animates only while progress is below 100. At
                    // 100 or above it is left as it was.
                    if (CommonUtil.parseDateTime(selectedProduct.getCurrentDate()).after(CommonUtil.parseDateTime(selectedProduct.getBuyStartTime()))) {
                        if ((int) Double.parseDouble(selectedProduct.getProgress()) < 100) {
                            setNumberAnimBig(rpb_progress_two, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
                        }
                    } else {
                        // Before the sale starts, the ring is hidden and a dotted circle is shown
                        // instead, styled by tab index 0 to 4. A higher index keeps whatever
                        // background the view already had.
                        if (progressIndex == 0) {
                            tv_yuan_two.setBackgroundResource(R.drawable.bg_yuan_dotted_one);
                        } else if (progressIndex == 1) {
                            tv_yuan_two.setBackgroundResource(R.drawable.bg_yuan_dotted_two);
                        } else if (progressIndex == 2) {
                            tv_yuan_two.setBackgroundResource(R.drawable.bg_yuan_dotted_three);
                        } else if (progressIndex == 3) {
                            tv_yuan_two.setBackgroundResource(R.drawable.bg_yuan_dotted_four);
                        } else if (progressIndex == 4) {
                            tv_yuan_two.setBackgroundResource(R.drawable.bg_yuan_dotted_five);
                        }
                        tv_yuan_two.setVisibility(View.VISIBLE);
                        rpb_progress_two.setVisibility(View.GONE);
                    }
                }
            }
            // A floating rate gets a plus sign, and an empty string clears the label.
            // getFloatingRate must not return null here.
            if (selectedProduct.getFloatingRate().length() > 0) {
                tv_add_rate_two.setText("+" + selectedProduct.getFloatingRate());
            } else {
                tv_add_rate_two.setText("");
            }
        } else {
            // Odd slideCount mirrors the branch above: it writes the second title and time, and
            // the first ring, rate and dotted circle.
            if (selectedProduct.getInvestLimit() == 0) {
                tv_title_two.setText(selectedProduct.getMmtName());
                tv_time_two.setText("");
            } else {
                tv_title_two.setText(selectedProduct.getMoneyManageName());
                tv_time_two.setText(CommonUtil.formatToShortDate(selectedProduct.getBuyStartTime()) + "发售");
            }
            tv_progress_num_one.setText(CommonUtil.formatTwoDecimals(Double.parseDouble(selectedProduct.getYeaRate())));
            if (selectedProduct.getProductType() == 1) {
                tv_yuan_one.setVisibility(View.GONE);
                rpb_progress_one.setVisibility(View.VISIBLE);
                setNumberAnimBig(rpb_progress_one, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
            } else {
                tv_yuan_one.setVisibility(View.GONE);
                rpb_progress_one.setVisibility(View.VISIBLE);
                if (selectedProduct.getState().equals("5") || selectedProduct.getState().equals("7")) {//售罄或流标状态
                    if (Double.parseDouble(selectedProduct.getProgress()) > 0 && Double.parseDouble(selectedProduct.getProgress()) < 1) {//不能显示0%
                        setNumberAnimBig(rpb_progress_one, 1, progressIndex, selectedProduct.getState());
                    } else {
                        setNumberAnimBig(rpb_progress_one, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
                    }
                } else {
                    if (CommonUtil.parseDateTime(selectedProduct.getCurrentDate()).after(CommonUtil.parseDateTime(selectedProduct.getBuyStartTime()))) {
                        if ((int) Double.parseDouble(selectedProduct.getProgress()) < 100) {
                            setNumberAnimBig(rpb_progress_one, (int) Double.parseDouble(selectedProduct.getProgress()), progressIndex, selectedProduct.getState());
                        }
                    } else {
                        if (progressIndex == 0) {
                            tv_yuan_one.setBackgroundResource(R.drawable.bg_yuan_dotted_one);
                        } else if (progressIndex == 1) {
                            tv_yuan_one.setBackgroundResource(R.drawable.bg_yuan_dotted_two);
                        } else if (progressIndex == 2) {
                            tv_yuan_one.setBackgroundResource(R.drawable.bg_yuan_dotted_three);
                        } else if (progressIndex == 3) {
                            tv_yuan_one.setBackgroundResource(R.drawable.bg_yuan_dotted_four);
                        } else if (progressIndex == 4) {
                            tv_yuan_one.setBackgroundResource(R.drawable.bg_yuan_dotted_five);
                        }
                        tv_yuan_one.setVisibility(View.VISIBLE);
                        rpb_progress_one.setVisibility(View.GONE);
                    }
                }
            }
            if (selectedProduct.getFloatingRate().length() > 0) {
                tv_add_rate_one.setText("+" + selectedProduct.getFloatingRate());
            } else {
                tv_add_rate_one.setText("");
            }
        }
        // Rebuilt on every call, so the summary always matches the product just shown.
        instructionsHtml = new StringBuilder();
        // Type 3 shows the extra instruction and a note on the remaining purchase count and the
        // per-purchase cap. Other types show the daily yield per ten thousand next to the bank's
        // figure.
        if (selectedProduct.getProductType() == 3) {
            tv_exInstruction.setVisibility(View.VISIBLE);
            // The per-purchase cap is truncated to whole yuan: 5000.8 shows as 5000.
            String everyAmount = "" + (int) Double.parseDouble(selectedProduct.getLimitMoney());
            instructionsHtml.append("您还有<font color=\"#ff4657\"><b>").append(selectedProduct.getFrequency()).append("</b></font>");
            instructionsHtml.append("次购买机会，单次购买上限为<font color=\"#ff4657\"><b>").append(everyAmount).append("</b></font>").append("元");
        } else {
            tv_exInstruction.setVisibility(View.INVISIBLE);
            //每万元日收益=[(预期收益率+浮动收益率)*100/360]
            String dayYear = "";
            if (selectedProduct.getFloatingRate().length() > 0) {
                // Yearly rate plus floating rate, times 100, divided by 360 days. Rates 6.0 and
                // 1.0 give 7 × 100 / 360 ≈ 1.944 before formatMoney formats it.
                dayYear = "" + CommonUtil.formatMoney((Double.parseDouble(selectedProduct.getYeaRate()) + Double.parseDouble(selectedProduct.getFloatingRate())) * 100 / 360);
            } else {
                dayYear = "" + CommonUtil.formatMoney(Double.parseDouble(selectedProduct.getYeaRate()) * 100 / 360);
            }
            //同期银行万元日收益=[银行年利率*100/360]
            String dayBank = "" + CommonUtil.formatMoney(Double.parseDouble(investListInfo.getBankRate()) * 100 / 360);
            // dayBank uses the same formula on investListInfo's bank rate, so investListInfo must
            // already be loaded. For example, 0.35 × 100 / 360 ≈ 0.097.
            instructionsHtml.append("万元日均收益为<font color=\"#ff4657\"><b>").append(dayYear).append("</b></font>");
            instructionsHtml.append("元，同期银行活期为<font><b>").append(dayBank).append("</b></font>").append("元");
        }
        // The summary is displayed only on the top page with instructions shown; otherwise the
        // risk notice stays, and the scroll callback shows the summary later from
        // instructionsHtml.
        if (rl_svc.atTop && isInstructionsShown) {
            tv_instructions.setText(Html.fromHtml(instructionsHtml.toString()));
        } else {
            tv_instructions.setText("任何投资均存在风险，请谨慎选择");
        }
        // The investor count also fills the panel's number field.
        tv_number_one.setText(selectedProduct.getPersionNum());
    }

    /**
     * Rebuilds the tab strip from scratch for the given products. rs must hold at least one item,
     * because an empty list would divide by zero. Each tab shows rate and term with a small ring
     * or dotted circle, chosen by the same rules as the main panel, and taps go to selectProduct.
     * When needBannerInit is set, it also places and colours the indicator dot.
     */
    private void buildProductTabs(List<FreedList> rs) {
        mLinearLayout.removeAllViews();
        // With more than four products, a tab is a quarter of the screen minus 25 px (1080 / 4 −
        // 25 = 245), and the strip scrolls. Otherwise the width is split evenly, so three products
        // get 360 px each.
        if (rs.size() > 4) {
            tabItemWidth = (int) (screenWidthPixels / 4.0 - 25.0);
        } else {
            tabItemWidth = screenWidthPixels / rs.size();
        }
        for (int i = 0; i < rs.size(); i++) {
            // Each tab is inflated without a parent, and its size comes from the addView call
            // below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_invest_title_item, null);
            TextView tv_invest_item_rate = (TextView) view.findViewById(R.id.tv_invest_item_rate);
            final TextView tv_invest_item_limit = (TextView) view.findViewById(R.id.tv_invest_item_limit);
            final RoundProgressBar rpb_invest_title_item = (RoundProgressBar) view.findViewById(R.id.rpb_invest_title_item);
            final TextView tv_invest_title_yuan = (TextView) view.findViewById(R.id.tv_invest_title_yuan);
            tv_invest_item_rate.setText(rs.get(i).getTypeYearRate());
            tv_invest_item_limit.setText(rs.get(i).getTimeLimitExplain());
            final int finalI = i;

            // Small rings follow the main panel's rules, but use the tab index i as the ring index
            // and to choose the dotted style.
            if (rs.get(i).getProductType() == 1) {
                setNumberAnimTitle(rpb_invest_title_item, (int) Double.parseDouble(rs.get(i).getProgress()), i, rs.get(i).getState());
            } else {
                if (rs.get(i).getState().equals("5") || rs.get(i).getState().equals("7")) {//售罄或流标状态
                    if (Double.parseDouble(rs.get(i).getProgress()) > 0 && Double.parseDouble(rs.get(i).getProgress()) < 1) {//不能显示0%
                        setNumberAnimTitle(rpb_invest_title_item, 1, i, rs.get(i).getState());
                    } else {
                        setNumberAnimTitle(rpb_invest_title_item, (int) Double.parseDouble(rs.get(i).getProgress()), i, rs.get(i).getState());
                    }
                } else {
                    if (CommonUtil.parseDateTime(rs.get(i).getCurrentDate()).after(CommonUtil.parseDateTime(rs.get(i).getBuyStartTime()))) {
                        if ((int) Double.parseDouble(rs.get(i).getProgress()) < 100) {
                            setNumberAnimTitle(rpb_invest_title_item, (int) Double.parseDouble(rs.get(i).getProgress()), i, rs.get(i).getState());
                        }
                    } else {
                        if (i == 0) {
                            tv_invest_title_yuan.setBackgroundResource(R.drawable.bg_yuan_dotted_one);
                        } else if (i == 1) {
                            tv_invest_title_yuan.setBackgroundResource(R.drawable.bg_yuan_dotted_two);
                        } else if (i == 2) {
                            tv_invest_title_yuan.setBackgroundResource(R.drawable.bg_yuan_dotted_three);
                        } else if (i == 3) {
                            tv_invest_title_yuan.setBackgroundResource(R.drawable.bg_yuan_dotted_four);
                        } else if (i == 4) {
                            tv_invest_title_yuan.setBackgroundResource(R.drawable.bg_yuan_dotted_five);
                        }
                        tv_invest_title_yuan.setVisibility(View.VISIBLE);
                        rpb_invest_title_item.setVisibility(View.GONE);
                    }
                }
            }

            // Taps on the ring or the dotted circle select the tab even when it is already
            // current, which redraws and reloads without sliding. Taps elsewhere on the tab skip
            // the current one.
            rpb_invest_title_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectProduct(finalI);
                }
            });
            tv_invest_title_yuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectProduct(finalI);
                }
            });

            // Each tab gets tabItemWidth and the strip's full height.
            mLinearLayout.addView(view, tabItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentIndex != finalI) {
                        selectProduct(finalI);
                    }
                }
            });
        }
        // The indicator is placed only together with a banner setup, that is, on the first list
        // answer and after a pull-to-refresh.
        if (needBannerInit) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The 20 × 20 dot starts centred under tab 0, with a left margin of tabItemWidth / 2 −
            // 10. For example, 245 / 2 − 10 = 112 with integer division.
            layoutParams.setMargins(tabItemWidth * 1 / 2 - 10, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            line.setLayoutParams(layoutParams);
            line.getLayoutParams().width = 20;
            line.getLayoutParams().height = 20;
            line.setBackgroundResource(R.drawable.bg_yuan_dotted);
            // A zero-duration animation with equal start and end moves the dot under currentIndex
            // with no visible travel.
            ObjectAnimator oa = ObjectAnimator.ofFloat(line, "translationX", currentIndex * tabItemWidth, currentIndex * tabItemWidth);
            oa.setDuration(0);
            oa.start();
            updateIndicatorColor();
        }
    }

    /**
     * Every click is ignored until a product is selected, including the back arrow and the title
     * icons.
     */
    @Override
    public void onClick(View v) {
        if (null == selectedProduct) {
            return;
        }
        switch (v.getId()) {
            // The back arrow closes the screen directly, without the MainActivity step of
            // onBackKeyDown.
            case R.id.common_title_left_parent_rela:
                finish();
                break;
            case R.id.common_title_right_img:
                toActivity(RankActivity.class, false);
                break;
            // Opens the earnings calculator with a copy of the whole product list as a parcelable
            // array.
            case R.id.common_title_right_img_two:
                selectedProduct.getProductType();
                int type4Ad = selectedProduct.getInvestLimit();
                navIntent = new Intent(this, EarningCalculateActivity.class);
                ArrayList<FreedList> investmenList = new ArrayList<FreedList>();
                for (int i = 0; i < investListInfo.getFreedLists().size(); i++) {
                    investmenList.add(investListInfo.getFreedLists().get(i));
                }
                navIntent.putParcelableArrayListExtra("investmenList", investmenList);
                startActivity(navIntent);
                break;
            // Buying needs a login, checked through WalrusApplication. With canBuy true the
            // product goes to InvestInformationActivity; otherwise liyy books a reminder by the
            // product's MoneyManageID.
            case R.id.bt_investment_list_submit:       // 立即认购 /立即投资/购买
            case R.id.bt_adapter_investment_is_sale_total_submit:
                if (null != selectedProduct) {
                    if (selectedProduct.getProductType() == 1) {
                        UmengUtils.recordEvent(this, "028");
                    } else if (selectedProduct.getProductType() == 2) {
                        UmengUtils.recordEvent(this, "031");
                    }
                }
                if (((WalrusApplication) getApplication()).isLogin()) {
                    if (canBuy) {
                        Intent intent = new Intent();
                        intent.setClass(HomeInvestmenlistNewActivity.this, InvestInformationActivity.class);
                        intent.putExtra("list", selectedProduct);
                        startActivity(intent);
                    } else {
                        if (null != selectedProduct) {
                            liyy("" + selectedProduct.getMoneyManageID());
                        }
                    }
                } else {
                    toActivityPutExtra(LoginActivity.class, "from", "HomeInvestmenlistNewActivity", false);
                }
                break;
            // Type 1 opens the current-product page with start amount, lock limit and interest
            // time. Types 2 and 3 open the term-product page by id, and any other type does
            // nothing.
            case R.id.rl_investment_list_description://项目说明
                if (null != selectedProduct) {
                    if (selectedProduct.getProductType() == 1) {//活期
                        navIntent = new Intent(this, HomeInvestmentMoreDetailCurrentActivity.class);
                        navIntent.putExtra("start_money", selectedProduct.getStartMoneyDesc());
                        navIntent.putExtra("invest_limit", selectedProduct.getLockLimit());
                        navIntent.putExtra("interest_time", selectedProduct.getInterestTime());
                        startActivity(navIntent);
                    } else if (selectedProduct.getProductType() == 2 || selectedProduct.getProductType() == 3) {//定期
                        navIntent = new Intent(this, HomeInvestmentMoreDetailActivity.class);
                        navIntent.putExtra("id", selectedProduct.getMoneyManageID());
                        startActivity(navIntent);
                    }
                }
                break;
            // Records an analytics event, then opens the money detail page with from set to
            // regular.
            case R.id.rl_investment_list_details://产品详情
                UmengUtils.recordEvent(this, "039");
                navIntent = new Intent(this, InvestmentMnoeyDetailActivity.class);
                navIntent.putExtra("id", selectedProduct.getMoneyManageID());
                navIntent.putExtra("from", "regular");
                startActivity(navIntent);
                break;
            // Opens the content page with the product's details URL, or with an empty URL when it
            // has none.
            case R.id.rl_investment_list_risk:          //风险控制
                if (null != selectedProduct && selectedProduct.getProjectDetailsUrl().length() > 0) {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "风险控制", "url_content", selectedProduct.getProjectDetailsUrl(), false);
                } else {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "风险控制", "url_content", "", false);
                }
                break;
            // Records an analytics event by product type, then opens the content page with the
            // first entry of the details list. The URL is empty when that list is missing or
            // empty.
            case R.id.rl_investment_list_security:         //安全保障
                if (null != selectedProduct) {
                    if (selectedProduct.getProductType() == 1) {//活期
                        UmengUtils.recordEvent(this, "035");
                    } else if (selectedProduct.getProductType() == 2 || selectedProduct.getProductType() == 3) {//定期
                        UmengUtils.recordEvent(this, "038");
                    }
                }
                if (null != selectedProduct && null != selectedProduct.getDetailsList() && selectedProduct.getDetailsList().size() > 0) {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "安全保障", "url_content", selectedProduct.getDetailsList().get(0).getUrl(), false);
                } else {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "安全保障", "url_content", "", false);
                }

                break;
            // Opens CredRightsActivity for this product's MoneyManageID with source "1".
            case R.id.rl_investment_list_cred_rights: // 债权详情列表
                navIntent = new Intent(this, CredRightsActivity.class);
                navIntent.putExtra("money_plan_id", selectedProduct.getMoneyManageID());
                navIntent.putExtra("source", "1");
                startActivity(navIntent);
                break;
            // The history page is keyed by mmtId, not by MoneyManageID.
            case R.id.rl_investment_list_historical: // 历史投资记录
                navIntent = new Intent(this, InvestHistoricalRecordActivity.class);
                navIntent.putExtra("mmtId", selectedProduct.getMmtId());
                startActivity(navIntent);
                break;
            // Records an analytics event by product type, then opens the record page keyed by
            // MoneyManageID.
            case R.id.rl_investment_list_record:          //投资记录
                if (null != selectedProduct) {
                    if (selectedProduct.getProductType() == 1) {//活期
                        UmengUtils.recordEvent(this, "034");
                    } else if (selectedProduct.getProductType() == 2 || selectedProduct.getProductType() == 3) {//定期
                        UmengUtils.recordEvent(this, "037");
                    }
                }
                toActivityPutExtra(InvestRecordActivity.class, "moneyManageID", selectedProduct.getMoneyManageID(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the selected tab while canSwitch allows it. It slides the indicator dot, scrolls
     * the strip if needed, and slides the panels in the direction of travel. It then shows the new
     * product and reloads the list. Picking the current index redraws and reloads without sliding.
     */
    private void selectProduct(int index) {
        if (canSwitch) {
            // The dot runs from the old tab offset to the new one over 1000 ms; currentIndex still
            // holds the old index at this point.
            ObjectAnimator oa = ObjectAnimator.ofFloat(line, "translationX", currentIndex * tabItemWidth, index * tabItemWidth);
            oa.setDuration(1000);
            oa.start();
            if (currentIndex > index) {
                // Going back scrolls so that the tab left of the target becomes the first visible
                // one, but only if the strip is past it and the target is not among the last
                // three. With width 245 and seven products, target 2 scrolls to 245.
                if ((index < investListInfo.getFreedLists().size() - 3) && mHorizontalScrollView.getScrollX() > tabItemWidth * (index - 1)) {
                    mHorizontalScrollView.smoothScrollTo(tabItemWidth * (index - 1), 0);
                }
                animateSlideBackward(progressViews);
            } else if (currentIndex < index) {
                // Going forward from the fourth tab on scrolls so the target sits third from the
                // left, if the strip has not yet reached that position. Target 4 with width 245
                // scrolls to 490.
                if (index > 2 && mHorizontalScrollView.getScrollX() < tabItemWidth * (index - 2)) {
                    mHorizontalScrollView.smoothScrollTo(tabItemWidth * (index - 2), 0);
                }
                animateSlideForward(progressViews);
            }
            // selectedProduct and progressIndex must be set before updateProductView, which reads
            // both.
            selectedProduct = investListInfo.getFreedLists().get(index);
            progressIndex = index;
            updateProductView();
            getInvestListMethod(maxRetries, false);
            currentIndex = index;
            canSwitch = false;
            // Re-enables switching and recolours the dot after 1000 ms, the length of the slide.
            messageHandler.sendEmptyMessageDelayed(999, 1000);
        }
    }

    /**
     * Forwards to the interactor. The flag asks for a progress indicator: onResume and the
     * post-subscribe reload pass true, while pull-to-refresh and tab switches pass false.
     */
    public void getInvestListMethod(int page, boolean showProgressBar) {
        interactor.requestList(page, showProgressBar);
    }

    /**
     * Forwards a paged request with its type and position to the interactor.
     */
    public void getInvestMoreList(int page, int type, int position) {

        interactor.requestMoreList(page, type, position);
    }


    /**
     * Clears needBannerInit and fills the banner with each banner's cover image in list order, so
     * a click position maps directly back to banners in onItemClick.
     */
    private void initBanner() {
        needBannerInit = false;
        List<String> networkImages = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            networkImages.add(banners.get(i).getCover());
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages).setOnItemClickListener(this);
    }

    /**
     * Sets the opening layout without animation. Panel 0 is pushed 1000 px left, and the second
     * title and time are made transparent, so the second panel and the first title and time show
     * first.
     */
    private void initStartState() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(progressViews.get(0), "translationX", 0, -1000);
        oa.setDuration(0);
        oa.start();
        ObjectAnimator oaTextHalfHideTwo = ObjectAnimator.ofFloat(tv_title_two, "alpha", 1.0f, 0.0f);
        oaTextHalfHideTwo.setDuration(0);
        oaTextHalfHideTwo.start();
        ObjectAnimator oaTextHideTwo = ObjectAnimator.ofFloat(tv_time_two, "alpha", 1.0f, 0.0f);
        oaTextHideTwo.setDuration(0);
        oaTextHideTwo.start();
    }

    /**
     * Slides to a later product, reading widths now, so the panels must already be laid out. Even
     * slideCount brings panel 0 in from the right to the centre and pushes panel 1 out to the
     * left; odd does the reverse. Titles and times cross-fade while shifting by half a panel
     * width.
     */
    private void animateSlideForward(List<RelativeLayout> views) {
        progressWidth = rl_progressbar_one.getWidth();
        int containerWidth = ll_progress_group.getWidth();
        DebugUtil.logDebug("看看====" + progressWidth + "===" + ll_progress_group.getWidth());

        ObjectAnimator oaOne;
        ObjectAnimator oaTwo;
        ObjectAnimator oaTextHalfShowOne;
        ObjectAnimator oaTextHalfMoveOne;
        ObjectAnimator oaTextHalfShowTwo;
        ObjectAnimator oaTextHalfMoveTwo;
        ObjectAnimator oaTextShowOne;
        ObjectAnimator oaTextMoveOne;
        ObjectAnimator oaTextShowTwo;
        ObjectAnimator oaTextMoveTwo;
        if (slideCount % 2 == 0) {
            // Centre offset example: a container of 1000 and a panel of 400 give 1000 / 2 − 400 /
            // 2 = 300.
            oaOne = ObjectAnimator.ofFloat(views.get(0), "translationX", containerWidth, containerWidth / 2 - progressWidth / 2);
            oaTwo = ObjectAnimator.ofFloat(views.get(1), "translationX", 0, -containerWidth);
            oaTextHalfShowOne = ObjectAnimator.ofFloat(tv_title_one, "alpha", 1.0f, 0.0f);
            oaTextHalfMoveOne = ObjectAnimator.ofFloat(tv_title_one, "translationX", 0, -progressWidth / 2);
            oaTextHalfShowTwo = ObjectAnimator.ofFloat(tv_title_two, "alpha", 0.0f, 1.0f);
            oaTextHalfMoveTwo = ObjectAnimator.ofFloat(tv_title_two, "translationX", progressWidth / 2, 0);
            oaTextShowOne = ObjectAnimator.ofFloat(tv_time_one, "alpha", 1.0f, 0.0f);
            oaTextMoveOne = ObjectAnimator.ofFloat(tv_time_one, "translationX", 0, -progressWidth / 2);
            oaTextShowTwo = ObjectAnimator.ofFloat(tv_time_two, "alpha", 0.0f, 1.0f);
            oaTextMoveTwo = ObjectAnimator.ofFloat(tv_time_two, "translationX", progressWidth / 2, 0);
        } else {
            oaOne = ObjectAnimator.ofFloat(views.get(0), "translationX", containerWidth / 2 - progressWidth / 2, -progressWidth);
            oaTwo = ObjectAnimator.ofFloat(views.get(1), "translationX", containerWidth, 0);
            oaTextHalfShowOne = ObjectAnimator.ofFloat(tv_title_one, "alpha", 0.0f, 1.0f);
            oaTextHalfMoveOne = ObjectAnimator.ofFloat(tv_title_one, "translationX", progressWidth / 2, 0);
            oaTextHalfShowTwo = ObjectAnimator.ofFloat(tv_title_two, "alpha", 1.0f, 0.0f);
            oaTextHalfMoveTwo = ObjectAnimator.ofFloat(tv_title_two, "translationX", 0, -progressWidth / 2);
            oaTextShowOne = ObjectAnimator.ofFloat(tv_time_one, "alpha", 0.0f, 1.0f);
            oaTextMoveOne = ObjectAnimator.ofFloat(tv_time_one, "translationX", progressWidth / 2, 0);
            oaTextShowTwo = ObjectAnimator.ofFloat(tv_time_two, "alpha", 1.0f, 0.0f);
            oaTextMoveTwo = ObjectAnimator.ofFloat(tv_time_two, "translationX", 0, -progressWidth / 2);
        }
        // Panels move for 1000 ms. The titles start 200 to 300 ms late and finish by 1000 ms, and
        // the times run 950 to 1000 ms from the start.
        oaOne.setDuration(1000);
        oaTwo.setDuration(1000);
        oaTextHalfShowOne.setDuration(800);
        oaTextHalfShowOne.setStartDelay(200);
        oaTextHalfMoveOne.setDuration(650);
        oaTextHalfMoveOne.setStartDelay(300);
        oaTextHalfShowTwo.setDuration(800);
        oaTextHalfShowTwo.setStartDelay(200);
        oaTextHalfMoveTwo.setDuration(650);
        oaTextHalfMoveTwo.setStartDelay(300);
        oaTextShowOne.setDuration(950);
        oaTextMoveOne.setDuration(950);
        oaTextShowTwo.setDuration(1000);
        oaTextMoveTwo.setDuration(1000);

        oaOne.start();
        oaTwo.start();
        oaTextHalfShowOne.start();
        oaTextHalfMoveOne.start();
        oaTextHalfShowTwo.start();
        oaTextHalfMoveTwo.start();
        oaTextShowOne.start();
        oaTextMoveOne.start();
        oaTextShowTwo.start();
        oaTextMoveTwo.start();

        // Incremented after the animations start, so updateProductView sees the new parity.
        slideCount++;
    }

    /**
     * Mirror of the forward slide, for moving to an earlier product. Panels enter from the left
     * and leave to the right, and the text shifts the other way with the same timings.
     */
    private void animateSlideBackward(List<RelativeLayout> views) {
        progressWidth = rl_progressbar_one.getWidth();
        int containerWidth = ll_progress_group.getWidth();

        ObjectAnimator oaOne;
        ObjectAnimator oaTwo;
        ObjectAnimator oaTextHalfShowOne;
        ObjectAnimator oaTextHalfMoveOne;
        ObjectAnimator oaTextHalfShowTwo;
        ObjectAnimator oaTextHalfMoveTwo;
        ObjectAnimator oaTextShowOne;
        ObjectAnimator oaTextMoveOne;
        ObjectAnimator oaTextShowTwo;
        ObjectAnimator oaTextMoveTwo;

        if (slideCount % 2 == 0) {
            oaOne = ObjectAnimator.ofFloat(views.get(0), "translationX", -progressWidth, containerWidth / 2 - progressWidth / 2);
            oaTwo = ObjectAnimator.ofFloat(views.get(1), "translationX", 0, progressWidth * 2);
            oaTextHalfShowOne = ObjectAnimator.ofFloat(tv_title_one, "alpha", 1.0f, 0.0f);
            oaTextHalfMoveOne = ObjectAnimator.ofFloat(tv_title_one, "translationX", 0, progressWidth / 2);
            oaTextHalfShowTwo = ObjectAnimator.ofFloat(tv_title_two, "alpha", 0.0f, 1.0f);
            oaTextHalfMoveTwo = ObjectAnimator.ofFloat(tv_title_two, "translationX", -progressWidth / 2, 0);
            oaTextShowOne = ObjectAnimator.ofFloat(tv_time_one, "alpha", 1.0f, 0.0f);
            oaTextMoveOne = ObjectAnimator.ofFloat(tv_time_one, "translationX", 0, progressWidth / 2);
            oaTextShowTwo = ObjectAnimator.ofFloat(tv_time_two, "alpha", 0.0f, 1.0f);
            oaTextMoveTwo = ObjectAnimator.ofFloat(tv_time_two, "translationX", -progressWidth / 2, 0);
        } else {
            oaOne = ObjectAnimator.ofFloat(views.get(0), "translationX", containerWidth / 2 - progressWidth / 2, containerWidth);
            oaTwo = ObjectAnimator.ofFloat(views.get(1), "translationX", -progressWidth * 2, 0);
            oaTextHalfShowOne = ObjectAnimator.ofFloat(tv_title_one, "alpha", 0.0f, 1.0f);
            oaTextHalfMoveOne = ObjectAnimator.ofFloat(tv_title_one, "translationX", -progressWidth / 2, 0);
            oaTextHalfShowTwo = ObjectAnimator.ofFloat(tv_title_two, "alpha", 1.0f, 0.0f);
            oaTextHalfMoveTwo = ObjectAnimator.ofFloat(tv_title_two, "translationX", 0, progressWidth / 2);
            oaTextShowOne = ObjectAnimator.ofFloat(tv_time_one, "alpha", 0.0f, 1.0f);
            oaTextMoveOne = ObjectAnimator.ofFloat(tv_time_one, "translationX", -progressWidth / 2, 0);
            oaTextShowTwo = ObjectAnimator.ofFloat(tv_time_two, "alpha", 1.0f, 0.0f);
            oaTextMoveTwo = ObjectAnimator.ofFloat(tv_time_two, "translationX", 0, progressWidth / 2);
        }
        oaOne.setDuration(1000);
        oaTwo.setDuration(1000);
        oaTextHalfShowOne.setDuration(800);
        oaTextHalfShowOne.setStartDelay(200);
        oaTextHalfMoveOne.setDuration(650);
        oaTextHalfMoveOne.setStartDelay(300);
        oaTextHalfShowTwo.setDuration(800);
        oaTextHalfShowTwo.setStartDelay(200);
        oaTextHalfMoveTwo.setDuration(650);
        oaTextHalfMoveTwo.setStartDelay(300);
        oaTextShowOne.setDuration(950);
        oaTextMoveOne.setDuration(950);
        oaTextShowTwo.setDuration(1000);
        oaTextMoveTwo.setDuration(1000);

        oaOne.start();
        oaTwo.start();
        oaTextHalfShowOne.start();
        oaTextHalfMoveOne.start();
        oaTextHalfShowTwo.start();
        oaTextHalfMoveTwo.start();
        oaTextShowOne.start();
        oaTextMoveOne.start();
        oaTextShowTwo.start();
        oaTextMoveTwo.start();

        // Same parity bookkeeping as the forward slide.
        slideCount++;
    }

    /**
     * Handles only message 999, posted by selectProduct. The handler is created with the activity,
     * so canSwitch and the colour change are applied on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 999:
                    canSwitch = true;
                    updateIndicatorColor();
                    break;
            }
        }
    };

    /**
     * Reloads the list with a progress indicator each time the screen comes back, and turns the
     * banner every 4000 ms until onPause stops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInvestListMethod(maxRetries,true);
        convenientBanner.startTurning(4000);
    }

    /**
     * Receives the interactor's answers and tells them apart by tag: SUBSCRIBE for a booked
     * reminder, PRODUCT for one product's detail, and InvestList_4.1 for the full list. The
     * refresh spinner is stopped first, whatever the tag.
     */
    @Override
    public void setSuccessResponse(String tag, JSONObject body) {
        mSwipeRefreshWidget.setRefreshing(false);
        if (tag.equals("SUBSCRIBE")) {
            SubscribeInvestmenInfo info = new SubscribeInvestmenInfo(body);
            // On success, writes a calendar reminder for selectedProduct's start time, confirms it
            // in a dialog, and reloads the list.
            if (info.isSuccess()) {
                addCalendarReminder(info);
                new MYAlertDialog(HomeInvestmenlistNewActivity.this, 4, info.getTitle(), "已将提醒添加到您的日历，敬请关注", "", "确定").show();
                getInvestListMethod(maxRetries, true);
            } else {
                if (info.isFailure())
                    new MYAlertDialog(HomeInvestmenlistNewActivity.this, 4, "提示", info.getMessage(), "", "确定").show();
            }
        } else if (tag.equals("PRODUCT")) {
            // A product answer replaces the selection only on success; the tab strip is left as it
            // is.
            FreedList freedList = new FreedList(body);
            if (freedList.isSuccess()) {
                selectedProduct = freedList;
                updateProductView();
            }
        } else if (tag.equals("InvestList_4.1")) {
            // A list answer stores the list, reselects by currentIndex and redraws. It rebuilds
            // the tabs when there are two or more products and sets up the banner when needed. An
            // empty list changes nothing on screen.
            investListInfo = new InvestmenlistInfoNew(body);
            if (investListInfo.isSuccess()) {
                if (investListInfo.getFreedLists() != null && investListInfo.getFreedLists().size() > 0) {
                    for (int i = 0; i < investListInfo.getFreedLists().size(); i++) {
                        // A product whose marking equals productId moves the selection to it.
                        // productId is then overwritten, so later items in this pass and later
                        // reloads compare against the new literal instead.
                        if (investListInfo.getFreedLists().get(i).getMarking().equals(productId)) {
                            currentIndex = i;
                            productId = "productID";
                        }
                    }
                    // currentIndex must still fall inside the new list, since it is carried over
                    // from the previous selection.
                    selectedProduct = investListInfo.getFreedLists().get(currentIndex);
                    updateProductView();
                    // A single product hides the tab strip and shows the margin views instead, and
                    // buildProductTabs is not called.
                    if (investListInfo.getFreedLists().size() != 1) {
                        mHorizontalScrollView.setVisibility(View.VISIBLE);
                        tv_margin_one.setVisibility(View.GONE);
                        tv_margin_two.setVisibility(View.GONE);
                        buildProductTabs(investListInfo.getFreedLists());
                    } else {
                        mHorizontalScrollView.setVisibility(View.GONE);
                        tv_margin_one.setVisibility(View.VISIBLE);
                        tv_margin_two.setVisibility(View.VISIBLE);
                    }
                    // Banners are stored for onItemClick. Their setup runs only on the first
                    // answer and after a pull-to-refresh.
                    banners = investListInfo.getBanners();
                    if (needBannerInit) {
                        initBanner();
                    }
                }
            } else if (investListInfo.isFailure()) {
                new MYAlertDialog(HomeInvestmenlistNewActivity.this, 4, "提示", investListInfo.getMessage(), "", "确定").show();
            }
        }
    }

    /**
     * Also stops the refresh spinner, so a failed request does not leave it spinning.
     */
    @Override
    public void netFaild() {
        super.netFaild();
        mSwipeRefreshWidget.setRefreshing(false);
    }

    /**
     * Adds an event at the product's buy start time to the calendar picked in liyy, plus a
     * reminder row. The start string must match yyyy-MM-dd HH:mm:ss. Any exception is printed and
     * swallowed, so the confirmation dialog appears whether or not the write worked.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void addCalendarReminder(SubscribeInvestmenInfo info) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(selectedProduct.getBuyStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ContentValues event = new ContentValues();
            event.put("title", info.getTitle());
            event.put("description", info.getTagLine());
            // calendarId must already have been set by liyy.
            event.put("calendar_id", calendarId);
            Calendar startCal = Calendar.getInstance();
            assert date != null;
            startCal.setTime(date);
            // Both calendars are built from the same date, so the event has zero length. Both
            // values are milliseconds since the epoch.
            long start = startCal.getTime().getTime();
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(date);
            long end = endCal.getTime().getTime();
            event.put("dtstart", start);
            event.put("dtend", end);
            event.put("hasAlarm", 1);
            event.put("hasAttendeeData", 1);
            event.put("eventStatus", 1);
            event.put("eventTimezone", TimeZone.getDefault().getID());
            // The provider returns the new event's URI, whose last segment is its row id; that id
            // is used to attach the reminder.
            Uri uri = getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), event);
            assert uri != null;
            long myEventsId = Long.parseLong(uri.getLastPathSegment());
            ContentValues values = new ContentValues();
            values.put("event_id", myEventsId);
            // The reminder fires 1 minute before the start, and method 1 is the provider's alert
            // method.
            values.put("minutes", 1);
            values.put("event_id", myEventsId);
            values.put("method", 1);
            getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a local calendar through the calendar provider, acting as sync adapter for the
     * account given in the URI. Any failure is silently ignored. liyy calls this before every
     * calendar lookup.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void initCalendars() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Calendars.NAME, "yy");
            contentValues.put(Calendars.ACCOUNT_NAME, "mygmailaddress@gmail.com");
            contentValues.put(Calendars.ACCOUNT_TYPE, "com.android.exchange");
            contentValues.put(Calendars.CALENDAR_DISPLAY_NAME, "mytt");
            contentValues.put(Calendars.VISIBLE, 1);
            contentValues.put(Calendars.CALENDAR_COLOR, -9206951);
            contentValues.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
            contentValues.put(Calendars.SYNC_EVENTS, 1);
            contentValues.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            contentValues.put(Calendars.OWNER_ACCOUNT, "mygmailaddress@gmail.com");
            contentValues.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

            // Inserting into Calendars requires CALLER_IS_SYNCADAPTER and a matching account name
            // and type on the URI.
            Uri calendarUri = Calendars.CONTENT_URI;
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(Calendars.ACCOUNT_NAME, "mygmailaddress@gmail.com")
                    .appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.android.exchange")
                    .build();

            getContentResolver().insert(calendarUri, contentValues);
        } catch (Exception e) {
        }

    }


    /**
     * 设置自定义圆形进度条的值和文字(大)
     *
     * @param value
     * @param progressIndex 标识
     */
    public void setNumberAnimBig(final RoundProgressBar valueView, final int value,
                                 final int progressIndex, final String state) {
        // 上一次的动画线程仍在运行时不再启动新的
        if (progressAnimThread == null || !progressAnimThread.isAlive()) {
            // Starts a background thread that steps the ring from 0 up to value, one unit every 15
            // ms. A value of 80 gives 81 calls and takes about 1.2 s. A call made while the
            // previous thread is alive starts nothing.
            progressAnimThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    float temp = 0.0f;
                    // For state "5" the loop runs once with 0, so the ring shows 0 whatever value
                    // was passed.
                    if (state.equals("5")) {//售罄状态
                        for (; temp <= 0; temp += 1f) {
                            valueView.setProgress(temp, progressIndex);
                            try {
                                Thread.sleep(15);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        for (; temp <= value; temp += 1f) {
                            valueView.setProgress(temp, progressIndex);
                            try {
                                Thread.sleep(15);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            progressAnimThread.start();
        }
    }


    /**
     * 设置自定义圆形进度条的值和文字(小)
     *
     * @param value
     * @param progressIndex
     */
    public void setNumberAnimTitle(final RoundProgressBar valueView, final int value,
                                   final int progressIndex, final String state) {
        // Small tab rings use the same stepping as the big ring, but start a new thread on every
        // call, so all tabs animate at once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                float temp = 0.0f;
                if (state.equals("5")) {//售罄状态
                    for (; temp <= 0; temp += 1f) {
                        valueView.setProgress(temp, progressIndex);
                        try {
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (; temp <= value; temp += 1f) {
                        valueView.setProgress(temp, progressIndex);
                        try {
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * super finishes the activity first. onBackKeyDown then may open MainActivity and sets the
     * exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackKeyDown();
    }

    /**
     * Books a reminder. It needs a login, checked through Preference. It makes sure a calendar
     * exists, takes the id of the first calendar row, and sends the subscribe request. With no
     * calendar row it tells the user that calendar access is blocked; without a login it opens the
     * login page.
     */
    public void liyy(String monId) {
        if (Preference.getInstance().isLoggedIn()) {
            initCalendars();
            ContentResolver cr = getContentResolver();

            // Uses the first row of the provider's calendar table. A null cursor or zero rows
            // leads to the dialog below.
            Cursor cursor1 = cr.query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);

            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst();

                calendarId = cursor1.getString(cursor1.getColumnIndex("_id"));

                subscribeInvestmen(monId);

            } else {
                new MYAlertDialog(HomeInvestmenlistNewActivity.this, 4, "提示", "日历被禁止访问，请前往权限管理处开启", "", "确定").show();
            }

        } else {
            Intent intent = new Intent();
            intent.setClass(HomeInvestmenlistNewActivity.this, LoginActivity.class);
            intent.putExtra("fromwhere", "InvestListActivity");
            startActivity(intent);
        }
    }

    /**
     * Forwards the product id to the interactor's subscribe request.
     */
    public void subscribeInvestmen(String moneyid) {
        interactor.requestSubscribe(moneyid);
    }

    /**
     * Stops the banner turning while the screen is hidden; onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }


    /**
     * X positions of the last press and release on the panels, compared in onTouch to detect a
     * swipe.
     */
    float touchDownX = 0, touchUpX = 0;

    /**
     * Detects horizontal swipes on the panels and their container. A release more than 60 px left
     * of the press selects the next product, and more than 60 px right selects the previous one,
     * within the list bounds. It then returns true to consume the release. Until the list is
     * loaded it returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(event.getX() - touchDownX) > 50) {
                scrollFlag = 0;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollFlag = -1;
            touchUpX = event.getX();
            if (investListInfo == null || investListInfo.getFreedLists() == null || investListInfo.getFreedLists().isEmpty()) {
                return false;
            }
            // Example: a press at 400 and a release at 300 give 100 > 60, so with currentIndex 1
            // of 3 products, tab 2 is chosen.
            if (touchDownX - touchUpX > 60 && currentIndex < investListInfo.getFreedLists().size() - 1) {
                selectProduct(currentIndex + 1);
                return true;
            } else if (touchUpX - touchDownX > 60 && currentIndex > 0) {//左移
                selectProduct(currentIndex - 1);
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a banner tap by its skip type. Type 2 opens an app screen by action code; type 1
     * opens the banner URL with its title and cookie flag; any other type does nothing. posion
     * indexes banners in the order initBanner added their images.
     */
    @Override
    public void onItemClick(int posion) {
        UmengUtils.recordEvent(this, "005");
        String bannerUrl = banners.get(posion).getUrl();
        String bannerName = banners.get(posion).getTitle();
        int bannerToType = banners.get(posion).getSkipType();
        int bannerAction = banners.get(posion).getAction();
        int isRequestParamts = banners.get(posion).getCookieFlag();
        if (bannerToType == TYPE_2_APPPAGE_JUMP_) {
            switch (bannerAction) {
                case ACTION_l_LIST://投资列表
                    startActivity(new Intent(HomeInvestmenlistNewActivity.this, HomeInvestmenlistNewActivity.class));
                    break;
                case ACTION_2_MAIN_ACTIV_CENTER://首页活动中心
                    // For the main-screen targets, logged-in users get MainActivity.bannerTag set
                    // and this screen closed; other users go to the login page.
                    if (WalrusApplication.application.isLogin()) {
                        MainActivity.bannerTag = 1002;
                        finish();
                    } else {
                        startActivity(new Intent(HomeInvestmenlistNewActivity.this, LoginActivity.class));
                    }
                    break;
                case ACTION_3_ACTIV_MORE:
                    startActivity(new Intent(HomeInvestmenlistNewActivity.this, ActivityCenterMoreActivity.class));
                    break;
                case ACTION_4_MAIN_ACCOUNT:
                    if (WalrusApplication.application.isLogin()) {
                        MainActivity.bannerTag = 1004;
                        finish();
                    } else {
                        startActivity(new Intent(HomeInvestmenlistNewActivity.this, LoginActivity.class));
                    }
                    break;
            }
        } else if (bannerToType == TYPE_1_URL) {
            // A null or empty URL ignores the tap.
            if (bannerUrl != null && bannerUrl.length() > 0) {
                Intent intent = new Intent(HomeInvestmenlistNewActivity.this, StaticHelpContentActivity.class);
                intent.putExtra("url_name", bannerName);
                intent.putExtra("url_content", bannerUrl);
                intent.putExtra("cookieFlag", isRequestParamts);
                startActivity(intent);
            }
        }
    }

    /**
     * Colours the dot by currentIndex, one colour for each of the first five tabs; from index 5
     * on, the previous colour stays. The cast needs line's background to be the shape drawable set
     * in buildProductTabs.
     */
    private void updateIndicatorColor() {
        GradientDrawable myGrad = (GradientDrawable) line.getBackground();
        if (currentIndex == 0) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.text_color_ff4657));
        } else if (currentIndex == 1) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.color_FFA79D));
        } else if (currentIndex == 2) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.color_675FBC));
        } else if (currentIndex == 3) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.color_26BCEF));
        } else if (currentIndex == 4) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.color_CB7799));
        }
    }


}
