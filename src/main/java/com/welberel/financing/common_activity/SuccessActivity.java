/*
 * Shows one result screen for many finished flows, such as recharge, bank card binding and
 * unbinding, transfers, password changes and gift claims. It picks the title, texts and visible
 * blocks from the type string in the launching Intent. onCreate inflates the layout and binds the
 * views, then populateResult reads the extras and fills the views, and only after that are the
 * click listeners attached. The type field is shared with onBackKeyDown, which uses it to close
 * the earlier screens of the flow that led here. Both the submit button and the system back key
 * run that cleanup before this screen goes away.
 */
package com.welberel.financing.common_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.rankcard.unbindbankcard.RuleBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.SelectTransferBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.UploadDataBankCardActivity;
import com.welberel.financing.main.home.investment.HomeInvestmentDetailActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.view.CommonTitleLayout;

/**
 * type and buyMoney are filled from Intent extras by populateResult. type is an empty string when
 * the extra is missing. buyMoney is "0" when the extra is missing or empty.
 */
public class SuccessActivity extends AppActivity implements View.OnClickListener {

    // 区分是哪一个界面
    public String type;
    // 总投资的金额
    public String buyMoney;

    @InjectView(R.id.tv_response_result)
    TextView tv_response_result;
    @InjectView(R.id.dispose_result_time_tv)
    TextView dispose_result_time_tv;
    @InjectView(R.id.btn_submit)
    TextView btn_submit;
    @InjectView(R.id.btn_invest)
    TextView btn_invest;
    @InjectView(R.id.tv_tishi)
    TextView tv_tishi;//系统债权变更中
    @InjectView(R.id.tv_cgzh_sjh)
    TextView tv_cgzh_sjh;//为了您的资金安全。。。。
    @InjectView(R.id.tv_cgts_riqi)
    TextView tv_cgts_riqi;//日期时间
    @InjectView(R.id.ln_tzsb)
    LinearLayout ln_tzsb;
    @InjectView(R.id.ln_tzcg)
    LinearLayout ln_tzcg;
    @InjectView(R.id.rel_buy_money)
    RelativeLayout rel_buy_money;
    @InjectView(R.id.dispose_result_money)
    TextView dispose_result_money;
    @InjectView(R.id.tv_dispose_result_data)
    TextView tv_data;

    @InjectView(R.id.tv_success_message)
    TextView tv_message;

    /**
     * Both default to an empty string when the extra is missing. redeemStatus chooses the success
     * or the pending block for accountRedeem, and applyTime fills the date lines.
     */
    public String redeemStatus;
    public String applyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        // Must run after setContentView, so the views exist, and before populateResult, which
        // writes to the injected fields.
        ButterKnife.inject(this);

        populateResult();
        bindClickListeners();
    }

    /**
     * type is compared with string literals in one if-else chain, so at most one branch runs. An
     * unknown or empty type leaves every view as the layout defines it.
     */
    private void populateResult() {
        type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        redeemStatus = getIntent().getStringExtra("redeemStatus") == null ? "" : getIntent().getStringExtra("redeemStatus");
        applyTime = getIntent().getStringExtra("applyTime") == null ? "" : getIntent().getStringExtra("applyTime");
        // buyMoney falls back to "0" when it is missing or empty, because it is later passed to
        // Double.parseDouble, which rejects an empty string.
        buyMoney = getIntent().getStringExtra("buyMoney") == null ? "0" : getIntent().getStringExtra("buyMoney");
        if ("".equals(buyMoney)) {
            buyMoney = "0";
        }
        if ("accountRecharge".equals(type)) {
            btn_submit.setText("返回");
            btn_invest.setVisibility(View.VISIBLE);
            rel_buy_money.setVisibility(View.VISIBLE);
            // Read as a DecimalFormat pattern, ###,##0.00 groups thousands and keeps two decimals,
            // so a buyMoney of 1234.5 shows as 1,234.50.
            dispose_result_money.setText(CommonUtil.createDecimalFormat("###,##0.00")
                    .format(Double.parseDouble(buyMoney)));
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "充值");
            tv_response_result.setText("恭喜！充值成功");
            dispose_result_time_tv.setText("资金预计在60秒内到达您的账户\n具体时间取决于银行");
        } else if ("boundRecharge".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "关联银行卡");
            tv_response_result.setText("存管账户开通成功");
        } else if ("accountRedeem".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "转让信息");
            // redeemStatus "1" shows the success block with the amount, and "0" shows the
            // pending-review block with applyTime. Any other value leaves both blocks as the
            // layout sets them.
            if ("1".equals(redeemStatus)) {
                ln_tzcg.setVisibility(View.VISIBLE);
                ln_tzsb.setVisibility(View.GONE);
                rel_buy_money.setVisibility(View.VISIBLE);
                dispose_result_money.setText(CommonUtil.createDecimalFormat("###,##0.00")
                        .format(Double.parseDouble(buyMoney)));
                tv_response_result.setText("恭喜！转让成功");
                dispose_result_time_tv.setText("请到我的账户查看资金状况");
            } else if ("0".equals(redeemStatus)) {
                ln_tzcg.setVisibility(View.GONE);
                ln_tzsb.setVisibility(View.VISIBLE);
                tv_tishi.setText("系统债权变更中！");
                tv_cgzh_sjh.setText("为了您的资金安全，系统已启用人工\n审核机制，请您耐心等待！");
                tv_cgts_riqi.setText(applyTime);
            }
        } else if ("modifyPassword".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "修改交易密码");
            tv_response_result.setText("修改密码成功");
            dispose_result_time_tv.setText("");
        } else if ("resetPassword".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "重置交易密码");
            tv_response_result.setText("重置密码成功");
            dispose_result_time_tv.setText("");
        } else if ("unbingBankCard".equals(type)) {
            btn_submit.setText("确定");
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "解绑信息");
            tv_response_result.setText("解绑成功");
            tv_data.setText("示例金融，期待您归来。");
            tv_data.setVisibility(View.VISIBLE);
        } else if ("unBindCardWithMoney".equals(type)) {
            btn_submit.setText("确定");
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "解绑信息");
            tv_response_result.setText("提审成功");
            // A missing or empty msg extra falls back to a fixed notice about feedback within two
            // days.
            String msg = getIntent().getStringExtra("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "2个自然日内给予您反馈";
            }
            tv_data.setText(msg);
            tv_data.setVisibility(View.VISIBLE);
        } else if ("setLoginPwd".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "设置登录密码");
            tv_response_result.setText("密码设置成功");
            dispose_result_time_tv.setText("您可以使用密码进行登录");
        } else if ("updateLoginPwd".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "修改登录密码");
            tv_response_result.setText("密码修改成功");
            dispose_result_time_tv.setText("您可以使用密码进行登录");
        } else if ("TransferSetActivity".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "转让信息");
            tv_response_result.setText("转让成功");
            // Each <br> marker in the message extra becomes a newline, so the TextView shows the
            // text on separate lines.
            String message = getIntent().getStringExtra("message").replace("<br>", "\n");
            tv_message.setText(message);
            tv_message.setVisibility(View.VISIBLE);
            dispose_result_time_tv.setText(applyTime);
        } else if ("MyTransferDetailsActivity".equals(type)) {
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "转让信息");
            tv_response_result.setText("取消成功");
            tv_message.setText("该笔转让已取消，如需转\n让，可重新操作");
            tv_message.setVisibility(View.VISIBLE);
            dispose_result_time_tv.setText(applyTime);
        } else if ("achieve_lv8_takegift".equals(type)) {
            btn_submit.setText("确定");
            setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "领取礼物");
            tv_response_result.setText("领取成功");
            tv_data.setText("我们会尽快将礼物寄出，请耐心等待。\n再次祝您生日快乐！");
            tv_data.setVisibility(View.VISIBLE);
            // Reads the applyTime extra straight from the Intent, not from the applyTime field.
            dispose_result_time_tv.setText(getIntent().getStringExtra("applyTime"));
        }

    }

    /**
     * Called after populateResult. Both buttons share this activity's onClick, which dispatches on
     * the view id.
     */
    private void bindClickListeners() {
        btn_submit.setOnClickListener(this);
        btn_invest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Closes the earlier screens of the flow first, then finishes this one, so the
                // user leaves those screens behind too.
                onBackKeyDown();
                this.finish();
                break;

            // Sends the user to the investment list through the base class helper.
            case R.id.btn_invest:
                toActivity(HomeInvestmenlistNewActivity.class, true);
                break;
        }
    }

    /**
     * Finishes, through AppManager, the screens that came before this one in the flow named by
     * type. For either unbind type that is the three unbind-card screens, for boundRecharge the
     * rule screen, and for TransferSetActivity the investment detail screen. Other types close
     * nothing. type is not null here, because populateResult replaced a missing extra with an
     * empty string.
     */
    @Override
    public void onBackKeyDown() {
        if (type.equals("unbingBankCard") || type.equals("unBindCardWithMoney")) {
            AppManager.getAppManager().finishActivity(SelectTransferBankCardActivity.class);
            AppManager.getAppManager().finishActivity(UploadDataBankCardActivity.class);
            AppManager.getAppManager().finishActivity(RuleBankCardActivity.class);
        } else if (type.equals("boundRecharge")) {
            AppManager.getAppManager().finishActivity(RuleBankCardActivity.class);
        } else if (type.equals("TransferSetActivity")) {
            AppManager.getAppManager().finishActivity(HomeInvestmentDetailActivity.class);
        }
    }

    /**
     * Calls super first so the activity finishes as usual, then runs the same flow cleanup as the
     * submit button. Both exits therefore leave the same screens closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackKeyDown();
    }
}
