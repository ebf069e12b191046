/*
 * Pages the experience-money list from the server into a pull-to-refresh list, ten per page, using
 * transNo "memberservice_experienceMoneyList". setupLayout requests page 1 right after setting the
 * content view, which it shares with EarningRecordActivity. onRefresh clears the adapter and
 * resets pageNumber3 to 1, while onLoadMore advances it. Replies go to ExceptionCallback, which
 * receives this activity.
 */
package com.welberel.financing.ui;

import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.adapter.ExceptionMoneyAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.InvestingNumExItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionMoneyActivity extends BaseXLlistActivity {
	ExceptionMoneyAdapter exceptionAdapter;
	protected ArrayList<InvestingNumExItem> pendingItems;
	boolean loading = false;
	protected ArrayList<InvestingNumExItem> exceptionItems = new ArrayList<InvestingNumExItem>();
	/**
	 * The next page to request, counted from 1; initPage sends it as pageNumber.
	 */
	int pageNumber3 = 1;
	ResultCallback<HashMap<String, Object>> loadCallback = new ExceptionCallback(this);

	public void initPage() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "memberservice_experienceMoneyList");
			json.put("pageSize", 10);
			json.put("pageNumber", pageNumber3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, loadCallback);
	}

	@Override
	protected void loadPage(boolean resetCache, int pageNumber, int pageSize) {

	}

	@Override
	protected void bindViews() {
		// Uses the listView field inherited from BaseXLlistActivity.
		listView = (RefreshListView) findViewById(R.id.xl_shouyijilu);
		listView.setOnRefreshListener(this);
		this.exceptionAdapter = new ExceptionMoneyAdapter(currentActivity);
		this.listView.setAdapter(exceptionAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// Clearing before page 1 is requested makes a refresh replace the list rather than append
		// to it.
		this.exceptionAdapter.clearData();
		pageNumber3 = 1;
		initPage();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, and nothing in this class steps it back.
		pageNumber3++;
		initPage();
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_shouyijilu);
		pageNumber3 = 1;
		// The first request is sent here, right after the content view is set.
		initPage();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	@Override
	protected void initData() {
		setTitle("体验金");

	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

}
