/*
 * Shows one month's earnings statistics. initData reads the chosen month from the launching
 * Intent's "date" extra and sends a memberservice_tradeMoneyRecord request that carries it. The
 * reply is parsed into BackResultEntity and passed to MonthStatisticsCallback together with this
 * activity. The TextView fields are package-private, so code in the same package, such as that
 * callback, can reach them. setupLayout must set activity_month_earn before bindViews runs,
 * because findViewById only finds views in the current content view.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.EarnMonthDetalilVo;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthStatisticsActivity extends BaseActivity {

	private RelativeLayout earnDetailLayout;
	TextView monthRechargeText;

	TextView investAddText;

	TextView shareText;

	TextView rateText;

	TextView bonusText;

	TextView activityRecordText;

	TextView totalAmountText;

	TextView titleEarnText;

	TextView titleMyStatistics;

	/*---------------- 数据--------------*/

	/** 请求参数属性 */
	String selectedDate; // 选择的日期
	EarnMonthDetalilVo monthEarnDetail;

	@Override
	public void onClick(View v) {
		// No ids are handled here, so clicks on earnDetailLayout, the only view given this
		// listener, go straight to BaseActivity.onClick.
		switch (v.getId()) {
		}
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		earnDetailLayout = (RelativeLayout) findViewById(R.id.rel_mysy_gd);
		monthRechargeText = (TextView) findViewById(R.id.tv_mesy_cz);

		investAddText = (TextView) findViewById(R.id.tv_jkrxq_xztz);

		shareText = (TextView) findViewById(R.id.tv_jkrxq_sh);

		rateText = (TextView) findViewById(R.id.tv_jkrxq_tx);

		bonusText = (TextView) findViewById(R.id.tv_jkrxq_tzsy);

		activityRecordText = (TextView) findViewById(R.id.tv_hdjl);

		totalAmountText = (TextView) findViewById(R.id.tv_jtje);
		titleEarnText = (TextView) findViewById(R.id.title_sysy);
		titleMyStatistics = (TextView) findViewById(R.id.title_mytj);
	}


	@Override
	protected void setupLayout() {
		this.setContentView(R.layout.activity_month_earn);
	}

	@Override
	protected void initData() {
		this.setTitle("每月收益");
		// getStringExtra returns null when the launcher passes no "date". JSONObject.put with a
		// null value removes the key, so in that case the request goes out without a date.
		selectedDate = this.getIntent().getStringExtra("date");
		queryEarnMonthDetail();

	}
	/** 查询每月的消费记录 */
	private void queryEarnMonthDetail() {
		ApiRequest request = new ApiRequest();
		request.context = context;
		JSONObject params = new JSONObject();
		// put only throws for a null key or a non-finite number; both keys are literals. If it did
		// throw, the request would still be sent with the keys added so far.
		try {
			params.put("transNo", "memberservice_tradeMoneyRecord");
			params.put("date", selectedDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = params;
		request.parser = new EntityParser(BackResultEntity.class);
		// The reply is handled in MonthStatisticsCallback, which gets this activity as its link
		// back to the views and fields.
		requestData(3, request, new MonthStatisticsCallback(this));
	}

	@Override
	protected void bindListeners() {
		earnDetailLayout.setOnClickListener(this);
	}

	@Override
	protected void onTitleRightClick() {
		
	}
	@Override
	protected void onActivityResultOk() {
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
