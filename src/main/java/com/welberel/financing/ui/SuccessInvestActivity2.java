/*
 * Second result screen driven by the "type" extra: "2" is a recharge, "4" a redemption and "6" a
 * changed trade password. For type "4", the "status" extra chooses between the success layout
 * ("0") and the pending-review layout ("1"), which is stamped with the current time. The submit
 * button opens MainActivity for type "4" and otherwise closes the screen.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.util.AppFormats;

public class SuccessInvestActivity2 extends BaseActivity{

	private Button submitBtn;
	public String type,status,applyTime;
	public TextView applyDateTv;
	private TextView resultTv,timeTv,tipTv,accountPhoneTv;
	private LinearLayout failLayout,successLayout;
	@Override
	protected void initView() {
		
		resultTv=(TextView)findViewById(R.id.dispose_result_tv);
		timeTv=(TextView)findViewById(R.id.dispose_result_time_tv);
		submitBtn=(Button)findViewById(R.id.btn_submit);
		tipTv=(TextView)findViewById(R.id.tv_tishi);
		accountPhoneTv=(TextView)findViewById(R.id.tv_cgzh_sjh);
		failLayout=(LinearLayout)findViewById(R.id.ln_tzsb);
		successLayout=(LinearLayout)findViewById(R.id.ln_tzcg);
		applyDateTv=(TextView)findViewById(R.id.tv_cgts_riqi);
	}
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_chenggongtishi2);
	}

	@Override
	protected void initData() {
		type=getIntent().getStringExtra("type");
		status=getIntent().getStringExtra("status");
		applyTime=getIntent().getStringExtra("applyTime");
		if ("2".equals(type)) {
			setTitle("账户充值");
			resultTv.setText("恭喜！充值成功");
			// The second setText replaces this one, so the text shown carries no timestamp.
			timeTv.setText("金额在60秒内到达你的账户\n具体时间取决于银行"+AppFormats.currentDateTime());
			timeTv.setText("金额在60秒内到达你的账户\n具体时间取决于银行");
		}else if ("4".equals(type)) {
			setTitle("赎回详情");
			// Only "0" and "1" switch layouts; any other status leaves both layouts at their
			// defaults.
			if ("0".equals(status)) {
				successLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);
				resultTv.setText("恭喜！赎回成功");
				timeTv.setText("请到我的账户查看资金情况");
			}else if ("1".equals(status)) {
				successLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.VISIBLE);
				tipTv.setText("系统债权变更中！");
				accountPhoneTv.setText("为了您的资金安全，系统已启用人工\n审核机制，请您耐心等待！");
				// Stamps the current device time as month/day and hours:minutes.
				applyDateTv.setText(AppFormats.currentDateTime("MM/dd HH:mm"));
			}
		}else if ("6".equals(type)) {
			setTitle("修改交易密码");
			resultTv.setText("修改密码成功");
			timeTv.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if ("4".equals(type)) {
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
