/*
 * One tab of paged trade records filtered by tradeType. loadData posts a JSON request for
 * pageNumber through BaseFragment.doRequest, and RecordListCallback receives the result. onResume
 * and pull-to-refresh clear the adapter and restart at page 1, and load-more asks for the next
 * page. The list and adapter come from onCreateView, so they must exist before any load.
 */
package com.welberel.financing.ui.transaction;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.RecordListAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.TradeRecordItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.view.ListRefreshListener;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordAllFragment extends BaseFragment implements ListRefreshListener {
	protected Activity activity;
	protected RecordListAdapter adapter;
	protected RefreshListView listView;
	protected View emptyView;
	protected TextView emptyTitle;
	protected TextView emptySubtitle;
	protected ArrayList<TradeRecordItem> records = new ArrayList<TradeRecordItem>();
	protected int pageSize = 10;
	protected Handler handler = new Handler();
	private String tradeType;
	/**
	 * Set true by onResume and false by onRefresh, just before each reload from page 1.
	 */
	boolean isRefreshing = false;
	/**
	 * Page to request next, counted from 1.
	 */
	int pageNumber = 1;
	LoadCallback<HashMap<String, Object>> callback = new RecordListCallback(this);
	protected String tag = getClass().toString();
	
	public RecordAllFragment(String tradeType) {
		super();
		this.tradeType = tradeType;
		// Kept in the arguments too, which the system hands back to the instance it recreates.
		Bundle arguments = new Bundle();
		arguments.putString("tradeType", tradeType);
		setArguments(arguments);
	}

	/**
	 * The system calls this constructor when it recreates the fragment; tradeType then comes from
	 * the saved arguments in onAttach.
	 */
	public RecordAllFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Arguments must already be set, as the one-argument constructor does, since getArguments
		// returns null otherwise.
		tradeType = getArguments().getString("tradeType");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(activity, R.layout.transation_recordall, null);
		listView = (RefreshListView) view.findViewById(R.id.xl_jiaoyijilu);
		listView.setOnRefreshListener(this);
		adapter = new RecordListAdapter(activity, listView);
		listView.setAdapter(adapter);
		emptyView = view.findViewById(R.id.zanwujilu);
		emptyTitle = (TextView) view.findViewById(R.id.tv_zwjl_ts);
		emptySubtitle = (TextView) view.findViewById(R.id.tv_zwjl_tsy);
		return view;
	}

	@Override
	public void onResume() {
		// Each return to the screen reloads from page 1, so earlier records are cleared first.
		isRefreshing = true;
		adapter.clear();
		pageNumber = 1;
		loadData();
		super.onResume();
	}

	public void loadData() {
		ApiRequest request = new ApiRequest();
		request.context = activity;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("transNo", "memberservice_tradeRecord");
			// The page size is sent as the string "10", while pageNumber is sent as a number.
			jsonObject.put("pageSize", "10");
			jsonObject.put("pageNumber", pageNumber);
			jsonObject.put("tradeType", tradeType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = jsonObject;
		request.parser = new EntityParser(BackResultEntity.class);
		// Option 3 sends it as a string request.
		doRequest(3, request, callback);
	}

	@Override
	protected void initData() {
		
	}

	protected void showEmpty(String title, String subtitle) {
		emptyTitle.setText(title);
		emptySubtitle.setText(subtitle);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Ends both the pull-to-refresh and the load-more indicators.
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
    }

	@Override
	public void onRefresh() {
		isRefreshing = false;
		adapter.clear();
		pageNumber = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// The page number moves up before the request, so the first load-more after a reset asks
		// for page 2.
		pageNumber++;
		loadData();
	}
}
