/*
 * Shows a result screen whose title, texts and two banner images depend on the "type" extra: "5"
 * is a submitted withdrawal, "3" a trade-password reset request and "1" a completed investment.
 * Any other value leaves the layout's default content. The submit button opens MainActivity for
 * types "4" and "5" and otherwise closes the screen.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.HanYaApplication;

public class SuccessInvestActivity extends BaseActivity{
	private TextView resultTv,timeTv,top1Tv,top2Tv,content1Tv,content2Tv;
	private Button submitBtn;
	private View topView,bottomView;
	public String type;
	@Override
	protected void initView() {
		resultTv=(TextView)findViewById(R.id.dispose_result_tv);
		timeTv=(TextView)findViewById(R.id.dispose_result_time_tv);
		top1Tv=(TextView)findViewById(R.id.top_1_tv);
		top2Tv=(TextView)findViewById(R.id.top_2_tv);
		content1Tv=(TextView)findViewById(R.id.content_1_tv);
		content2Tv=(TextView)findViewById(R.id.content_2_tv);
		topView=findViewById(R.id.view_top);
		bottomView=findViewById(R.id.view_bottom);
		submitBtn=(Button)findViewById(R.id.btn_submit);
	}
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_chenggongtishi1);
		// Read here rather than in initData, so type is set before initData and onClick use it.
		type=getIntent().getStringExtra("type");
	}
	@Override
	protected void initData() {
		if ("5".equals(type)) {
			setTitle("提现信息");
			resultTv.setText("提现申请已提交");
			timeTv.setText(AppFormats.formatDate(getIntent().getStringExtra("inputDate")));
			top1Tv.setText("你已成功申请提现");
			top2Tv.setText(getIntent().getStringExtra("buyMoney"));
			content1Tv.setText("预计到账时间");
			content2Tv.setText("工作日14:00前当日到账\n14:00后次日到账\n实际到账时间取决与收款银行");
			topView.setBackgroundResource(R.drawable.chenggong);
	        bottomView.setBackgroundResource(R.drawable.daozhangshijian);
		}else if ("3".equals(type)) {
			setTitle("找回交易密码");
			resultTv.setText("申请提交成功");
			timeTv.setText(AppFormats.formatDate(getIntent().getStringExtra("applyTime")));
			top1Tv.setText(AppFormats.formatTime(getIntent().getStringExtra("applyTime")));
			top2Tv.setText("成功提交密码重置申请");
			content1Tv.setText("处理完成时间");
			// substring(7, 11) takes characters 8 to 11, which for an 11-digit phone number are
			// its last four digits; it needs a non-null userInfo and a number of at least 11
			// characters.
			content2Tv.setText("我们会在24小时内处理你的申请并将\n结果发送至您手机尾号为"+HanYaApplication.userInfo.mobilePhone.substring(7, 11)+"的手机上");
			topView.setBackgroundResource(R.drawable.mimachongzhi);
	        bottomView.setBackgroundResource(R.drawable.daozhangshijian);
		}else if ("1".equals(type)) {
			setTitle("投资信息");
			resultTv.setText("恭喜！本次投资成功");
			timeTv.setText(AppFormats.currentDateTime());
			top1Tv.setText("你已成功投资");
			// buyMoney is shown as passed in, prefixed with the currency sign and followed by the
			// starts-earning-now text.
			top2Tv.setText("¥"+getIntent().getStringExtra("buyMoney")+"，即刻起息");
			content1Tv.setText(AppFormats.formatTime(getIntent().getStringExtra("applyTime")));
			content2Tv.setText("可查看收益");
			topView.setBackgroundResource(R.drawable.kechakan);
			bottomView.setBackgroundResource(R.drawable.kaishijisuan);
		}
	}
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_submit:
				// Types "4" and "5" open MainActivity; every other type finishes this screen.
				if ("4".equals(type)||"5".equals(type)) {
					openPage(MainActivity.class);
				}else{
					finish();
				}
				break;
			}
		super.onClick(v);
	}
	@Override
	protected void initListener() {
		submitBtn.setOnClickListener(this);
	}
	@Override
	protected void onTitleLeftClick() {
		
	}
	@Override
	protected void onTitleRightClick() {
		
	}
}
