/*
 * Lists the member's orders so that whole orders can be picked for redemption. onResume clears the
 * list, the total, the select-all box and the submit button, then requests page 1; pull-to-refresh
 * and load-more call the same request with their page number. The checked state lives in
 * CheckedItemAdapter's static map, keyed from 1. Select-all rewrites that map and sums principal
 * plus interest into totalMoney. Submit gathers the checked items and hands them as the
 * Serializable "list" extra to InvestingLiquidSureActivity.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.CheckedItemAdapter;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.LiquidItem;
import com.welberel.financing.entity.LiquidListEntity;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.LogUtils;
import com.welberel.financing.view.RefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 按订单列表赎回
 * 
 */
public class InvestingLiquidOldActivity extends BaseXLlistActivity {

	int pageIndex;
	LiquidListEntity listEntity;
	CheckedItemAdapter listAdapter3;
	ArrayList<LiquidItem> items2;
	CheckBox selectAllBox;
	Button submitButton;
	TextView totalText;
	private LinearLayout checkLayout;

	private static HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	/**
	 * Running sum of buyMoney plus loanInterest for the selected orders, shown in totalText
	 * through amountFormat.
	 */
	Double totalMoney = 0.0;
	private Boolean allChecked = false;
	private ArrayList<LiquidItem> selectedItems = new ArrayList<LiquidItem>();
	/**
	 * Groups thousands and keeps two decimals, e.g. 3015 becomes "3,015.00".
	 */
	DecimalFormat amountFormat = new DecimalFormat("###,##0.00");

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * 请求订单列表
	 */
	void requestOrderList(boolean action, int pageSize, int pageNumber) {
		LogUtils.log("getData", new StringBuilder().append(
				Thread.currentThread().getId()).toString());
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try {
			params.put("transNo", "redeemAppAction_memberOrderList");
			params.put("pageSize", pageSize);
			params.put("pageNumber", pageNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = params;

		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		requestData(3, apiRequest, new OrderListCallback(InvestingLiquidOldActivity.this, action, pageNumber));
	}

	@Override
	protected void loadPage(boolean action, final int pageSize, int pageNumber) {

	}

	// 下拉刷新
	@Override
	public void onRefresh() {

		// A refresh always restarts from page 1.
		startIndex = 1;
		/*
		 * 请求订单列表
		 */
		requestOrderList(true, pageSize, startIndex);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {

		// The page number rises before the request, so after page 1 this asks for page 2.
		startIndex = startIndex + 1;
		/*
		 * 请求订单列表
		 */
		requestOrderList(false, pageSize, startIndex);
	}

	@Override
	protected void bindViews() {
		listView = (RefreshListView) findViewById(R.id.lv_zaitoubianxian);
		listView.setOnRefreshListener(this);

		checkLayout = (LinearLayout) findViewById(R.id.ln_bxzt_check);

		selectAllBox = (CheckBox) findViewById(R.id.cb_bxzt_qx);

		submitButton = (Button) findViewById(R.id.bt_bxqr_bx);

		totalText = (TextView) findViewById(R.id.tv_bxqr_hjje);

	}

	@Override
	protected void setupLayout() {

		setContentView(R.layout.activity_bianxianzaitou);

	}

	// 总计的金额，选中时金额就大了
	@Override
	protected void initData() {
		submitButton.setEnabled(false);
		setTitle("按投资赎回");
		totalText.setText(amountFormat.format(totalMoney));
		
		LogUtils.log("processLogic", new StringBuilder().append(Thread.currentThread().getId()).toString());

	}

	@Override
	protected void bindListeners() {
		
		submitButton.setOnClickListener(this);

		checkLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new OrderItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_bxqr_bx: // 赎回
			/*
			 * 获得赎回时候详细的数据
			 */
			if (listEntity != null) {
				// Cleared first so repeated taps do not add the same items twice.
				selectedItems.clear();
				// 获取集合
				for (Integer position : CheckedItemAdapter.getCheckedMap()
						.keySet()) {
					boolean isChecked = CheckedItemAdapter.getCheckedMap().get(
							position);
					if (isChecked) {

						// Map keys start at 1, so key 1 maps to items.get(0).
						LiquidItem liquidItem = items.get(position - 1);
						// 选中了那个item，把数据装在intent里面；
						selectedItems.add(liquidItem);
					}
				}
				// The intent goes out whenever the list has rows, carrying whatever was checked,
				// which can be none.
				if (items.size() > 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", selectedItems);
					intent.putExtras(bundle);
					intent.setClass(currentActivity, InvestingLiquidSureActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.ln_bxzt_check: // 选中全部
			int status = AppFormats.getNetworkStatus(currentActivity);
			// Taps on select-all are ignored when AppFormats.getNetworkStatus returns 0.
			if (status != 0) {
				if (listEntity != null) {
					totalMoney = 0d;
					// 全选处理
					selectAllBox.setChecked(!selectAllBox.isChecked());

					// 获取集合
					for (Integer position : CheckedItemAdapter.getCheckedMap()
							.keySet()) {
						if (position > 0) {
							// 算总数
							LiquidItem liquidItem = items.get(position - 1);
							double buyMoney = Double
									.parseDouble(liquidItem.buyMoney == null ? "0"
											: liquidItem.buyMoney);
							double intestbuyMoney = Double
									.parseDouble((liquidItem.loanInterest == null ? "0"
											: liquidItem.loanInterest));
							totalMoney = totalMoney + (buyMoney + intestbuyMoney);
						}
					}

					// 重新把全选赋值
					for (int i = 1; i <= items.size(); i++) {
						CheckedItemAdapter.getCheckedMap().put(i,
								selectAllBox.isChecked());

					}
					if (!selectAllBox.isChecked()) { // 点击取消全选

						totalMoney = 0d;
						submitButton.setEnabled(false);
					} else { // 点击全选
						submitButton.setEnabled(true);
					}
					totalText.setText(amountFormat.format(totalMoney));
					listAdapter3.notifyDataSetChanged();
				}
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {

		// 重置按钮
		if (null != items) {
			// Emptying the shown data makes the list reload from page 1 each time the screen
			// returns, including after coming back from the confirm screen.
			items.clear();
			if (listView.getAdapter() != null) {
				listAdapter3.notifyDataSetChanged();
			}
		}
		if (null != items2) {
			items2.clear();
			if (listView.getAdapter() != null) {
				listAdapter3.notifyDataSetChanged();
			}
		}
		if (null != selectedItems) {

			selectedItems.clear();
			if (listView.getAdapter() != null) {
				listAdapter3.notifyDataSetChanged();
			}

		}
		// 重置计量器
		totalText.setText(amountFormat.format(0));
		// 重置全选状态
		selectAllBox.setChecked(false);

		// 重置赎回按钮
		submitButton.setEnabled(false);

		startIndex = 1;
		requestOrderList(true, pageSize, startIndex);
		super.onResume();
	}

}
