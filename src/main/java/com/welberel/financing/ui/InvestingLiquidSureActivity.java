/*
 * Confirmation screen for redeeming a set of selected investments passed in the intent extra
 * "list". initData sums each item's buyMoney plus loanInterest into the total and joins the order
 * IDs with commas; the list is shown through SureItemAdapter. Confirming first asks whether a
 * trade password exists. The redeem order, carrying the joined IDs and the total rounded to two
 * decimals, is sent when a "save_pwd" broadcast arrives or when a started activity returns OK. The
 * paging callbacks are empty because every item comes from the intent.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.SureItemAdapter;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.LiquidItem;
import com.welberel.financing.entity.member.LiquidEnsureEntityVo;
import com.welberel.financing.entity.member.PwdExistEntityVo;
import com.welberel.financing.entity.member.PwdRightEntityVo;
import com.welberel.financing.util.AppFormats;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赎回确认页
 */
public class InvestingLiquidSureActivity extends BaseXLlistActivity
{
	private ListView itemList;
	private Button confirmButton;
	TextView totalText;
	LiquidEnsureEntityVo ensureVo;
	private SureItemAdapter itemAdapter;
	private LiquidItem currentItem;
	private TextView agreementText;
	/**
	 * Comma-separated orderID values of all selected items; initData builds it.
	 */
	private String orderIds = "";
	ArrayList<LiquidItem> selectedItems = new ArrayList<LiquidItem>();
	/**
	 * Running sum of buyMoney plus loanInterest over the selected items.
	 */
	private Double totalAmount = 0.0;
	protected Dialog loadingDialog4 = null;
	protected Dialog tipDialog = null;
	PwdExistEntityVo pwdExistVo;
	PwdRightEntityVo pwdRightVo;
	View.OnClickListener clickListener = new SureClickListener(this);
	
	
	/**
	 * Nothing is paged; the whole list arrives through the intent.
	 */
	@Override
	protected void loadPage(boolean action, int pageSize, int pageNumber)
	{

	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onLoadMore()
	{
	}

	@Override
	protected void onTitleRightClick()
	{
	}

	@Override
	protected void bindViews()
	{
		itemList = (ListView) findViewById(R.id.lv_qrbx);
		// 设置确认按钮
		confirmButton = (Button) findViewById(R.id.bt_bxqr_bx);
		// 总赎回金额
		totalText = (TextView) findViewById(R.id.tv_bxqr_hjje);

		agreementText = (TextView) findViewById(R.id.tv_xieyi);
		agreementText.setText(Html.fromHtml("赎回即表示我同意示例金融的<font color='#FF4657'>《债权转让协议》</font>"));
		agreementText.setOnClickListener(this);
	}

	@Override
	protected void setupLayout()
	{
		setContentView(R.layout.activity_bianxianqueren);
		// Registers the "save_pwd" receiver as soon as the layout is set; onDestroy unregisters
		// it.
		initPage();
	}
	
	@Override
	protected void bindListeners()
	{
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bt_bxqr_bx:
			checkTradePwd();
			break;
		case R.id.tv_xieyi:
			Intent intent = new Intent(currentActivity, HelpContentActivity.class);
			intent.putExtra("title", "示例债权");
			intent.putExtra("url", "http://apps.finance.example/helpcenter/redeem.html");
			startActivity(intent);
			break;

		}
		super.onClick(v);
	}

	@Override
	protected void initData()
	{
		setTitle("赎回确认");
		Intent intent = getIntent();
		// Requires the "list" extra holding an ArrayList of LiquidItem; without it, size() below
		// would be called on null.
		selectedItems = (ArrayList<LiquidItem>) intent.getSerializableExtra("list");
		for (int i = 0; i < selectedItems.size(); i++)
		{
			currentItem = selectedItems.get(i);
			// Null or empty buyMoney and loanInterest count as "0"; any other non-numeric text
			// throws NumberFormatException in parseDouble.
			String currentItemMoney = (currentItem.buyMoney == null || currentItem.buyMoney.equals("")) ? "0" : currentItem.buyMoney;
			double buyMoney = Double.parseDouble(currentItemMoney);// 赎回金额;
			String currentItemProfit = (currentItem.loanInterest == null || currentItem.loanInterest.equals("")) ? "0" : currentItem.loanInterest;
			// Example: items (1000, "12.5") and (500, "") add up to 1012.5 + 500 = 1512.5.
			totalAmount = totalAmount + (buyMoney + Double.parseDouble(currentItemProfit));
			orderIds += currentItem.orderID;
			orderIds += ",";
		}
		if (orderIds.length() > 0)
		{
			// Removes the trailing comma, e.g. "A1,B2," becomes "A1,B2"; with no items the string
			// stays empty.
			orderIds = orderIds.substring(0, orderIds.length() - 1);
		} else
		{
			orderIds = "";
		}
		itemAdapter = new SureItemAdapter(currentActivity, selectedItems, itemList);
		itemList.setAdapter(itemAdapter);
		// The total uses the shared money format before display.
		String totalAmountStr = AppFormats.getMoneyFormat().format(totalAmount);
		// 赎回的总计，是选中的item 投资闲钱的值积累加上计息金额
		totalText.setText(totalAmountStr);
		

	}

	/**
	 * 确认赎回
	 */
	final void submitRedeemOrder()
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;
		
		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "redeemAppAction_redeemOrder");
			params.put("orderIDs", orderIds);
			// BigDecimal.valueOf works from the double's decimal string, and HALF_UP to two places
			// turns 1512.345 into "1512.35". toPlainString keeps exponent notation out of the
			// request.
			params.put("sumMoney", BigDecimal.valueOf(totalAmount).setScale(2, RoundingMode.HALF_UP).toPlainString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;

		apiRequest.parser = new EntityParser(BackResultEntity.class);
		requestData(3, apiRequest, new RedeemOrderCallback(InvestingLiquidSureActivity.this));
	}

	public void initPage()
	{
		// 注册保存密码的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("save_pwd");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			InvestingLiquidSureActivity.this.registerReceiver(saveReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			InvestingLiquidSureActivity.this.registerReceiver(saveReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		
	}
	
	private BroadcastReceiver saveReceiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A password-saved broadcast submits the order directly, without a separate
			// verification request.
			submitRedeemOrder();
		}
	};

	/**
	 * 检查是否设置了交易密码
	 */
	private void checkTradePwd()
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "isTradePwdExsit");

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;

		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		// Only the existence check runs here; SureTradePwdCallback decides what happens next.
		requestData(3, apiRequest, new SureTradePwdCallback(InvestingLiquidSureActivity.this));
	}

	/**
	 * 请求判断密码是否正确；
	 * 
	 * @param paymentCode
	 */
	final void checkPaymentCode(String paymentCode)
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "isTradePwdResult");
			params.put("paymentCode", paymentCode);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;

		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		// SurePaymentCallback receives the server's verdict on the entered code.
		requestData(3, apiRequest, new SurePaymentCallback(InvestingLiquidSureActivity.this));
	}

	@Override
	protected void onActivityResultOk()
	{
		// A started activity returning OK also submits the order.
		submitRedeemOrder();
	}

	@Override
	protected void onDestroy()
	{
		InvestingLiquidSureActivity.this.unregisterReceiver(saveReceiver);
		super.onDestroy();
	}

}
