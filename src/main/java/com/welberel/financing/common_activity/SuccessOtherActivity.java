/*
 * Shows a shared success screen whose title, texts and icons depend on the "type" extra: a
 * withdrawal ("accountLiquid"), a trade-password reset request ("findPwd") or an investment
 * ("investInfo"). onCreate sets the layout, injects the views, fills them from intent extras and
 * then wires the submit button. The submit button and the back key both finish this page and ask
 * AppManager to finish three bank-card unbinding activities. A missing or unknown type matches no
 * branch, so the layout's own texts and the untitled header stay as they are.
 */
package com.welberel.financing.common_activity;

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

//通用的 交易成功提示界面
public class SuccessOtherActivity extends AppActivity implements View.OnClickListener {
	// ------------------------------响应结果------------------------------//
	@InjectView(R.id.tv_response_result)
	TextView tv_response_result;
	@InjectView(R.id.tv_response_result_time)
	TextView tv_response_result_time;
	@InjectView(R.id.top_1_tv)
	TextView top_1_tv;//顶部文字
	@InjectView(R.id.top_2_tv)
	TextView top_2_tv;//顶部文字
	
	@InjectView(R.id.content_1_tv)
	TextView content_1_tv;//正文文字
	@InjectView(R.id.content_2_tv)
	TextView content_2_tv;//正文文字
	@InjectView(R.id.view_top)//顶部图标
	View view_top;
	@InjectView(R.id.view_bottom)//底部图标
	View view_bottom;
	// ------------------------------button部分------------------------------//
	@InjectView(R.id.btn_submit)
	TextView btn_submit;
	/**
	 * Overwritten in fillResultView by the "type" extra, which may be null; the constant-first
	 * equals calls let a null type fall through every branch.
	 */
	String pageType = "";

	// ------------------------------生命周期------------------------------//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.inject, otherwise the required views cannot
		// be found.
		setContentView(R.layout.activity_success_other);
		ButterKnife.inject(this);

		fillResultView();
		bindClickListeners();
	}


	// ------------------------------方法------------------------------//
	//处理成功页面
	protected void fillResultView() {
		pageType = getIntent().getStringExtra("type");
		if("accountLiquid".equals(pageType)){
			// The title bar is found by id and configured through setupTitle from AppActivity.
			CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
			setupTitle(titleLayout, "提现信息");
			tv_response_result.setText("提现申请已提交");
			tv_response_result_time.setText(CommonUtil.formatDateTime(getIntent().getStringExtra("inputDate")));
			top_1_tv.setText("你已成功申请提现");

			// When isInvest is "2", the requested amount, the arrived amount and the fee are all
			// shown. Otherwise only buyMoney is shown, prefixed with the yuan sign.
			if(getIntent().getStringExtra("isInvest").equals("2")){
				// Arrived amount is buyMoney minus walrusFee after parsing both as doubles, e.g.
				// "100" and "2" give 98, shown through CommonUtil.formatMoney.
				double arrivedAmount=CommonUtil.subtractDecimal(Double.parseDouble(getIntent().getStringExtra("buyMoney")), Double.parseDouble(getIntent().getStringExtra("walrusFee")));
				top_2_tv.setText("成功提现："+CommonUtil.formatMoney(Double.parseDouble(getIntent().getStringExtra("buyMoney")))+"元\n到账金额："+CommonUtil.formatMoney(arrivedAmount)+"元，手续费："+getIntent().getStringExtra("walrusFee")+"元");
			}else{
				top_2_tv.setText("￥"+getIntent().getStringExtra("buyMoney"));
			}
			content_1_tv.setText("预计到账时间");
			String paymentTime=getIntent().getStringExtra("paymentTime");
			content_2_tv.setText(paymentTime);
			view_top.setBackgroundResource(R.drawable.img_success);
			view_bottom.setBackgroundResource(R.drawable.img_time);
		}else if("findPwd".equals(pageType)){
			CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
			setupTitle(titleLayout, "找回交易密码");
			tv_response_result.setText("申请提交成功");
			tv_response_result_time.setText(CommonUtil.formatDateTime(getIntent().getStringExtra("applyTime")));
			// The same applyTime extra is shown twice: in full as the result time and as a date
			// only in the top line.
			top_1_tv.setText(CommonUtil.formatToDate(getIntent().getStringExtra("applyTime")));
			top_2_tv.setText("成功提交密码重置申请");
			content_1_tv.setText("处理完成时间");
			// Shows the last four phone digits held in a static field of WalrusApplication.
			content_2_tv.setText("我们会在24小时内处理你的申请并将\n结果发送至您手机尾号为"+ WalrusApplication.currentPhoneNumLeft4+"的手机上");
			view_top.setBackgroundResource(R.drawable.img_pwd_reset);
			view_bottom.setBackgroundResource(R.drawable.img_time);;
		}else if("investInfo".equals(pageType)){
			CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
			setupTitle(titleLayout, "投资信息");
			tv_response_result.setText("恭喜！本次交易成功");
			tv_response_result_time.setText(CommonUtil.formatDateTime(getIntent().getStringExtra("applyTime")));
			top_1_tv.setText("你已成功投资");
			// productType defaults to 1, so an intent without it takes this first branch.
			if(getIntent().getIntExtra("productType", 1)==1){
				top_2_tv.setText("¥"+getIntent().getStringExtra("buyMoney")+"，匹配完成后计息");
				content_1_tv.setText("查看收益");
				content_2_tv.setText("匹配完成后第二天即可查看");
			}else if(getIntent().getIntExtra("productType", 1)==5){
				tv_response_result.setText("恭喜！投资成功");
				top_2_tv.setText("¥"+getIntent().getStringExtra("buyMoney")+"，即刻起息，期限"+getIntent().getStringExtra("investLimit")+"天");
				content_1_tv.setText(CommonUtil.formatToDate(getIntent().getStringExtra("showInterestTime")));
				content_2_tv.setText("可查看收益");
			}else{
				top_2_tv.setText("¥"+getIntent().getStringExtra("buyMoney")+"，满标计息，期限"+getIntent().getIntExtra("investLimit",0)+"天");
				content_1_tv.setText("查看收益");
				content_2_tv.setText("本期标的售罄后即可查看");
			}
			view_top.setBackgroundResource(R.drawable.img_success);
			view_bottom.setBackgroundResource(R.drawable.img_start_jisuan);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				// Finishes this page first, then closes the bank-card unbinding screens through
				// onBackKeyDown.
				finish();
				onBackKeyDown();
				break;
			default:
				break;
		}
	}

	protected void bindClickListeners() {
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onBackKeyDown() {
		// Asks AppManager to finish the three unbinding-flow activities by class.
		AppManager.getAppManager().finishActivity(SelectTransferBankCardActivity.class);
		AppManager.getAppManager().finishActivity(UploadDataBankCardActivity.class);
		AppManager.getAppManager().finishActivity(RuleBankCardActivity.class);
	}
	
	@Override
	public void onBackPressed() {
		// Back handling runs as usual, then the same three activities are closed, just as with the
		// submit button.
		super.onBackPressed();
		onBackKeyDown();
	}


}
