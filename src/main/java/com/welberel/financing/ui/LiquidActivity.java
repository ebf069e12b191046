/*
 * Shows the user's redemption records in a pull-to-refresh list, loaded from the server page by
 * page. loadPage builds a request with the page size and page number. It hands
 * LiquidRecordCallback that page number and whether the load is a refresh. onRefresh, onLoadMore
 * and onActivityResultOk all go through loadPage.
 */
package com.welberel.financing.ui;

import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.adapter.RecordListAdapter2;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.view.RefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

//转现记录
public class LiquidActivity<LiquidRecordItem> extends BaseXLlistActivity {
	RecordListAdapter2 recordAdapter;
	@Override
	protected void bindViews() {
		listView=(RefreshListView)findViewById(R.id.lv_bianxianjilu);
		// This activity receives the list's refresh and load-more events.
		listView.setOnRefreshListener(this);
	}
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_bianxianjilu);
	}
	@Override
	protected void initData() {
		setTitle("赎回记录");
	}
	@Override
	protected void bindListeners() {
		
	}
	@Override
	protected void onActivityResultOk() {
		// After a successful result, reloads the current pageNumber as a refresh with a page size
		// of 10.
		loadPage(true, 10, pageNumber);
	}
	@Override
	protected void onTitleRightClick() {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	
	@Override
	protected void loadPage(boolean refresh,int ps, int pn) {
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = this.currentActivity;
		JSONObject params=new JSONObject();
		try {
			params.put("transNo", "redeemAppAction_redeemList");
			params.put("pageSize", ps);
			params.put("pageNumber", pn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params=params;
		apiRequest.parser = new EntityParser(BackResultEntity.class);

		// The requested page number and the refresh flag are passed to the callback together with
		// the response.
		requestData(3, apiRequest, new LiquidRecordCallback(
				LiquidActivity.this, pn, refresh));
	}
	@Override
	public void onRefresh(){
		loadPage(true, pageSize, startIndex);
	}
	
	@Override
	public void onLoadMore() {
		// pageNumber is advanced before the request, so the following page is asked for.
		pageNumber++;
		loadPage(false, pageSize, pageNumber);
		recordAdapter.notifyDataSetChanged();
	}
}
