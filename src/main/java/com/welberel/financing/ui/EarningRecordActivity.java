/*
 * Pages daily income records from the server into a pull-to-refresh list, ten per page.
 * setupLayout requests page 1 right after setting the content view. onRefresh clears the adapter
 * and restarts at page 1, while onLoadMore advances pageNumber2 and requests the next page. Every
 * reply goes to RecordCallback, which receives this activity. stopListLoading ends both the
 * refresh and the load-more indicators.
 */
package com.welberel.financing.ui;

import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.adapter.EarningRecordAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.EarningRecordItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningRecordActivity extends BaseXLlistActivity {
	EarningRecordAdapter recordAdapter;
	ArrayList<EarningRecordItem> recordItems;
	ArrayList<EarningRecordItem> pageItems = new ArrayList<EarningRecordItem>();
	/**
	 * The next page to request, counted from 1; initPage reads it and the refresh and load-more
	 * handlers change it.
	 */
	int pageNumber2 = 1;
	/**
	 * Starts true; onRefresh sets it to false, and nothing in this class sets it back.
	 */
	boolean initialLoad = true;
	private RefreshListView recordListView;
	ResultCallback<HashMap<String, Object>> loadCallback = new RecordCallback(this);

	/**
	 * Sends transNo "memberservice_incomeRecordDayly" with page size 10 and the current
	 * pageNumber2.
	 */
	public void initPage() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "memberservice_incomeRecordDayly");
			json.put("pageSize", 10);
			json.put("pageNumber", pageNumber2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, loadCallback);
	}

	@Override
	public void stopListLoading() {
		this.recordListView.stopRefresh();
		this.recordListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		initialLoad = false;
		// The adapter is cleared before page 1 is requested, so the reply replaces the list
		// instead of appending to it.
		this.recordAdapter.clearData();
		pageNumber2 = 1;
		initPage();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, and nothing in this class steps it back.
		pageNumber2++;
		initPage();
	}

	@Override
	protected void bindViews() {
		recordListView = (RefreshListView) findViewById(R.id.xl_shouyijilu);
		recordListView.setOnRefreshListener(this);
		this.recordAdapter = new EarningRecordAdapter(currentActivity);
		this.recordListView.setAdapter(this.recordAdapter);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_shouyijilu);
		pageNumber2 = 1;
		initPage();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	@Override
	protected void initData() {
		setTitle("收益记录");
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

	@Override
	protected void loadPage(boolean resetCache, int pageNumber, int pageSize) {

	}

}
