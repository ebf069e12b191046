/*
 * Shows a member's invested money as a total plus three amounts, with a progress wheel drawn from
 * those amounts. Each onResume calls initData, which makes a fresh InvestMoneyInteractor and sends
 * the request; the interactor hands the JSON back through setSuccessResponse. That method formats
 * the amounts into the text views, shows or hides two marker images from flags, and starts the
 * wheel animation on a worker thread. netFaild runs the same animation with zero values. Tapping
 * one of the three rows records an analytics event and opens the matching detail screen.
 */
package com.welberel.financing.main.home.investmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.InvestMoneyInfo;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.ProgressWheel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestMoneyActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {
    @InjectView(R.id.rl_invest_money_hqlc)
    RelativeLayout rl_invest_money_hqlc;
    @InjectView(R.id.rl_invest_money_dqlc)
    RelativeLayout rl_invest_money_dqlc;
    @InjectView(R.id.rl_invest_money_tyj)
    RelativeLayout rl_invest_money_tyj;
    @InjectView(R.id.tv_invest_money_hqlc)
    TextView tv_invest_money_hqlc;
    @InjectView(R.id.tv_invest_money_dqlc)
    TextView tv_invest_money_dqlc;
    @InjectView(R.id.tv_invest_money_tyj)
    TextView tv_invest_money_tyj;
    @InjectView(R.id.progress_invest_money)
    ProgressWheel progress_invest_money;
    @InjectView(R.id.iv_invest_money_hqlc)
    ImageView iv_hqlc;
    @InjectView(R.id.iv_invest_money_dqlc)
    ImageView iv_dqlc;
    @InjectView(R.id.tv_invest_money_total)
    TextView tv_total_money;

    /**
     * Replaced with a new instance on every onResume; it stays null until initData has run the
     * first time.
     */
    InvestMoneyInteractor interactor;
    private InvestMoneyInfo investInfo;
    /**
     * Step counter shared between the caller, which resets it, and the worker thread running
     * progressRunnable, which counts it up to 360.
     */
    private int progressValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_money);
        // Must follow setContentView, because the injector finds the views in the inflated layout.
        // initClickListeners must follow inject, because the row fields are null until then.
        ButterKnife.inject(this);
        initClickListeners();
    }


    private void initClickListeners() {
        rl_invest_money_dqlc.setOnClickListener(this);
        rl_invest_money_hqlc.setOnClickListener(this);
        rl_invest_money_tyj.setOnClickListener(this);
    }

    /**
     * Runs from onResume rather than onCreate, so the title is set and the amounts are fetched
     * again each time the screen comes back to the foreground.
     */
    void initData() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "在投金额");
        interactor = new InvestMoneyInteractor(this, this);
        interactor.requestInvestMoney();
    }

    /**
     * Replays a request with its original action and url. requestBody must be a JSON object string;
     * if parsing fails, the request is only logged and not sent. Any loadingFlag value other than "true"
     * (ignoring case), including null, means no loading view.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action,url,requestBody,loadingFlag);
        try {
            JSONObject paramsObject = new JSONObject(requestBody);
            boolean isNeedCache = Boolean.parseBoolean(loadingFlag);
            // Uses the interactor created in initData, so this only sends if initData has already
            // run.
            interactor.request(action, url, paramsObject, isNeedCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Views whose id matches none of the three rows are ignored.
        switch (v.getId()) {
            case R.id.rl_invest_money_hqlc:
                UmengUtils.recordEvent(this,"017");
                toActivity(InvestmentMoneyCurrentActivity.class, false);
                break;
            case R.id.rl_invest_money_dqlc:
                UmengUtils.recordEvent(this,"018");
                toActivity(InvestmentMnoeyActivity.class, false);
                break;
            case R.id.rl_invest_money_tyj:
                UmengUtils.recordEvent(this,"019");
                toActivity(ExceptionMoneyActivity.class, false);
                break;
        }
    }


    /**
     * Each amount is turned into a string by appending "" and then parsed, so the getters may
     * return any type whose text is a number. For example, 1234.5 becomes "1234.5", which parses
     * to 1234.5f. The centre text uses the DecimalFormat pattern "###,##0.00", which would render
     * 1234.5 as 1,234.50.
     */
    private void startProgressAnimation() {
        float freeMoney = Float.parseFloat(investInfo.getCurMoney() + "");
        float termMoney = Float.parseFloat(investInfo.getRegMoney() + "");
        float expMoney = Float.parseFloat(investInfo.getExpMoney() + "");
        progress_invest_money.setValues(freeMoney, termMoney, expMoney, "" + CommonUtil.createDecimalFormat("###,##0.00").format(investInfo.getTotalMoney()));
        // Resetting the counter to 0 is what lets the new thread run its full 360 steps; if it
        // were left at 360 from an earlier run, the loop would exit at once.
        progressValue = 0;
        progress_invest_money.resetProgress();
        new Thread(progressRunnable).start();
    }

    /**
     * Runs off the UI thread. It calls stepSpin once per step with a 3 ms sleep between steps, so
     * 360 steps take at least 360 × 3 = 1080 ms. An interrupt is only printed and the loop keeps
     * going.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (progressValue < 360) {
                progress_invest_money.stepSpin();
                progressValue++;
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void setSuccessResponse(String tag, JSONObject response) {
        // The tag is ignored; every response is read as invest-money data.
        investInfo = new InvestMoneyInfo(response);
        if (investInfo.isSuccess()) {
            // Each value goes through the same append-"" and parseDouble step before it is
            // formatted with "###,##0.00".
            tv_total_money.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(investInfo.getTotalMoney() + "")));
            tv_invest_money_hqlc.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(investInfo.getCurMoney() + "")));
            tv_invest_money_dqlc.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(investInfo.getRegMoney() + "")));
            tv_invest_money_tyj.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(investInfo.getExpMoney() + "")));
            // A flag of 0 hides the marker and 1 shows it. Any other value leaves the current
            // visibility unchanged, and the same holds for the term flag below.
            if (investInfo.getFreeAddExist() == 0) {
                iv_hqlc.setVisibility(View.GONE);
            } else if (investInfo.getFreeAddExist() == 1) {
                iv_hqlc.setVisibility(View.VISIBLE);
            }
            if (investInfo.getTermAddExist() == 0) {
                iv_dqlc.setVisibility(View.GONE);
            } else if (investInfo.getTermAddExist() == 1) {
                iv_dqlc.setVisibility(View.VISIBLE);
            }
            // The wheel animates only on the success path. A response that is neither success nor
            // failure changes nothing on screen.
            startProgressAnimation();
        } else if (investInfo.isFailure()) {
            // The dialog shows the message carried in the response itself.
            new MYAlertDialog(InvestMoneyActivity.this, 4, "提示", investInfo.getMessage(), "", "确定").show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Sets the wheel to three zero values with empty centre text and still plays the 360-step
     * animation, so the screen looks the same as an empty account.
     */
    @Override
    public void netFaild() {
        super.netFaild();
        progress_invest_money.setValues(0, 0, 0, "");
        progressValue = 0;
        progress_invest_money.resetProgress();
        new Thread(progressRunnable).start();
    }
}
