/*
 * Shows the detail of one experience-money item. initData reads the redId extra and immediately
 * posts memberservice_experienceMoneyDetail with that id. MoneyDetailCallback, which holds this
 * activity, receives the response parsed as a BackResultEntity. The five labels are found in
 * bindViews.
 */
package com.welberel.financing.ui;

import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.ExperienceMoneyDetailEntityVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验金详情
 */
public class ExperienceMoneyDetailActivity extends BaseActivity {
	TextView amountText, purposeText, termText, borrowerText,
			repaymentPersonText;
	ExperienceMoneyDetailEntityVo detailEntity;
	public String redId;

	/**
	 * Groups thousands and always keeps two decimals. For example, 1234.5 formats as "1,234.50"
	 * and 0 as "0.00".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");

	@Override
	protected void bindViews() {
		borrowerText = (TextView) findViewById(R.id.tv_jkrxq_jkr);
		amountText = (TextView) findViewById(R.id.tv_jkrxq_jkje);
		termText = (TextView) findViewById(R.id.tv_jkrxq_jkqx);
		purposeText = (TextView) findViewById(R.id.tv_jkrxq_jkyt);
		repaymentPersonText = (TextView) findViewById(R.id.tv_jkrxq_yqhkr);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tiyanjinxiangqing);
	}

	@Override
	protected void initData() {
		// 获取详情数据
		setTitle("体验金详情");
		// Null when the caller did not pass the extra; the request is sent anyway.
		redId = getIntent().getStringExtra("redId");

		requestExperienceMoneyDetail();
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onActivityResultOk() {
	}

	@Override
	protected void onTitleRightClick() {
	}

	/**
	 * 获取体验金详情
	 */
	public void requestExperienceMoneyDetail() {
		final ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject param = new JSONObject();
		try {
			param.put("transNo", "memberservice_experienceMoneyDetail");
			param.put("id", redId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = param;
		request.parser = new EntityParser(BackResultEntity.class);
		// Uses the same requestData first argument, parser type and callback style as the other
		// screens that query the server.
		requestData(3, request,
				new MoneyDetailCallback(this));
	}

}
