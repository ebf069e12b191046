/*
 * Shows a read-only earnings breakdown that the caller passes in as three string extras. onCreate
 * inflates the layout and lets ButterKnife fill the fields, then initViews fills the text views
 * only when all three extras are non-empty.
 */
package com.welberel.financing.main.home.redemption;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.view.CommonTitleLayout;

public class RedeemEarnActivity extends AppActivity {

    @InjectView(R.id.tv_earning_invest)
    TextView tv_earning_invest;

    @InjectView(R.id.tv_earning_sign)
    TextView tv_earning_sign;

    @InjectView(R.id.tv_earning_money)
    TextView tv_earning_money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeredemption_earn);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title),"理财收益");
        String earning_invest = getIntent().getStringExtra("earning_invest");
        String earning_sign = getIntent().getStringExtra("earning_sign");
        String earning_money = getIntent().getStringExtra("earning_money");
        // All three extras must be numeric strings; if any one is empty, none of the views is set.
        if (!earning_invest.equals("")&&!earning_sign.equals("")&&!earning_money.equals("")){
            // The pattern groups thousands and forces two decimals, so "12345.6" shows as
            // 12,345.60元 and "0" shows as 0.00元.
            tv_earning_invest.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(earning_invest)) + "元");
            tv_earning_sign.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(earning_sign)) + "元");
            // The third line is not earning_money alone: it combines earning_money with
            // earning_sign through CommonUtil.addDecimal before formatting.
            double liCaiShouYi = CommonUtil.addDecimal(Double.parseDouble(earning_money),Double.parseDouble(earning_sign));
            tv_earning_money.setText(CommonUtil.createDecimalFormat("###,##0.00").format(liCaiShouYi) + "元");
        }
    }
}
