/*
 * Earning details screen made of six clickable rows, each opening its own record or holdings
 * screen. onCreate sets the layout, binds the rows with ButterKnife, sets the page title and
 * registers this activity as the click listener for every row. onClick picks the target screen by
 * view id, records an analytics event for three of the rows and starts the target through
 * toActivity.
 */
package com.welberel.financing.main.home.earning;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.earning.earningrecord.earningrecorder.EarningRecordActivity;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyActivity;
import com.welberel.financing.main.home.earning.earningrecord.monthstatistic.MonthStatisticsActivity;
import com.welberel.financing.main.home.earning.earningrecord.signrecorder.SignRecordActivity;
import com.welberel.financing.view.CommonTitleLayout;

/**
 * 收益详情: 包括持有理财、收益纪录等
 */
public class EarningDetailActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.earning_mytj)
    LinearLayout earning_mytj;

    @InjectView(R.id.earning_qdjl)
    LinearLayout earning_qdjl;

    @InjectView(R.id.earning_syjl)
    LinearLayout earning_syjl;

    @InjectView(R.id.earning_tyj)
    LinearLayout earning_tyj;

    @InjectView(R.id.earning_hqlc)
    LinearLayout earning_hqlc;

    @InjectView(R.id.earning_dqlc)
    LinearLayout earning_dqlc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earningdetail);
        // Must come after setContentView, since the rows are looked up in that layout;
        // setListeners needs the bound fields.
        ButterKnife.inject(this);
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "收益详情");
        setListeners();
    }

    /**
     * All six rows share this one listener, so onClick tells them apart by view id.
     */
    void setListeners() {
        earning_mytj.setOnClickListener(this);
        earning_qdjl.setOnClickListener(this);
        earning_syjl.setOnClickListener(this);
        earning_tyj.setOnClickListener(this);
        earning_hqlc.setOnClickListener(this);
        earning_dqlc.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every row passes the same false flag to toActivity, so all targets open the same way;
        // ids not listed reach the default branch and do nothing.
        switch (v.getId()) {
            case R.id.earning_syjl: // 收益纪录
                toActivity(EarningRecordActivity.class, false);
                break;
            case R.id.earning_hqlc: // 活期理财
                UmengUtils.recordEvent(EarningDetailActivity.this, "020");
                toActivity(InvestmentMoneyCurrentActivity.class, false);
                break;
            case R.id.earning_dqlc: // 定期理财
                UmengUtils.recordEvent(EarningDetailActivity.this, "021");
                toActivity(InvestmentMnoeyActivity.class, false);
                break;
            case R.id.earning_tyj: // 体验金
                UmengUtils.recordEvent(EarningDetailActivity.this, "022");
                toActivity(ExceptionMoneyActivity.class, false);
                break;
            case R.id.earning_qdjl: // 签到纪录
                toActivity(SignRecordActivity.class, false);
                break;
            case R.id.earning_mytj: // 每月统计
                toActivity(MonthStatisticsActivity.class, false);
                break;
            default:
                break;
        }
    }
}
