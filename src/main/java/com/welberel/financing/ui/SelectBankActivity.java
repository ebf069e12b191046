/*
 * Shows the list of supported banks: initData sends a reBankCharge request whose parsed
 * BackResultEntity reply goes to BankListCallback, and BankItemClickListener handles taps on the
 * list. The listener is attached in bindListeners to the ListView found in bindViews, so bindViews
 * must run first.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.ListView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.BankAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBankActivity extends BaseActivity {

	ListView listView;
	BankAdapter adapter;
	String bankType;
	String bankName;
	String bankCode;
	@Override
	public void onClick(View v) {
		v.getId();
		super.onClick(v);
	}
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_xuanzeyinhang);
	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.lv_xuanzeyinhang);
	}
	@Override
	protected void onActivityResultOk() {
	}
	@Override
	protected void initData() {
		setTitleText("支持银行");
			ApiRequest request = new ApiRequest();
			request.context = currentActivity;
			JSONObject entity = new JSONObject();
			try {
				entity.put("transNo", "reBankCharge");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.params = entity;
			request.parser = new EntityParser(BackResultEntity.class);
			// The body carries only the transaction name, with no token or other parameters.
			requestData(3, request, new BankListCallback(this));
	}

	@Override
	protected void bindListeners() {
		listView.setOnItemClickListener(new BankItemClickListener(this));

	}

	@Override
	protected void onTitleRightClick() {

	}

}
