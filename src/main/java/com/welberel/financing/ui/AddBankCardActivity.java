/*
 * Shows the member's bound bank card. initData sets the title with a "支持银行" action and sends a
 * memberservice_myBankCard request whose reply goes to MyCardCallback, which is given this
 * activity. The title action opens SelectBankActivity.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.MyCardEntityVo;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {
	/** 添加新的银行卡按钮 */
	private Button addCardButton;
	private ImageView bankLogoView;
	/** 银行名称 */
	private TextView bankNameText;
	/** 开户名 */
	private TextView holderNameText;
	/** 银行类型 */
	private TextView bankTypeText;
	/** 银行卡号 */
	private TextView bankNumberText;
	MyCardEntityVo bankCardInfo;

	@Override
	protected void bindViews() {
		addCardButton = (Button) findViewById(R.id.bt_wdyhk_tjxjjk);
		bankLogoView = (ImageView) findViewById(R.id.imgv_wdyhk_yhk);

		bankNameText = (TextView) findViewById(R.id.tv_wdyhk_yhmc);
		holderNameText = (TextView) findViewById(R.id.tv_wdyhk_yhxm);
		bankTypeText = (TextView) findViewById(R.id.tv_wdyhk_yhlx);
		bankNumberText = (TextView) findViewById(R.id.tv_wdyhk_yhkh);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_wodeyinhangka);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default :
				break;
		}
		super.onClick(v);
	}

	@Override
	protected void initData() {
		setTitleWithRightText("添加银行卡", "支持银行");
		requestMyBankCard();
	}

	@Override
	protected void bindListeners() {
		addCardButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResultOk() {
	}

	@Override
	protected void onTitleRightClick() {
		openPage(SelectBankActivity.class);
	}

	/**
	 * The request carries only its transNo; MyCardCallback handles the reply.
	 */
	private void requestMyBankCard() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "memberservice_myBankCard");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, new MyCardCallback(this));
	}
}
