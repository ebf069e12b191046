/*
 * Lists the cities of one province for picking a bank branch. initData takes the province id and
 * card number from the launching intent and calls requestCityList, which sends a selectProvince
 * request carrying provinceID; the reply goes to CityListCallback. onActivityResultOk sends the
 * same request again, and CityItemClickListener handles taps on the list.
 */
package com.welberel.financing.ui;

import android.widget.ListView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.CityAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.ProvinceItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity {
	ListView listView;
	CityAdapter adapter;
	String bankCardNumber;
	String provinceId;
	ArrayList<ProvinceItem> cities;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tixian_xzzh);
	}
	@Override
	protected void onActivityResultOk() {
		requestCityList();
	}
	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.xi_province);

	}

	@Override
	protected void initData() {
		setTitleText("选择开户行");
		provinceId = getIntent().getStringExtra("provincedID");
		bankCardNumber = getIntent().getStringExtra("bankcardnumber");
		requestCityList();
	}

	@Override
	protected void bindListeners() {
		listView.setOnItemClickListener(new CityItemClickListener(this));

	}
	/**
	 * 获取城市信息
	 */
	protected void requestCityList() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject entity = new JSONObject();
		try {
			entity.put("transNo", "selectProvince");
			entity.put("appTokken", AppFormats.getAppToken(currentActivity));
			// This key is what sets the request apart from the province list, which sends the same
			// transNo without provinceID; a null provinceId makes put drop the key.
			entity.put("provinceID", provinceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = entity;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new CityListCallback(this));
	}
	@Override
	protected void onTitleRightClick() {

	}
}
