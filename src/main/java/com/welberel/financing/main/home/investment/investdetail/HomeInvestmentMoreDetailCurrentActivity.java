/*
 * Shows current-product terms without any network call: loadData fills two text views straight
 * from the intent extras "start_money" and "interest_time" and writes a fixed string into the
 * third.
 */
package com.welberel.financing.main.home.investment.investdetail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.view.CommonTitleLayout;

/**
 * 活期详情页面
 */
public class HomeInvestmentMoreDetailCurrentActivity extends AppActivity{

    @InjectView(R.id.tv_investment_moredetail_current_qtje)
    TextView tv_qtje;
    @InjectView(R.id.tv_investment_moredetail_current_qxsj)
    TextView tv_qxsj;
    @InjectView(R.id.tv_investment_moredetail_current_sdqx)
    TextView tv_sdqx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_moredetail_current_layout);
        // Bound after setContentView because loadData, called next, writes to the injected views.
        ButterKnife.inject(this);
        loadData();
    }

    void loadData(){
        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(title, "产品说明");
        // A missing extra yields null from getStringExtra, which TextView.setText shows as empty
        // text.
        tv_qtje.setText(getIntent().getStringExtra("start_money"));
        tv_qxsj.setText(getIntent().getStringExtra("interest_time"));
        tv_sdqx.setText("无锁定期限，可随时转让");
    }
}
