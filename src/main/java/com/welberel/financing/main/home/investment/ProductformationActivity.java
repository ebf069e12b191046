/*
 * Shows the details of one investment product passed in through the launching intent, and lets the
 * user either invest in it or, before the sale opens, subscribe to a reminder. onCreate injects
 * the views, and initViews sets a greyed default look before binding the intent's FreedList
 * through bindProduct. Every onResume then asks the ProductformationInteractor for fresh details,
 * and the replies arrive in setSuccessResponse: a detail reply rebinds the screen, and a subscribe
 * reply writes a calendar event and marks the button as booked. freedList and isInvestMode are the
 * shared state. bindProduct sets the bottom button's label, enabled state and mode, and onClick
 * reads them to choose between the invest screen and the path through liyy, initCalendars, the
 * calendar query and subscribeInvestmen.
 */
package com.welberel.financing.main.home.investment;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.global.domain.SubscribeInvestmenInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity;
import com.welberel.financing.main.home.investment.credrights.CredRightsActivity;
import com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailCurrentActivity;
import com.welberel.financing.main.home.investment.investrecorder.InvestRecordActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.RoundProgressBar;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnClickListener lets one onClick serve every row and the bottom button registered in
 * bindClickListeners. BaseSuccessResponseView is the channel through which setSuccessResponse and
 * retry are called.
 */
public class ProductformationActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {

    /**
     * Bottom action button. bindProduct decides its text, background and enabled state from the
     * product state, and a successful subscription disables it.
     */
    @InjectView(R.id.tv_cpxx_buttom_ljtz)
    TextView tv_ljtz;

    @InjectView(R.id.tv_adapter_investment_is_sale_progress_text_current)
    TextView              yearRate;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_text_regular)
    TextView              yearRate2;
    @InjectView(R.id.detail_list_rate_text)
    TextView              detail_list_rate_text;
    @InjectView(R.id.detail_list_icon1)
    ImageView             icon1;
    @InjectView(R.id.detail_list_icon2)
    ImageView             icon2;
    @InjectView(R.id.detail_list_icon3)
    ImageView             icon3;
    /**
     * Each navigation case in onClick reassigns this before starting it; the empty Intent made in
     * onCreate is never started.
     */
    Intent intent2;
    /**
     * Holds the _ID string of the first row returned by the calendars query in liyy.
     * addCalendarEvent writes it as the event's calendar, and it stays null until liyy reaches
     * that query.
     */
    private String calendarId;
    @InjectView(R.id.is_sale_layout)
    LinearLayout          is_sale_layout;
    @InjectView(R.id.view_default_background)
    View                  view_default_background;
    @InjectView(R.id.bt_adapter_investment_is_sale_total_submit)
    TextView              bt_invest_submit;
    @InjectView(R.id.invs_rel_tzjl)
    RelativeLayout        invs_rel_tzjl;
    @InjectView(R.id.invs_rel_bzfs)
    RelativeLayout        invs_rel_bzfs;
    @InjectView(R.id.invs_rel_sdqx)
    RelativeLayout        invs_rel_sdqx;
    @InjectView(R.id.invs_rel_rhtz)
    RelativeLayout        invs_rel_rhtz;
    @InjectView(R.id.invs_rel_xmxq)
    RelativeLayout        invs_rel_xmxq;
    @InjectView(R.id.invs_rel_gdxq)
    RelativeLayout        invs_rel_gdxq;
    @InjectView(R.id.rl_adapter_investment_is_sale_progress_regular)
    RelativeLayout        rl_progress_regular;
    @InjectView(R.id.tv_adapter_investment_is_sale_title)
    TextView              tv_title;
    @InjectView(R.id.tv_adapter_investment_is_sale_time)
    TextView              tv_time;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_num_current)
    TextView              tv_progress_num_current;
    @InjectView(R.id.tv_adapter_investment_is_sale_total_amount)
    TextView              tv_total_amount;
    @InjectView(R.id.tv_adapter_investment_is_sale_rate)
    TextView              tv_rate;
    @InjectView(R.id.tv_adapter_investment_is_sale_number)
    TextView              tv_number;
    @InjectView(R.id.rpb_adapter_investment_is_sale_progress_current)
    RoundProgressBar      rpb_progress_current;
    @InjectView(R.id.tv_adapter_investment_is_sale_earning_day)
    TextView              tv_earning_day;
    @InjectView(R.id.invs_tv_rhtz)
    TextView              invs_tv_rhtz;
    @InjectView(R.id.tv_productformation_bzfs)
    TextView tv_rel_bzfs;
    @InjectView(R.id.tv_productformation_xmxq)
    TextView tv_xmxq;
    @InjectView(R.id.tv_productformation_cpsm)
    TextView tv_cpsm;
    @InjectView(R.id.tv_productformation_tzjl)
    TextView tv_tzjl;
    @InjectView(R.id.tv_rel_sdqx)
    TextView tv_rel_sdqx;
    @InjectView(R.id.tv_adapter_investment_is_sale_progress_add_rate)
    TextView              tv_add_rate;
    @InjectView(R.id.rl_adapter_investment_is_sale_progress_one)
    RelativeLayout        rl_progress_one;
    @InjectView(R.id.invs_rel_cred_rights)
    RelativeLayout        invs_rel_cred_rights;
    @InjectView(R.id.tv_cred_rights)
    TextView              tv_cred_rights;

    /**
     * When true, the enabled bottom button opens the invest screen; when false, it starts the
     * subscription path. bindProduct sets it only in the two enabled branches, and the disabled
     * branches leave the previous value in place.
     */
    private boolean isInvestMode = true;

    /**
     * Created in initViews. Every network request this screen makes, whether detail, subscribe or
     * retry, goes through it.
     */
    private ProductformationInteractor interactor;

    /**
     * The product currently shown. It starts as the intent extra and is replaced by each
     * successful detail reply. bindProduct and onResume dereference it directly, so the extra must
     * be present.
     */
    private FreedList freedList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_productformation_layout);
        // Runs after setContentView because the injector searches the inflated layout. Any earlier
        // lookup would throw for a missing view.
        ButterKnife.inject(this);
        intent2 = new Intent();
        initViews();
        bindClickListeners();
    }

    /**
     * 设置点击监听
     */
    private void bindClickListeners() {
        // Eight views are registered, and each one has a case in onClick's switch. Rows that
        // bindProduct keeps hidden still carry the listener but cannot be tapped while hidden.
        tv_ljtz.setOnClickListener(this);
        invs_rel_tzjl.setOnClickListener(this);
        invs_rel_sdqx.setOnClickListener(this);
        invs_rel_rhtz.setOnClickListener(this);
        invs_rel_bzfs.setOnClickListener(this);
        invs_rel_xmxq.setOnClickListener(this);
        invs_rel_gdxq.setOnClickListener(this);
        invs_rel_cred_rights.setOnClickListener(this);
    }

    /**
     * The interactor is created here, before the first bind, because onResume, which follows
     * onCreate, sends the detail request through it. The remaining calls put the progress areas,
     * colours and submit button into a neutral state that bindProduct builds on.
     */
    void initViews(){
        interactor = new ProductformationInteractor(this,this);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        rl_progress_one.setVisibility(View.INVISIBLE);
        yearRate.setTextColor(getResources().getColor(R.color.text_color_848484));
        yearRate2.setTextColor(getResources().getColor(R.color.text_color_848484));
        is_sale_layout.setBackgroundColor(getResources().getColor(R.color.bg_F5F6F5));
        view_default_background.setVisibility(View.VISIBLE);
        bt_invest_submit.setVisibility(View.GONE);
        tv_earning_day.setVisibility(View.GONE);
        rl_progress_regular.setVisibility(View.INVISIBLE);
        // The key must match the one used by the launching screen, and FreedList arrives as a
        // Parcelable. A missing extra makes bindProduct throw NullPointerException.
        freedList = getIntent().getParcelableExtra("FreedList");
        bindProduct(freedList);
    }
    /**
     * 绑定数据
     */
    private void bindProduct(FreedList freedList) {
        if (freedList.getProductType() == 1) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "投资信息");
            // 进度条比例
            if (Double.parseDouble(freedList.getProgress()) > 0 && Double.parseDouble(freedList.getProgress()) < 1) {
                // setNumberAnim drops this call if an earlier animation thread is still alive, so
                // a rebind during the animation does not restart it.
                setNumberAnim(rpb_progress_current, 1, 0);
            } else {
                setNumberAnim(rpb_progress_current, (int) Double.parseDouble(freedList.getProgress()), 0);
            }
                // Type 1 shows a fixed label in tv_rate, styled as a 13sp white tag on a drawable,
                // and reveals the sdqx and rhtz rows.
                tv_rate.setText("灵活转让");
                tv_rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv_rate.setTextColor(getResources().getColor(R.color.white));
                tv_rate.setBackgroundResource(R.drawable.bt_gdhb_lq_hq);
                invs_rel_sdqx.setVisibility(View.VISIBLE);
                invs_rel_rhtz.setVisibility(View.VISIBLE);
        } else if (freedList.getProductType() == 2 || freedList.getProductType() == 3) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "投资信息");
            // 进度条比例
            if (Double.parseDouble(freedList.getProgress()) > 0 && Double.parseDouble(freedList.getProgress()) < 1) {
                setNumberAnim(rpb_progress_current, 1, 0);
            } else {
                setNumberAnim(rpb_progress_current, (int) Double.parseDouble(freedList.getProgress()), 0);
            }
            // Types 2 and 3 show the invest limit as plain 22sp text instead, and reveal the xmxq
            // and gdxq rows. Concatenating "" turns whatever type the limit has into a string.
            tv_rate.setText(freedList.getInvestLimit() + "");
            tv_rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_rate.setBackgroundColor(getResources().getColor(R.color.default_background));
            tv_rate.setTextColor(getResources().getColor(R.color.text_color_848484));
            invs_rel_xmxq.setVisibility(View.VISIBLE);
            invs_rel_gdxq.setVisibility(View.VISIBLE);
        }

        //加息显示
        if (freedList.getFloatingRate().length() > 0) {
            tv_add_rate.setText("+" + freedList.getFloatingRate());
        } else {
            tv_add_rate.setText("");
        }

        //安全保障
        if (freedList.getDetailsList() != null && freedList.getDetailsList().size() > 0) {
            tv_rel_bzfs.setText(freedList.getSecurity());
        } else {
            tv_rel_bzfs.setText("");
        }

        //项目详情
        tv_xmxq.setText(freedList.getProjectDetailDesc());

        //产品说明
        tv_cpsm.setText(freedList.getProductExplain());

        //投资记录
        tv_tzjl.setText("已有" + freedList.getPersionNum() + "人投资");

        //基本信息
        tv_title.setText(freedList.getMoneyManageName());
        tv_time.setTextColor(getResources().getColor(R.color.text_color_848484));
        tv_time.setText(CommonUtil.formatToDate(freedList.getBuyStartTime()) + "发售");
        tv_progress_num_current.setText(CommonUtil.formatTwoDecimals(Double.parseDouble(freedList.getYeaRate())));
        // The amount becomes a BigDecimal rounded half-up to a whole number: 12345.5 shows as
        // 12346, and 999.49 shows as 999.
        tv_total_amount.setText(new BigDecimal(freedList.getInvestMoney()).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
        tv_number.setText(freedList.getPersionNum());

        //债权转让
        invs_rel_cred_rights.setVisibility(freedList.getMflag().equals("1") ? View.VISIBLE : View.GONE);
        tv_cred_rights.setText("");


        // 按钮的显示与隐藏
        switch (freedList.getState()) {
            case "5":// 已满标
                tv_ljtz.setText("售罄");
                tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                tv_ljtz.setEnabled(false);
                break;
            case "7":// 已流标
                tv_ljtz.setText("流标");
                tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                tv_ljtz.setEnabled(false);
                break;
            default:
                // The comparison uses the currentDate sent with the product, not the device clock.
                // Because after is strict, a current time equal to the start time falls into the
                // subscribe branch.
                if (CommonUtil.parseDateTime(freedList.getCurrentDate()).after(CommonUtil.parseDateTime(freedList.getBuyStartTime()))) {
                    // The int cast truncates, so a progress of 99.9 counts as 99 and stays
                    // investable, while exactly 100 shows as sold out.
                    if ((int) Double.parseDouble(freedList.getProgress()) < 100) {// 投标中
                        tv_ljtz.setText("立即投资");
                        tv_ljtz.setBackgroundResource(R.drawable.bg_pressed_show);
                        tv_ljtz.setEnabled(true);
                        // This branch and the unsubscribed branch are the only enabled states, so
                        // they are the only ones that set the mode. A disabled view does not
                        // deliver clicks, so the stale mode in the other branches is never read.
                        isInvestMode = true;
                    } else {// 已满标
                        tv_ljtz.setText("售罄");
                        tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                        tv_ljtz.setEnabled(false);
                    }
                } else {// 预约(尚未开售)
                    // Only an isSubscribe of exactly "0" offers the reminder; any other value is
                    // treated as already booked.
                    if (freedList.getIsSubscribe().equals("0")) {// 未预约
                        tv_ljtz.setText("投资提醒");
                        tv_ljtz.setBackgroundResource(R.drawable.bg_pressed_show);
                        tv_ljtz.setEnabled(true);
                        isInvestMode = false;
                    } else { // 已约
                        tv_ljtz.setText("已预约");
                        tv_ljtz.setBackgroundResource(R.drawable.bt_dl_jxk);
                        tv_ljtz.setEnabled(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // freedList is used without a null check here. This row is visible only when
            // bindProduct found the flag "1".
            case R.id.invs_rel_cred_rights: //债权转让
                intent2 = new Intent(this, CredRightsActivity.class);
                intent2.putExtra("money_plan_id", freedList.getMoneyManageID());
                intent2.putExtra("source", "1");
                startActivity(intent2);
                break;

            case R.id.invs_rel_bzfs://保障方式
                // Records an event code that depends on the product type, and types other than 1,
                // 2 or 3 record nothing. The help page opens afterwards regardless of the type.
                if (freedList != null) {
                    if (freedList.getProductType() == 1) {
                        UmengUtils.recordEvent(this, "035");
                    } else if (freedList.getProductType() == 2 || freedList.getProductType() == 3) {
                        UmengUtils.recordEvent(this, "038");
                    }
                }
                // Opens the help content screen with the first detail entry's URL, or with an
                // empty URL when there are no details, so the tap always navigates.
                if (freedList != null && freedList.getDetailsList() != null && freedList.getDetailsList().size() > 0) {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "安全保障", "url_content", freedList.getDetailsList().get(0).getUrl(), false);
                } else {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "安全保障", "url_content", "", false);
                }
                break;

            case R.id.invs_rel_sdqx://锁定期限
                // Uses the project details URL when it is non-empty and an empty URL otherwise. A
                // null URL would throw in length().
                if (freedList != null && freedList.getProjectDetailsUrl().length() > 0) {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "风险控制", "url_content", freedList.getProjectDetailsUrl(), false);
                } else {
                    toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "风险控制", "url_content", "", false);
                }
                break;

            case R.id.invs_rel_xmxq://项目详情
                UmengUtils.recordEvent(this, "039");
                intent2 = new Intent(this, InvestmentMnoeyDetailActivity.class);
                intent2.putExtra("id", freedList.getMoneyManageID());
                intent2.putExtra("from", "regular");
                startActivity(intent2);
                break;

            // Passes the start money, interest time and invest limit under the keys that
            // HomeInvestmentMoreDetailCurrentActivity reads.
            case R.id.invs_rel_rhtz:
                intent2 = new Intent(this, HomeInvestmentMoreDetailCurrentActivity.class);
                intent2.putExtra("start_money", freedList.getStartMoney());
                intent2.putExtra("interest_time", freedList.getInterestTime());
                intent2.putExtra("invest_limit", freedList.getInvestLimit());
                startActivity(intent2);
                break;

            case R.id.invs_rel_gdxq://更多详情
                UmengUtils.recordEvent(this, "040");
                intent2 = new Intent(this, HomeInvestmentMoreDetailActivity.class);
                intent2.putExtra("id", freedList.getMoneyManageID());
                startActivity(intent2);
                break;
            case R.id.invs_rel_tzjl://投资记录
                if (freedList != null) {
                    if (freedList.getProductType() == 1) {
                        UmengUtils.recordEvent(this, "034");
                    } else if (freedList.getProductType() == 2 || freedList.getProductType() == 3) {
                        UmengUtils.recordEvent(this, "037");
                    }
                    // Navigation happens only when freedList is non-null; otherwise the tap
                    // records nothing and opens nothing.
                    toActivityPutExtra(InvestRecordActivity.class, "moneyManageID", freedList.getMoneyManageID(), false);
                }
                break;
            case R.id.tv_cpxx_buttom_ljtz:// 立即投资
                if (freedList != null) {
                    if (freedList.getProductType() == 1) {
                        UmengUtils.recordEvent(this, "030");
                    } else if (freedList.getProductType() == 2 || freedList.getProductType() == 3) {
                        UmengUtils.recordEvent(this, "033");
                    }
                }
                // Login is checked through the application object here, while liyy checks
                // Preference again before subscribing. A user who is not logged in is sent to
                // LoginActivity with a "from" extra.
                if (((WalrusApplication) getApplication()).isLogin()) {
                    if (isInvestMode) {
                        intent = new Intent();
                        intent.setClass(this, InvestInformationActivity.class);
                        // Hands the whole Parcelable product to InvestInformationActivity under
                        // the key "list".
                        intent.putExtra("list", freedList);
                        startActivity(intent);

                    } else {
                        // Appending "" converts the id to the String that liyy expects.
                        if (freedList != null) liyy(freedList.getMoneyManageID() + "");
                    }
                } else {
                    toActivityPutExtra(LoginActivity.class, "from", "HomeInvestmenlistNewActivity", false);
                }
                break;
        }
    }

    /**
     * 数字递增动画
     */
    private Thread animThread;

    /**
     * Runs on a background thread that calls setProgress with 0, 1, 2 and so on up to the target,
     * sleeping 15 ms between steps. A target of 37 therefore makes 38 calls over about 570 ms.
     * type is passed through unchanged, and every caller in this class passes 0.
     */
    public void setNumberAnim(final RoundProgressBar progressBar, final int progress, final int type) {
        // Only one animation thread exists at a time. A call made while it is alive is dropped,
        // not queued.
        if (animThread == null || !animThread.isAlive()) {// 上一次动画未结束时不再开启新线程
            animThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    float i = 0;
                    // A product in state "5" always animates to the full 100 and ignores the
                    // progress argument, taking 101 steps, or about 1.5 s.
                    if (freedList.getState().equals("5")) {
                        while (i <= 100) {
                            progressBar.setProgress(i, type);
                            i++;
                            try {
                                Thread.sleep(15);
                            } catch (InterruptedException e) {
                                // An interrupt is printed and the loop carries on, so interrupting
                                // the thread does not stop the animation.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        while (i <= progress) {// 从0～progress动画
                            progressBar.setProgress(i, type);
                            i++;
                            try {
                                Thread.sleep(15);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            animThread.start();
        }
    }




    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void addCalendarEvent(SubscribeInvestmenInfo subscribeInvestmenInfo) {

        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                // The start time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default zone.
                // If parsing fails, date stays null, setTime throws below, and the outer catch
                // skips writing the event.
                date = formatter.parse(freedList.getBuyStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();

            values.put(CalendarContract.Events.TITLE, subscribeInvestmenInfo.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, subscribeInvestmenInfo.getTagLine());
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);

            Calendar mCalendar = Calendar.getInstance();
            assert date != null;
            mCalendar.setTime(date);
            long start = mCalendar.getTime().getTime();

            Calendar mCalendar2 = Calendar.getInstance();
            mCalendar2.setTime(date);
            long end = mCalendar2.getTime().getTime();

            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, end);
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1);
            values.put(CalendarContract.Events.STATUS, 1);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            // The insert returns the new row's URI. Its last path segment is the event id that the
            // reminder row must reference.
            Uri event_uri = getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);

            assert event_uri != null;
            long eventID = Long.parseLong(event_uri.getLastPathSegment());

            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // The reminder fires one minute before the event starts, and METHOD_ALERT makes it an
            // alert.
            reminders.put(CalendarContract.Reminders.MINUTES, 1);

            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), reminders);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void initCalendars() {

        try {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "yy");
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "mytt");

            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@mail.example");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
                            "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@mail.example")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                            "com.android.exchange")
                    .build();

            getContentResolver().insert(calendarUri, value);

        } catch (Exception e) {


        }
    }

    /**
     * Sends the subscription request for this product; setSuccessResponse handles the "SUBSCRIBE"
     * reply.
     */
    public void subscribeInvestmen(String moneyManageId){

        interactor.requestSubscribe(moneyManageId);

    }

    /**
     * The type argument is passed to requestDetail as given; setSuccessResponse handles the
     * "TAG_DETAIL" reply.
     */
    public void getProductDate(String moneyManageId,String productType){

        interactor.requestDetail( moneyManageId, productType);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the screen first shows the intent data and is then
        // refreshed from the server, including each time the user comes back from another screen.
        // The mmtId is sent as the product type string.
        getProductDate(freedList.getMoneyManageID(),freedList.getMmtId()+"");
    }


    // 判断是否已经登录
    public void liyy(String moneyManageId) {

        if (Preference.getInstance().isLoggedIn()) {
            initCalendars();
            Cursor userCursor = getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);

            if (userCursor != null && userCursor.getCount() > 0) {
                userCursor.moveToFirst();
                // calendarId has to be set before subscribeInvestmen, because addCalendarEvent
                // reads it when the reply arrives.
                calendarId = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));

                subscribeInvestmen(moneyManageId);

            } else {
                new MYAlertDialog(this, 4, "提示", "日历被禁止访问，请前往权限管理处开启", "", "确定").show();
            }
        } else {

            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("fromwhere", "InvestListActivity");
            startActivity(intent);
        }
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject jsonObject) {
        if (tag.equals("SUBSCRIBE")) {
            SubscribeInvestmenInfo subscriInvestInfo = new SubscribeInvestmenInfo(jsonObject);
            if (subscriInvestInfo.isSuccess()) {
                // The event is written before the button changes. The button is greyed with a
                // background colour rather than the disabled drawable that bindProduct uses, and
                // the dialog title comes from the reply.
                addCalendarEvent(subscriInvestInfo);
                tv_ljtz.setText("已预约");
                tv_ljtz.setBackgroundColor(getResources().getColor(R.color.text_color_c4c4c4));
                tv_ljtz.setEnabled(false);
                new MYAlertDialog(this, 4, subscriInvestInfo.getTitle(), "已将提醒添加到您的日历，敬请关注", "", "确定").show();

            } else if (subscriInvestInfo.isFailure()) {

                // A reply that is neither a success nor a failure shows nothing.
                new MYAlertDialog(this, 4, "提示", subscriInvestInfo.getMessage(), "", "确定").show();
            }
        } else if (tag.equals("TAG_DETAIL")) {
            // A detail reply that does not succeed leaves the current product and screen
            // unchanged.
            FreedList info = new FreedList(jsonObject);

            if (info.isSuccess()) {

                bindProduct(info);

                // Storing the refreshed product after the bind means later clicks and the next
                // onResume use the new data.
                freedList = info;

            }
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // requestBody must be a JSON object string; a malformed requestBody is logged and nothing is re-sent.
        // Only "true", in any case, turns loading on.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean isCanCach = Boolean.parseBoolean(loadingFlag);
            // action and url are re-sent unchanged, together with the parsed body, through the
            // same interactor that made the original request.
            interactor.request(action, url, json, isCanCach);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
