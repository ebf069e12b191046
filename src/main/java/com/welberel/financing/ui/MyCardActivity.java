/*
 * Shows the member's bound bank card. initData sets the title with an icon and sends a
 * memberservice_myBankCard request. The parsed BackResultEntity goes to MyCardCallback2 along with
 * this activity, which owns the package-private views that can be filled. The title's right-hand
 * action opens HelpContentActivity with a help page address in the "url" extra. The submit button
 * is the only view given the click listener, and onClick handles no ids itself.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.MyCardEntityVo;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardActivity extends BaseActivity {
	
	private Button submitButton;
	ImageView bankLogo;
	TextView bankNameText;
	TextView cardHolderText;
	TextView cardTypeText;
	TextView cardNumberText;
	MyCardEntityVo cardEntity;
	TextView singleLimitText;
	TextView dailyLimitText;
	LinearLayout limitMoneyLayout;
	
	@Override
	protected void bindViews() {
		submitButton = (Button) findViewById(R.id.bt_wdyhk_tjxjjk);
		bankLogo = (ImageView) findViewById(R.id.imgv_wdyhk_yhk);
		bankNameText = (TextView) findViewById(R.id.tv_wdyhk_yhmc);
		cardHolderText = (TextView) findViewById(R.id.tv_wdyhk_yhxm);
		cardTypeText = (TextView) findViewById(R.id.tv_wdyhk_yhlx);
		cardNumberText = (TextView) findViewById(R.id.tv_wdyhk_yhkh);
		singleLimitText = (TextView) findViewById(R.id.danri_xiane_tv);
		dailyLimitText = (TextView) findViewById(R.id.danbi_xiane_tv);
		limitMoneyLayout = (LinearLayout) findViewById(R.id.limit_money);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_wodeyinhangka);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
		// The switch has no cases, so a tap on submitButton is handled only by
		// BaseActivity.onClick.
		super.onClick(v);
	}
	@Override
	protected void initData() {
		this.setTitleWithIcon("我的银行卡", R.drawable.imgv_gdhdx_gz);
		queryMyCard();
	}
	@Override
	protected void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResultOk() {
		
	}

	@Override
	protected void onTitleRightClick() {
		// The help page address travels as the "url" extra of an explicit Intent to
		// HelpContentActivity.
		Intent it = new Intent(context, HelpContentActivity.class);
		it.putExtra("url", "http://apps.financing.example/helpcenter/help18.html");
		startActivity(it);
	}

	// 查询我的绑定银行卡
	private void queryMyCard() {
		ApiRequest request = new ApiRequest();
		request.context = context;
		JSONObject params = new JSONObject();
		try {
			// The request body carries only the transaction number. The catch below does not stop
			// the request, which is still sent with whatever keys were added.
			params.put("transNo", "memberservice_myBankCard");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = params;
		request.parser = new EntityParser(BackResultEntity.class);
		// This activity is handed to MyCardCallback2, so the callback can reach the card views
		// bound in bindViews.
		requestData(3, request, new MyCardCallback2(this));
	}
}
