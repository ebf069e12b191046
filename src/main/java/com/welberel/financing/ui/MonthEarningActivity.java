/*
 * Shows the monthly earnings screen, setting its layout and title and sending taps on the earnings
 * row to the base class click handling.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.welberel.financing.R;

/**
 * 我的月收益
 */
public class MonthEarningActivity extends BaseActivity{

    private RelativeLayout earningLayout;

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        // The switch has only a default case, so every click, the earnings row included, goes
        // straight to super.onClick.
        switch (v.getId()) {

            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void bindViews() {
        earningLayout = (RelativeLayout)findViewById(R.id.rel_mysy_gd);
    }

    /**
     * 设置页面
     */
    @Override
    protected void setupLayout() {
        this.setContentView(R.layout.activity_month_earn);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        setTitleText("每月收益");
    }

    /**
     * 绑定监听事件
     */
    @Override
    protected void bindListeners() {
        earningLayout.setOnClickListener(this);
    }

    @Override
    protected void handlePendingAction(){}

    @Override
    protected void onTitleRightClick(){}

    @Override
    protected void onStop() {
        super.onStop();
    }
}
