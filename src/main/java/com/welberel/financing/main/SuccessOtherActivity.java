/*
 * Shows a result screen for a withdrawal, a trading-password recovery request or an investment,
 * picked by the "type" intent extra. onCreate sets the layout and binds the fields. It then fills
 * the header line, the two top lines, the two content lines and the two background views from
 * further extras, and hooks up the submit button. Leaving through submit or Back asks AppManager
 * to finish the bank-card screens whatever the type.
 */
package com.welberel.financing.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.rankcard.unbindbankcard.RuleBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.SelectTransferBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.UploadDataBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;

public class SuccessOtherActivity extends AppActivity implements View.OnClickListener {

	/** title */
	@InjectView(R.id.tv_response_result)
	TextView tv_response_result;
	/** date */
	@InjectView(R.id.tv_response_result_time)
	TextView tv_response_result_time;
	@InjectView(R.id.top_1_tv)
	TextView top_1_tv;
	@InjectView(R.id.top_2_tv)
	TextView top_2_tv;
	@InjectView(R.id.content_1_tv)
	TextView content_1_tv;
	@InjectView(R.id.content_2_tv)
	TextView content_2_tv;
	@InjectView(R.id.view_top)
	View view_top;
	@InjectView(R.id.view_bottom)
	View view_bottom;
	@InjectView(R.id.btn_submit)
	TextView btn_submit;

	/** 提现accountLiquid。 找回交易密码findPwd。账户投资investInfo。 */
	String resultType = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success_activity_other);
		ButterKnife.inject(SuccessOtherActivity.this);
		initData();
		bindListeners();
	}


	/**
	 * resultType takes the raw extra, which can be null; each test calls equals on the constant,
	 * so a null or unknown type matches no branch and the screen keeps its layout texts with no
	 * title set.
	 */
	protected void initData() {
		resultType = getIntent().getStringExtra("type");
		if ("accountLiquid".equals(resultType)) {
			initTitle((CommonTitleLayout)findViewById(R.id.title), "提现信息");
			tv_response_result.setText("提现申请已提交");
			// inputDate goes through CommonUtil.formatTime for the header, while paymentTime below
			// is shown exactly as received.
			tv_response_result_time.setText(CommonUtil.formatTime(getIntent().getStringExtra("inputDate")));
			top_1_tv.setText("你已成功申请提现");
			top_2_tv.setText("￥"+ getIntent().getStringExtra("buyMoney"));
			content_1_tv.setText("预计到账时间");
			String stringExtra = getIntent().getStringExtra("paymentTime");
			content_2_tv.setText(stringExtra);
			view_top.setBackgroundResource(R.drawable.success_layout_top);
			view_bottom.setBackgroundResource(R.drawable.success_layout_bottom_withdraw);
		} else if ("findPwd".equals(resultType)) {
			initTitle((CommonTitleLayout)findViewById(R.id.title), "找回交易密码");
			tv_response_result.setText("申请提交成功");
			// The same applyTime extra feeds formatTime for the header and formatDate for the top
			// line; the phone tail comes from the static WalrusApplication.phoneTailNumber rather
			// than from the intent.
			tv_response_result_time.setText(CommonUtil.formatTime(getIntent().getStringExtra("applyTime")));
			top_1_tv.setText(CommonUtil.formatDate(getIntent().getStringExtra("applyTime")));
			top_2_tv.setText("成功提交密码重置申请");
			content_1_tv.setText("处理完成时间");
			content_2_tv.setText("我们会在24小时内处理你的申请并将\n结果发送至您手机尾号为"+WalrusApplication.phoneTailNumber+"的手机上");
			view_top.setBackgroundResource(R.drawable.success_layout_top_reset);
			view_bottom.setBackgroundResource(R.drawable.success_layout_bottom_withdraw);
		} else if ("investInfo".equals(resultType)) {
			initTitle((CommonTitleLayout)findViewById(R.id.title), "投资信息");
			tv_response_result.setText("恭喜！本次投资成功");
			tv_response_result_time.setText(CommonUtil.formatTime(getIntent().getStringExtra("applyTime")));
			top_1_tv.setText("你已成功投资");
			// A missing productType defaults to 1 and so takes the first branch; any other value
			// takes the else branch.
			int productType = getIntent().getIntExtra("productType", 1);
			if (productType == 1) {// 活期
				top_2_tv.setText("¥" + getIntent().getStringExtra("buyMoney") + "，即刻起息");
				String stringExtra = getIntent().getStringExtra("showInterestTime");
				content_1_tv.setText(CommonUtil.formatDate(stringExtra));
				content_2_tv.setText("可查看收益");
			} else {// 定期

				// getIntExtra gives 0 when investLimit is absent; with buyMoney "500" and
				// investLimit 30, the line starts with ¥500 and ends with 30天.
				top_2_tv.setText("¥" + getIntent().getStringExtra("buyMoney") + "，满标计息，期限" + getIntent().getIntExtra("investLimit", 0)+"天");
				content_1_tv.setText("查看收益");
				content_2_tv.setText("本期标的售罄后即可查看");
			}
			view_top.setBackgroundResource(R.drawable.success_layout_top_invest);
			view_bottom.setBackgroundResource(R.drawable.success_layout_bottom_invest);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// finish only schedules this activity to close, so closeBankCardFlow on the next line
			// still runs.
			finish();
			closeBankCardFlow();
			break;
		// Only btn_submit is given this listener, so no other id arrives here.
		default:
			break;

		}
	}

	protected void bindListeners() {
		btn_submit.setOnClickListener(this);
	}



	@Override
	public void closeBankCardFlow() {
		// Unlike SuccessActivity, this ignores resultType and always asks AppManager to finish all
		// three bank-card screens.
		AppManager.getInstance().finishActivity(SelectTransferBankCardActivity.class);
		AppManager.getInstance().finishActivity(UploadDataBankCardActivity.class);
		AppManager.getInstance().finishActivity(RuleBankCardActivity.class);
	}
	
	@Override
	public void onBackPressed() {
		// After the superclass handles Back, the bank-card screens are closed as well, matching
		// the submit button.
		super.onBackPressed();
		closeBankCardFlow();
	}

}
