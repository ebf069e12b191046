/*
 * Lists provinces as the first step of picking a bank branch. initData stores the card number from
 * the intent and calls requestProvinceList, which sends a selectProvince request with only the app
 * token. ProvinceListCallback receives the parsed reply, and ProvinceItemClickListener handles
 * taps. onActivityResultOk repeats the request.
 */
package com.welberel.financing.ui;

import android.widget.ListView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.ProvinceItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectProvinceActivity extends BaseActivity{
	ListView listView;
	ArrayList<ProvinceItem> provinces;
	String bankCardNumber;
	
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tixian_xzzh);
	}

	@Override
	protected void onActivityResultOk() {
		requestProvinceList();
	}
	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.xi_province);
	}

	@Override
	protected void initData() {
		setTitleText("选择开户行");
		bankCardNumber = getIntent().getStringExtra("bankcardnumber");
		requestProvinceList();
	}

	@Override
	protected void bindListeners() {
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));

	}
	
	protected void requestProvinceList() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject entity = new JSONObject();
		try {
			// Same transNo as SelectCityActivity, which differs only by also sending provinceID.
			entity.put("transNo", "selectProvince");
			entity.put("appTokken", AppFormats.getAppToken(currentActivity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = entity;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new ProvinceListCallback(this));
	}

	@Override
	protected void onTitleRightClick() {}
}
