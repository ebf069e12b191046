/*
 * Shows a paged list of investing records and, when one is given, a bonus-rate card. initPage
 * posts a drawbonus_OrdersDebtList request for page pageNumber4, 10 rows per page, and
 * InvestMoneyCallback receives the result. showJiaXiKa fills the card with a whole-percent rate, a
 * short start date and a day count. The title and its right-hand button depend on the intent extra
 * "tyj", and onStop empties the lists and the adapter.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.InvestingAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.InvestingNumItem;
import com.welberel.financing.entity.member.JiaXiKaItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.view.RefreshListView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:体验金记录
 */
public class InvestMoneyActivity extends BaseXLlistActivity {

	private TextView timeText, dayText, rateText;
	private RelativeLayout jiaXiKaPercent;
	private View jiaXiKaView;
	
	ArrayList<InvestingNumItem> investingItems;
	InvestingAdapter listAdapter2;
	int pageNumber4 = 1;
	private int currentStatus = 0;
	boolean isLoading = false;
	protected ArrayList<InvestingNumItem> investingItemList = new ArrayList<InvestingNumItem>();

	ResultCallback<HashMap<String, Object>> requestCallback = new InvestMoneyCallback(
			this);

	@Override
	public void startGestureVerify() {
		// Old rows are cleared, and the adapter notified, before page 1 is requested, so stale
		// items are not shown while the new page loads.
		if (investingItemList != null) {
			investingItemList.clear();
			listAdapter2.clearData();
			listAdapter2.notifyDataSetChanged();
		}

		if (investingItems != null) {
			investingItems.clear();
			listAdapter2.notifyDataSetChanged();
		}
		pageNumber4 = 1;
		initPage();
	}

	@Override
	public void registerHomeKeyReceiver() {
		// Moves to the next page without clearing, so the new page's rows can follow the loaded
		// ones.
		pageNumber4++;
		initPage();
	}

	public void initPage() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject params = new JSONObject();
		try {
			params.put("transNo", "drawbonus_OrdersDebtList");
			params.put("pageSize", 10);
			params.put("pageNumber", pageNumber4);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = params;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, requestCallback);

	}

	@Override
	protected void bindViews() {
		listView = (RefreshListView) findViewById(R.id.xl_shouyijilu);
		listView.setOnRefreshListener(this);
		listAdapter2 = new InvestingAdapter(
				currentActivity);
		listView.setAdapter(listAdapter2);

		timeText = (TextView) findViewById(R.id.tv_jxk_time);
		dayText = (TextView) findViewById(R.id.tv_jxk_day);
		rateText = (TextView) findViewById(R.id.tv_num);
		jiaXiKaView = (View) findViewById(R.id.yy_jxk);
		jiaXiKaPercent = (RelativeLayout) findViewById(R.id.jxk_percent);
	}

	void showJiaXiKa(JiaXiKaItem jiaXiKa) {
		try {
			// Nothing changes unless both the item and its id are non-null.
			if (jiaXiKa != null && jiaXiKa.id != null) {
				jiaXiKaView.setVisibility(View.VISIBLE);
				jiaXiKaPercent.setVisibility(View.VISIBLE);
				DateFormat f = AppFormats.dateFormat("yyyy-MM-dd");
				// startStrTime must be in yyyy-MM-dd form; it is shown again as MM/dd.
				Date d = f.parse(jiaXiKa.startStrTime);
				f = AppFormats.dateFormat("MM/dd");
				String againTime = f.format(d);

				double rate = (double) Double
						.parseDouble(jiaXiKa.addRate);
				DecimalFormat df = new DecimalFormat("#");
				// addRate is a fraction shown as a whole percent. DecimalFormat "#" rounds
				// half-even, so 0.05 gives "5" and 0.125 gives "12".
				String rateStr = df.format(rate * 100);
				int day = jiaXiKa.useDate;

				if (rateStr == null) {
					rateStr = "";
				}
				rateText.setText(rateStr);
				timeText.setText(againTime);
				dayText.setText("(" + day + "天)");

			}
		} catch (Exception e) {
			// A parse failure or a null field lands here after the card is already visible, so its
			// text fields keep their previous values.
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		if (investingItems != null) {
			investingItemList.clear();
		}

		if (investingItems != null) {
			investingItems.clear();
		}
		listAdapter2.clearData();
		super.onStop();
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tiyanjinjilu);
	}

	@Override
	protected void initData() {
		// Only when the extra "tyj" equals "tyj" does the title get the right-hand text that opens
		// ExceptionMoneyActivity. A missing extra gives the plain title.
		if(getIntent().getStringExtra("tyj")!=null && "tyj".equals(getIntent().getStringExtra("tyj"))){
			setTitleWithRightText("在投金额", "体验金");
		} else {
			setTitle("在投资金");
		}
		
		
	}
	
	@Override
	protected void bindListeners() {
		
	}
	
	@Override
	protected void onActivityResultOk() {
		
	}
	
	@Override
	protected void onTitleRightClick() {
		openPage(ExceptionMoneyActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void loadPage(boolean isRefresh, int pageNumber,
			int totalYieldState) {
		// The arguments are ignored: every call restarts at page 1.
		pageNumber4 = 1;
		initPage();
	}

}
