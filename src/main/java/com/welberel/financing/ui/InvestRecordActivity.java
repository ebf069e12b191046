/*
 * Lists the investment orders of one plan, 10 per page, through InvestRecordAdapter. initData
 * takes the plan id from the intent extra "id" and requests page 1. startGestureVerify clears the
 * adapter and restarts at page 1, registerHomeKeyReceiver requests the next page, and
 * InvestRecordCallback receives each result. initPage only stops the list's refresh and load-more
 * indicators.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.InvestRecordAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.InvestRecordItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.view.ListRefreshListener;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:投资记录
 */
public class InvestRecordActivity extends BaseActivity implements ListRefreshListener{
	
	View emptyView2;
	TextView  emptyTitle2, emptySubtitle;
	
	InvestRecordAdapter listAdapter;
	private RefreshListView listView;
	
	protected ArrayList<InvestRecordItem> recordList = new ArrayList<InvestRecordItem>();
	
	boolean loading = false;
	
	private int pageNumber = 1;
	
	protected ArrayList<InvestRecordItem> recordItems;
	
	/**
	 * initData overwrites this with the "id" extra, which is null when the extra is absent.
	 */
	String planId = "402885034d02bbeb014d02ef201f0001";
	
	ResultCallback<HashMap<String, Object>> requestCallback = new InvestRecordCallback(this);
	
	public void requestInvestRecordPage() {
		ApiRequest request =new ApiRequest();
		request.context=currentActivity;
		JSONObject params =new JSONObject();
		try {
			params.put("mmplanId", planId);
			params.put("transNo", "nvestOrderApp_investOrderByMMPlanList");
			params.put("pageSize", 10);
			// Only mmplanId and pageNumber vary. With the page size fixed at 10, page 2 asks for
			// rows 11 to 20.
			params.put("pageNumber", pageNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=params;
		request.parser=new EntityParser(BackResultEntity.class);
		requestData(3, request, requestCallback);
	}
	
	@Override
	public void startGestureVerify() {
		loading = false;
		// The adapter is emptied before page 1 is requested so the reloaded rows are not appended
		// to the old ones.
		listAdapter.clearData();
		pageNumber = 1;
		requestInvestRecordPage();
	}
	
	@Override
	public void registerHomeKeyReceiver() {
		pageNumber++;
		requestInvestRecordPage();
	}
	
	/**
	 * Sends no request despite its name; it only ends the list's refresh and load-more animations.
	 */
	final void initPage() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	protected void bindViews() {
		listView = (RefreshListView)findViewById(R.id.lv_touzijilu);
		listView.setOnRefreshListener(this);
		// The adapter is also given the list view itself.
		listAdapter = new InvestRecordAdapter(currentActivity,listView);
		listView.setAdapter(listAdapter);
		// The empty-state view and its two text views are looked up here but are not changed by
		// the shown code.
		emptyView2 = (View) findViewById(R.id.zanwujilu);
		emptyTitle2 = (TextView)emptyView2.findViewById(R.id.tv_zwjl_ts);
		emptySubtitle = (TextView)emptyView2.findViewById(R.id.tv_zwjl_tsy);
	}
	
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_touzijilu);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	protected void initData() {
		setTitle("投资记录");
		planId =getIntent().getStringExtra("id");
		// Resets the page before the first request, since a list refresh may already have changed
		// it.
		pageNumber = 1;
		requestInvestRecordPage();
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
	protected void onResume() {
		super.onResume();
	}

}
