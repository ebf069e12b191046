/*
 * Shows one financing product's details and lets a logged-in user invest in it or book it before
 * its sale opens. On every onResume, and on every OK activity result, a productInfo request is
 * posted for moneyManageId, which comes from the launching intent. A successful reply fills the
 * text views and the progress ring and stores bidPlan. Tapping invest sends a user with no id to
 * the login page. When saleType is "yuyue", the tap instead inserts a local calendar, reads the
 * first calendar id and posts a booking request for bidPlan; for any other saleType it opens the
 * invest page with the intent's bidInfo.
 */
package com.welberel.financing.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.FinancialBidPlanVO;
import com.welberel.financing.entity.member.ImmediatelyCalled;
import com.welberel.financing.entity.member.ProductInfoVo;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.util.ApiConst;
import com.welberel.financing.util.AppConst;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.weight.RoundProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ProductformationActivity
 * @Description: 产品信息
 */
public class ProductformationActivity extends BaseActivity {
    /**
     * bidInfo is the "info" extra of the launching intent and is passed unchanged to the invest
     * page. bidPlan is replaced by each successful productInfo reply and stays null until the
     * first one arrives.
     */
    FinancialBidPlanVO bidInfo, bidPlan;
    /**
     * moneyManageId holds the intent's "moneyManageID" extra, keys both the product request and
     * the invest-record page, and is passed on when the activity restarts itself. calendarId is
     * the _ID of the first row returned by the calendars query in onClick.
     */
    String saleType, eventTitle, eventDescription, productName,
            moneyManageId = "", calendarId = "";
    ProductInfoVo productInfo;
    /**
     * startDate is parsed from bidPlan.fixedTime and is copied into calendar below; a failed parse
     * leaves both as they were.
     */
    Date startDate, endDate;
    long timeMillis;
    Calendar calendar = Calendar.getInstance();

    TextView holdingPeriodText, totalAmountText,
            participantsText, annualYieldText, progressNumText, saleTimeText;
    private TextView guaranteeModeText;
    RoundProgressBar progressBar;
    private RelativeLayout guaranteeModeLayout, unlockLayout,
            investIntroLayout, bondInfoLayout, investRecordLayout;
    private LinearLayout backgroundLayout, investListLayout;
    Button investNowButton, investButton;
    private View saleLayout;
    /**
     * Calendar provider content URIs, written as strings; they are used for the calendars query
     * and for the event and reminder inserts.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    @Override
    public void onClick(View v) {
        // Every branch ends by also passing the click to BaseActivity's onClick.
        switch (v.getId()) {
            case R.id.bt_cpxx_ljtz:// 点击立即投资
                // An empty user id means nobody is logged in, so the else branch opens
                // LoginActivity and tells it which screen sent the user there.
                if (!"".equals(AppFormats.getUserId(currentActivity))) {
                    if ("yuyue".equals(saleType)) {
                        // Inserts a local calendar first. Any failure there is swallowed, so the
                        // query that follows can still return no rows.
                        registerHomeKeyReceiver();
                        Cursor calendarCursor = getContentResolver()
                                .query(Uri.parse(calendarsUri), null, null,
                                        null, null);
                        // No calendar rows means the booking cannot be recorded in a calendar, so
                        // a message dialog asks the user to turn the calendar on and no booking
                        // request is sent.
                        if (calendarCursor.getCount() > 0) {
                            // Disabled to block repeated booking taps. startGestureVerify enables
                            // it again when bidPlan is null or when a non-null reply comes back.
                            investNowButton.setEnabled(false);
                            calendarCursor.moveToFirst();
                            calendarId = calendarCursor
                                    .getString(calendarCursor
                                            .getColumnIndex(BaseColumns._ID));
                            startGestureVerify();
                        } else {
                            currentDialog = DialogUtil
                                    .showMessageDialog(ProductformationActivity.this, "提示",
                                            "您的手机已关闭［日历］提醒功能，请前往日历打开此设置。");
                        }
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", this.bidInfo);
                        intent.putExtras(bundle);
                        intent.setClass(currentActivity,
                                InvestInformationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.putExtra("fromwhere",
                            "ProductformationActivity");
                    startActivity(intent);
                }
                break;
            case R.id.rel_cpxx_tzjl:// 投资记录
                // A null or empty id shows the network-settings dialog instead; its action button
                // runs clickListener.
                if (!TextUtils.isEmpty(moneyManageId)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", moneyManageId);
                    intent.setClass(currentActivity, InvestRecordActivity.class);
                    startActivity(intent);
                } else {
                    currentDialog = DialogUtil.showActionDialog(this, clickListener, "设置网络",
                            "", "没有可用网络连接，请设置网络！");
                }
                break;
            case R.id.rel_cpxx_bzfs:// 保障方式
                startActivity(new Intent(this, ProductInfoSecMode.class));
                break;
            case R.id.rel_cpxx_sdqx:// 锁定期信息
                openPage(ProductInfoLock.class);
                break;
            case R.id.rel_cpxx_rhtz:// 如何投资
                openPage(InvestIntroduceActivity.class);
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void bindViews() {
        guaranteeModeText = (TextView) findViewById(R.id.tv_cpxx_bzfs);
        holdingPeriodText = (TextView) findViewById(R.id.tv_cpxx_hylc);
        totalAmountText = (TextView) findViewById(R.id.tv_cpxx_zje);
        participantsText = (TextView) findViewById(R.id.tv_cpxx_ytrs);
        annualYieldText = (TextView) findViewById(R.id.tv_cpxx_nhsy);
        progressNumText = (TextView) findViewById(R.id.roundprogressbar_num);
        investRecordLayout = (RelativeLayout) findViewById(R.id.rel_cpxx_tzjl);
        guaranteeModeLayout = (RelativeLayout) findViewById(R.id.rel_cpxx_bzfs);
        unlockLayout = (RelativeLayout) findViewById(R.id.rel_cpxx_sdqx);
        investIntroLayout = (RelativeLayout) findViewById(R.id.rel_cpxx_rhtz);
        backgroundLayout = (LinearLayout) findViewById(R.id.line_bg);
        backgroundLayout.setBackgroundColor(getResources().getColor(
                R.color.all_bg_f5f6f5));
        investNowButton = (Button) findViewById(R.id.bt_cpxx_ljtz);
        progressBar = (RoundProgressBar) findViewById(R.id.imgv_biaodedetail_progress);
        bondInfoLayout = (RelativeLayout) findViewById(R.id.rel_cpxx_zqxx);
        investButton = (Button) findViewById(R.id.bt_invest_lijitouzi);
        investListLayout = (LinearLayout) findViewById(R.id.lin_investlist_lijitouzi);
        saleLayout = (LinearLayout) findViewById(R.id.is_sale_layout);
        saleTimeText = (TextView) findViewById(R.id.tv_cpxx_yssj);
        if (Build.VERSION.SDK_INT < 15)
            progressBar.setBackgroundDrawable(null);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_chanpinxinxi);
        // A missing "info" or "moneyManageID" extra leaves the matching field null; a missing
        // "moneyManageID" replaces the "" default.
        this.bidInfo = (FinancialBidPlanVO) getIntent().getSerializableExtra(
                "info");
        this.moneyManageId = getIntent().getStringExtra("moneyManageID");
    }

    @Override
    protected void initData() {
        setTitleWithRightText("投资信息", "收益计算器");
        // This screen does not use the invest list block from the shared layout, so it is hidden.
        investListLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT < 15)
            saleLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.color.bg_default));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The product is fetched again each time the screen returns to the front, so the progress,
        // status and bidPlan are current, for example after the invest page closes.
        requestProductInfo();
    }

    @Override
    protected void bindListeners() {
        investNowButton.setOnClickListener(this);
        investRecordLayout.setOnClickListener(this);
        guaranteeModeLayout.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        investIntroLayout.setOnClickListener(this);
        bondInfoLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResultOk() {
        requestProductInfo();
    }

    @Override
    protected void onTitleRightClick() {
        openPage(EarningCalculateActivity.class);
    }

    /**
     * 请求网络，获取数据(产品信息)
     */
    private void requestProductInfo() {
        // Posts transNo "productInfo" with moneyManageId and parses the reply into
        // BackResultEntity. Only a successful reply changes productInfo, bidPlan and the views.
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("transNo", "productInfo");
            jsonParams.put("moneyManageID", moneyManageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = jsonParams;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(
                3,
                request,
                new ResultCallback<HashMap<String, Object>>() {
                    @Override
                    protected void onSuccess(
                            HashMap<String, Object> parser) {
                        BackResultEntity result = (BackResultEntity) parser
                                .get(ApiConst.KEY_EXTRA_PARSER_ENTITY);
                        // A null parsed entity is ignored, so the views keep whatever they showed
                        // before.
                        if (result != null) {
                            // Success needs both result true and resultCode 0. Anything else shows
                            // a tip dialog built from result.reason, with TIP_NETWORK as the
                            // fallback text.
                            if (result.result
                                    && result.resultCode == 0) {
                                productInfo = result.data;
                                bidPlan = productInfo.bidPlan;
                                guaranteeModeText
                                        .setText(productInfo.secMode);
                                // An empty fixedTime leaves the pre-sale time text unchanged. If
                                // fixedTime parses to a moment at 14:30, the text becomes
                                // "预售时间:14:30"; a ParseException is swallowed.
                                if (!TextUtils
                                        .isEmpty(bidPlan.fixedTime)) {
                                    try {
                                        startDate = AppFormats
                                                .getDateFormat().parse(
                                                        bidPlan.fixedTime);
                                        calendar.setTime(startDate);
                                        SimpleDateFormat sim = new SimpleDateFormat(
                                                "HH:mm");
                                        saleTimeText.setText("预售时间:"
                                                + sim.format(startDate));
                                    } catch (ParseException e) {
                                    }
                                }
                                // A unit of 0 means months and any other value means days. For
                                // example, holdingPeriod 3 with unit 0 shows "3个月", and with unit
                                // 1 shows "3天".
                                if (bidPlan.holdingPeriodUnit == 0) {
                                    holdingPeriodText
                                            .setText(bidPlan.holdingPeriod
                                                    + "个月");
                                } else {
                                    holdingPeriodText
                                            .setText(bidPlan.holdingPeriod
                                                    + "天");
                                }
                                // The amount is scaled by AppFormats.formatAmount using
                                // AppConst.WAN, and "万元" is appended to the result.
                                totalAmountText.setText(AppFormats
                                        .formatAmount(bidPlan.totalAmount,
                                                AppConst.WAN)
                                        + "万元");
                                participantsText
                                        .setText(bidPlan.customersPlan + "人");
                                annualYieldText.setText(AppFormats
                                        .formatRate(bidPlan.annualYield));
                                progressBar
                                        .setProgress(bidPlan.progress);
                                progressNumText.setText(bidPlan.progress
                                        + "%");
                                // For any status other than 1, the percentage text is replaced
                                // with the sold-out label, while the ring still draws
                                // bidPlan.progress.
                                if (bidPlan.status != 1) {
                                    progressNumText.setText("已售罄");
                                }
                            } else {
                                currentDialog = DialogUtil
                                        .showTipDialog(
                                                currentActivity,
                                                AppFormats.formatTips(
                                                        result.reason,
                                                        AppConst.TIP_NETWORK));
                            }
                        }
                    }
                });
    }

    /**
     * 预约产品
     */
    private void startGestureVerify() {
        // bidPlan is null until a productInfo reply has succeeded. In that case the button is
        // enabled again and nothing is sent.
        if (bidPlan == null) {
            investNowButton.setEnabled(true);
            return;
        }
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("transNo",
                    "moneyManagePlanService_bookMoneyManage");
            // The booking is keyed by the moneyManageID from the server's bidPlan, not by the
            // intent's moneyManageId.
            jsonParams.put("moneyManageID", bidPlan.moneyManageID);
        } catch (JSONException e) {
        }
        request.params = jsonParams;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(
                3,
                request,
                new ResultCallback<HashMap<String, Object>>() {
                    @Override
                    protected void onSuccess(
                            HashMap<String, Object> parser) {
                        BackResultEntity result = (BackResultEntity) parser
                                .get(ApiConst.KEY_EXTRA_PARSER_ENTITY);
                        Intent intent = new Intent();
                        if (result != null) {
                            // Code 0 means the booking was accepted, and the invest page opens
                            // with the same bidInfo that the non-booking path uses.
                            if (result.result
                                    && result.resultCode == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", bidInfo);
                                intent.putExtras(bundle);
                                intent.setClass(currentActivity,
                                        InvestInformationActivity.class);
                                startActivity(intent);
                            } else if (result.result
                                    && result.resultCode == 1001) {
                                DialogUtil
                                        .BaseDialog smalldialog = DialogUtil
                                        .showMessageDialog(currentActivity,
                                                result.reason, currentActivity
                                                        .getString(R.string.confirm));
                                smalldialog
                                        .setDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(
                                                    DialogInterface dialog) {
                                                Intent intent = new Intent();
                                                intent.setClass(
                                                        currentActivity,
                                                        ProductformationActivity.class);
                                                intent.putExtra(
                                                        "moneyManageID",
                                                        moneyManageId);
                                                startActivity(intent);
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                currentDialog = DialogUtil
                                        .showTipDialog(
                                                currentActivity,
                                                AppFormats.formatTips(
                                                        result.reason,
                                                        AppConst.TIP_NETWORK));
                            }
                            // Runs after every non-null reply, whichever branch ran. A null reply
                            // only shows the network tip and leaves the button disabled.
                            investNowButton.setEnabled(true);
                        } else {
                            currentDialog = DialogUtil
                                    .showTipDialog(
                                            currentActivity,
                                            AppFormats
                                                    .formatTips(
                                                            null,
                                                            AppConst.TIP_NETWORK));
                        }
                    }
                });
    }

    /**
     * 点击提示框，打开系统设置
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Above API level 10 it opens the general settings screen; on older levels it opens
            // the wireless settings screen.
            if (android.os.Build.VERSION.SDK_INT > 10) {
                startActivity(new Intent(
                        android.provider.Settings.ACTION_SETTINGS));
            } else {
                startActivity(new Intent(
                        android.provider.Settings.ACTION_WIRELESS_SETTINGS));
            }
        }
    };

    /**
     * Parses iCalled.reminderTime with AppFormats' date format, inserts an event in calendarId
     * with the event title and description, then adds a reminder row for that event. Any
     * exception, including a ParseException or a null insert Uri, is swallowed, so nothing is
     * added and the caller is not told.
     */
    protected void addCalendarReminder(ImmediatelyCalled iCalled,
                                       Button submitBtn) {
        try {
            Date timeDate = AppFormats.getDateFormat()
                    .parse(iCalled.reminderTime);
            ContentValues event = new ContentValues();
            event.put(Events.TITLE, eventTitle);
            event.put(Events.DESCRIPTION, eventDescription);
            event.put(Events.CALENDAR_ID, calendarId);
            // 设置开始提醒时间
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(timeDate);
            // DTSTART is the parsed reminder time in epoch milliseconds.
            long start = selectedDate.getTime().getTime();
            selectedDate.set(Calendar.HOUR_OF_DAY, timeDate.getHours());
            long end = selectedDate.getTime().getTime();
            event.put(Events.DTSTART, start);
            event.put(Events.DTEND, end);
            event.put(Events.HAS_ALARM, 1);// 设置有提醒
            // The event time zone is fixed here rather than taken from the device.
            event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");// 时区
            // 添加事件
            Uri newEvent = currentActivity.getContentResolver().insert(
                    Uri.parse(eventsUri), event);
            // The provider returns the new event's Uri, and its last path segment is the event row
            // id that the reminder row needs.
            long id = Long.parseLong(newEvent.getLastPathSegment());
            ContentValues values = new ContentValues();// 这个类似一个map
            values.put(Reminders.EVENT_ID, id);
            // The alarm fires five minutes before DTSTART.
            values.put(Reminders.MINUTES, 5);
            currentActivity.getContentResolver().insert(
                    Uri.parse(remindersUri), values);
        } catch (Exception e) {
        }
    }

    // 创建本地日历账户
    private void registerHomeKeyReceiver() {
        // Inserts a local calendar row for a fixed account name and type, with the device's time
        // zone. This runs on every booking tap, and the code does not look for an existing row
        // first. Any exception is swallowed, for example a SecurityException when calendar
        // permission is missing.
        try {
            TimeZone tz = TimeZone.getDefault();
            ContentValues cv = new ContentValues();// 这个类似于HashMap
            cv.put(Calendars.NAME, "yy");// 日历名字
            cv.put(Calendars.ACCOUNT_NAME, "calendar@mail.example");// 账户名
            cv.put(Calendars.ACCOUNT_TYPE, "com.android.exchange");// 账户类型
            cv.put(Calendars.CALENDAR_DISPLAY_NAME, "mytt");// 该日历名称用于显示
            cv.put(Calendars.VISIBLE, 1);// 日历可见
            cv.put(Calendars.CALENDAR_COLOR, -9206951);// 日历颜色值
            // CAL_ACCESS_ROOT gives this calendar the highest access level, so events can be
            // inserted into it.
            cv.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_ROOT);// 日历访问级别
            cv.put(Calendars.SYNC_EVENTS, 1);// 同步事件
            cv.put(Calendars.CALENDAR_TIME_ZONE, tz.getID());// 日历时区
            cv.put(Calendars.OWNER_ACCOUNT, "calendar@mail.example");// 所有者账户
            cv.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

            // The Calendar provider accepts inserts into Calendars only from a sync adapter. The
            // URI therefore marks the caller as one and names the same account as the content
            // values.
            Uri calendarUri = Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
                            "true")
                    .appendQueryParameter(
                            Calendars.ACCOUNT_NAME,
                            "calendar@mail.example")
                    .appendQueryParameter(
                            Calendars.ACCOUNT_TYPE,
                            "com.android.exchange").build();
            currentActivity.getContentResolver().insert(calendarUri, cv);// 插入日历
        } catch (Exception e) {
        }
    }
}
