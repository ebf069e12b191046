/*
 * Password settings screen. On opening, and on each tap of the change or reset row, it sends a
 * memberservice_validateExist request whose parsed reply goes to PasswordCheckCallback with this
 * activity. A tap first records the chosen row in pendingAction, so that marker is already set on
 * the activity the callback receives. The check made on opening runs with pendingAction at its
 * empty default. The gesture switch mirrors HanYaApplication.gestureEnabled, and changes to it go
 * to PasswordSwitchListener.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.PawdManagerEntityVo;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.weight.UISwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordManagerActivity extends BaseActivity {

	private RelativeLayout changeTradePwdLayout;  // 修改交易密码
	private RelativeLayout resetTradePwdLayout;   // 重置交易密码
	private RelativeLayout gestureSettingLayout;  // 手势密码设置
	private UISwitchButton gestureSwitch; 		  // 手势密码开关
	private TextView tradePwdText;

	PawdManagerEntityVo pawdManagerEntity;

	/**
	 * pendingTitle has no initializer and starts null; the "" initializer applies only to
	 * pendingAction.
	 */
	String pendingTitle, pendingAction = ""; // 待执行的操作标识，默认为空

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_zhxq_szjymm: // 设置-修改交易密码
			// The stored marker is not this row's own id name. The reset row below stores its own
			// id name.
			pendingAction = "rel_zhxq_xgjymm";
			checkTradePwdExists();
			break;
		case R.id.rel_zhxq_zhjymm: // 设置-重置交易密码
			pendingAction = "rel_zhxq_zhjymm"; 
			
			checkTradePwdExists();
			break;
		}
		// gestureSettingLayout also uses this listener but has no case here, so its taps reach
		// only BaseActivity.onClick.
		super.onClick(v);
	}
	
	protected Dialog passwordDialog = null;

	@Override
	protected void bindViews() {

		changeTradePwdLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_szjymm);
		resetTradePwdLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_zhjymm);
		gestureSettingLayout = (RelativeLayout) findViewById(R.id.rel_sz_ssmm);
		gestureSwitch = (UISwitchButton)findViewById(R.id.im_shezhi_shoushimima);
		tradePwdText = (TextView) findViewById(R.id.sz_jymm);
	}

	@Override
	protected void setupLayout() {
		this.setContentView(R.layout.activity_passwordmanager);
	}

	@Override
	protected void initData() {
		this.setTitle("密码管理");
		// The switch is set from the global flag before the listener is attached in bindListeners'
		// later wiring of this screen.
		gestureSwitch.setChecked(HanYaApplication.gestureEnabled);
		checkTradePwdExists();
	}

	@Override
	protected void bindListeners() {
		changeTradePwdLayout.setOnClickListener(this);
		resetTradePwdLayout.setOnClickListener(this);
		gestureSettingLayout.setOnClickListener(this);
		gestureSwitch.setOnCheckedChangeListener(new PasswordSwitchListener(this));
		
		
	}

	@Override
	protected void onActivityResultOk() {
		
	}
	

	@Override
	protected void onTitleRightClick() {
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		// On resume only a disabled flag is pushed to the switch. A switch left on is turned off
		// if gestures were disabled elsewhere, while an enabled flag leaves the switch unchanged.
		if(!HanYaApplication.gestureEnabled){
			gestureSwitch.setChecked(HanYaApplication.gestureEnabled);
		}
		super.onResume();
	}
	
	/**
	 * 账户验证，验证交易密码是否存在
	 */
	private void checkTradePwdExists(){
		ApiRequest request = new ApiRequest();
		request.context = context;
		JSONObject paw = new JSONObject();
		try {
			paw.put("transNo", "memberservice_validateExist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = paw;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new PasswordCheckCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 runs onActivityResultOk, which is empty here, and code 1 relabels the
		// trade-password row with the change-password text. Both ignore resultCode, so a cancelled
		// result has the same effect.
		case 0:
			onActivityResultOk();
			break;
		case 1:
			tradePwdText.setText("修改交易密码");
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
