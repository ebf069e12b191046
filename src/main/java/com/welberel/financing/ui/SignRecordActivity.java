/*
 * Shows the user's sign-in records in a pull-to-refresh list, fetched ten at a time. initPage
 * requests page pageNumber5 with transNo "signRecoder". responseCallback clears the adapter on
 * page 1, splits each item's accountName into date and time parts, and appends the page. The
 * refresh and load-more overrides only change pageNumber5 before calling initPage.
 */
package com.welberel.financing.ui;

import android.text.TextUtils;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.adapter.SignRecordAdapter;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.SignItem;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *签到记录
 */
public class SignRecordActivity<BaseEntity> extends BaseXLlistActivity{
	SignRecordAdapter adapter;
	ArrayList<SignItem> signItems=new ArrayList<SignItem>();
	ArrayList<SignItem> unusedSignItems;
	boolean loading;
	/**
	 * The 1-based page number sent with each request; only the value 1 makes the callback clear
	 * the adapter first.
	 */
	private int pageNumber5;
	@Override
	protected void initView() {
		listView=(RefreshListView)findViewById(R.id.xl_qiandaojilu);
		listView.setOnRefreshListener(this);
		adapter=new SignRecordAdapter(currentActivity);
		listView.setAdapter(adapter);
	}
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_qiandaojilu);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	@Override
	protected void initData() {
		setTitle("签到记录");
		pageNumber5=1;
		initPage();
	}

	@Override
	protected void initListener() {

	}
	@Override
	protected void onTitleLeftClick() {
		
	}
	@Override
	protected void onTitleRightClick() {

	}
	/**
	 * Removes the refresh and load-more indicators first on both success and error, so neither
	 * outcome leaves them showing.
	 */
	ResultCallback<HashMap<String, Object>> responseCallback=new ResultCallback<HashMap<String,Object>>() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(HashMap<String, Object> result) {
            removeRefreshAndLoadingMoreUI();
			if (null==result) {
				return;
			}
			if(result.containsKey("signItems")){
				if(pageNumber5==1){
					adapter.clear();
				}
				unusedSignItems=(ArrayList<SignItem>) result.get("signItems");
				// records arrives as a numeric string, e.g. "23" parses to 23.0 and is passed on
				// as 23 together with the page number and the page size of 10.
				double records=Double.valueOf((String)result.get("records"));
				int pageSizePerPage=10;
				setLoadmore(pageNumber5, pageSizePerPage, (int)records);
				for (int i = 0; i < unusedSignItems.size(); i++) {
					SignItem signItem = unusedSignItems.get(i);
					// A non-empty accountName is split at spaces: part 0 becomes formatedDate and
					// part 1 formatedTime, so it must contain at least one space or index 1 is out
					// of range.
					if(!TextUtils.isEmpty(signItem.accountName)){
						signItem.formatedDate=signItem.accountName.split(" ")[0];
						signItem.formatedTime=signItem.accountName.split(" ")[1];
					}
				}
				adapter.pushData(unusedSignItems);
			}
		}
		
		@Override
		public void onError(HanYaHTTPException e) {
            removeRefreshAndLoadingMoreUI();
		}
	};
	@Override
	public void startGestureVerify() {
		// Starts over by emptying the list and reloading page 1.
		adapter.clear();
		pageNumber5=1;
		initPage();

	}
	@Override
	public void registerHomeKeyReceiver() {
	  // Advances to the next page; because the number is now above 1, the callback appends instead
	  // of replacing.
	  pageNumber5++;
		initPage();
	}
	@Override
	protected void loadPage(boolean isLoadingMore, int pageNumber, int pageSize) {
	}
	
	
	public void initPage(){
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("transNo", "signRecoder");
			// Page size 10 matches pageSizePerPage, which responseCallback passes to setLoadmore.
			requestParams.put("pageSize", 10);
			requestParams.put("pageNumber", pageNumber5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = requestParams;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, responseCallback);
	}

}
