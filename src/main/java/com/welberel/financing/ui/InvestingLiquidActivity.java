/*
 * Redemption-amount screen: it first requests the redemption info, then lets the user set an
 * amount by typing or with minus/plus buttons that step by stepAmount, and asks the server to
 * recount the redeemable money after each button press or Enter key. Submitting checks that the
 * amount is non-zero and not above maxAmount, then asks whether a trade password exists. A
 * "save_pwd" broadcast repeats that check. registerHomeKeyReceiver sends the actual redeem
 * request. Each request goes through requestData with a callback object that receives this
 * activity.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.IvestingLiquidVo;
import com.welberel.financing.entity.member.LiquidMoneyVo;
import com.welberel.financing.entity.member.PwdExistEntityVo;
import com.welberel.financing.entity.member.PwdRightEntityVo;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.EditTextUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即赎回页面
 */
public class InvestingLiquidActivity extends BaseActivity
{

	Button btnSubmit;
	TextView totalAmount;
	
	IvestingLiquidVo investingLiquid;
	private TextView agreementText;

	private ImageView reduceButton;
	private ImageView plusButton;

	EditText moneyInput;
	/**
	 * Groups thousands and keeps two decimals, e.g. 1234567.5 becomes "1,234,567.50".
	 */
	DecimalFormat amountFormat = new DecimalFormat("###,##0.00");

	TextView totalProfitText;
	LiquidMoneyVo liquidMoney;
	TextView interestText;
	String pendingCode;

	double minAmount;																// 最小赎回金额
	double maxAmount;																// 最大赎回金额
	private long stepAmount = 100;													// 赎回步长
	double investedTotal;
	/**
	 * Only the minus/plus buttons change this value; typed input is not parsed back into it, so a
	 * button press steps from the last button value, not from the typed text.
	 */
	double redeemAmount = 0;													// 最终输入的赎回金额

	PwdExistEntityVo pwdExistVo;
	PwdRightEntityVo pwdRightVo;

	private String orderId = "";
	String sumMoneyText = "";

	Dialog loadingDialog3 = null;
	Dialog tipDialog = null;

	long startTime = 0;
	long endTime = 0;
	double countAmount = 0;
	int pageIndex = 2;

	@Override
	protected void bindViews()
	{
		// findViewById depends on setupLayout having already set the content view.
		btnSubmit = (Button) findViewById(R.id.bt_bxqr_bx);
		totalAmount = (TextView) findViewById(R.id.tv_bxqr_hjje);
		agreementText = (TextView) findViewById(R.id.tv_xieyi);

		reduceButton = (ImageView) findViewById(R.id.im_chongzhi_reduce);
		plusButton = (ImageView) findViewById(R.id.im_chongzhi_plus);
		moneyInput = (EditText) findViewById(R.id.et_chongzhi_money);
		totalProfitText = (TextView) findViewById(R.id.tv_bxqr_ztsy);
		interestText = (TextView) findViewById(R.id.tv_ljtz_xzsy);
		EditTextUtil.bindNumberInput(this, moneyInput);
		moneyInput.setOnClickListener(new EditClickListener(this));
		
	}

	@Override
	protected void setupLayout()
	{
		// A tap outside the activity window finishes the activity.
		setFinishOnTouchOutside(true);
		setContentView(R.layout.activity_bianxianzaitou_new);
		registerSavePwdReceiver();
	}
	
	
	
	@Override
	protected void initData()
	{
		// Stays disabled until the text watcher sees non-empty input.
		btnSubmit.setEnabled(false);
		this.setTitleWithRightText("立即赎回", "按投资赎回");
		startGestureVerify();
		// redeemAmount is 0 here, so the label starts at the formatted zero amount followed by 元.
		interestText.setText(AppFormats.getMoneyFormat().format(calcInterest(redeemAmount))+ "元");
		agreementText.setText(Html.fromHtml("赎回即表示我同意示例金融的<font color='#FF4657'>《债权转让协议》</font>"));
		agreementText.setOnClickListener(this);
		registerSavePwdReceiver();
	}

	@Override
	protected void bindListeners()
	{
		reduceButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		// Places the cursor after any existing text before the watcher is attached.
		moneyInput.setSelection(moneyInput.length());
		moneyInput.addTextChangedListener(moneyWatcher);
	}

	@Override
	protected void onActivityResultOk()
	{
		// Reloads the redemption info whenever a started activity returns OK.
		startGestureVerify();
	}

	/**
	 * 查询拟赎回金额
	 */
	final void queryRedeemMoney(String redeemAmount)
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "redeemAppAction_countRedeemMoney");
			params.put("sumMoney", redeemAmount);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		requestData(3, apiRequest, new CountRedeemCallback(InvestingLiquidActivity.this));
	}

	/**
	 * 请求赎回信息
	 */
	private void startGestureVerify()
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "redeemAppAction_redeemInfo");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;
		
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		requestData(3, apiRequest, new RedeemInfoCallback(InvestingLiquidActivity.this));
		

	}

	/**
	 * 提交赎回
	 */
	final void registerHomeKeyReceiver()
	{
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = currentActivity;

		JSONObject params = new JSONObject();
		try
		{
			params.put("transNo", "redeemAppAction_redeem");
			params.put("orderId", orderId);
			params.put("sumMoney", moneyInput.getText().toString());

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		apiRequest.params = params;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		
		requestData(3, apiRequest, new RedeemCallback(InvestingLiquidActivity.this));
	}

	// 列表右边按钮，调转到按投资赎回页面
	@Override
	protected void onTitleRightClick()
	{
		// Finishing this screen means Back from the per-investment page does not return here.
		openPage(InvestingLiquidOldActivity.class);
		this.finish();
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.im_chongzhi_reduce:
			// Steps down only while the result stays at or above minAmount; otherwise the amount
			// resets to 0 and no recount is requested. Example: minAmount 100 and amount 150 give
			// 50, which is below 100, so the input shows 0.
			if (redeemAmount - stepAmount >= minAmount)
			{
				redeemAmount = redeemAmount - stepAmount;
				// This pattern drops grouping and trailing zeros, e.g. 1200.0 shows as "1200".
				// Setting the text also fires the watcher, which enables the submit button.
				moneyInput.setText(AppFormats.getPatternFormat("######.##").format(redeemAmount));
				// Reads the text back so the recount uses exactly the displayed string.
				String redeemAmountStr = moneyInput.getText().toString();
				queryRedeemMoney(redeemAmountStr);
			} else
			{
				redeemAmount = 0;
				moneyInput.setText(AppFormats.getPatternFormat("######.##").format(redeemAmount));
			}
			break;
		case R.id.im_chongzhi_plus:
			// Adds one step and caps the total at 1,000,000, e.g. 999950 + 100 = 1000050 is capped
			// to 1000000.
			redeemAmount = redeemAmount + stepAmount;
			if(redeemAmount > 1000000){
				redeemAmount = redeemAmount + stepAmount;
				redeemAmount = 1000000;
			}
			moneyInput.setText(AppFormats.getPatternFormat("######.##").format(redeemAmount));
			String redeemAmountStr = moneyInput.getText().toString();
			queryRedeemMoney(redeemAmountStr);
			break;
		case R.id.bt_bxqr_bx: // 请求判断输入的交易密码是否存在接口；
			String moneyStr = moneyInput.getText().toString();
			double moneyValue;
			try {
				// Empty or non-numeric text counts as 0 and is rejected by the zero check below.
				moneyValue = Double.parseDouble(moneyStr);
			} catch (NumberFormatException e) {
				moneyValue = 0;
			}
			if(moneyValue != 0){	// 赎回金额不能为零
				//判断赎回金额不能超过投资总金额；
				if(moneyValue <= maxAmount || moneyValue == maxAmount){
					checkTradePwdExist();
				}else{
					showToast("赎回金额超过了你的投资总额", 0);
				}
			}else{
				showToast("你输入的赎回金额不能为0", 0);
			}
			break;
		case R.id.tv_xieyi:
			Intent intent = new Intent(currentActivity, HelpContentActivity.class);
			intent.putExtra("title", "示例债权");
			intent.putExtra("url", "http://apps.finance.example/helpcenter/redeem.html");
			startActivity(intent);
			break;
		}

		// Every click is also passed to the base class after the switch.
		super.onClick(v);
	}

	


	OnClickListener clickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.rb_paycard_n:
				break;
			}
		}
	};

	private TextWatcher moneyWatcher = new TextWatcher()
	{

		@Override
		public void afterTextChanged(Editable s)
		{
			// Only non-empty text moves the cursor and enables submit; clearing the field leaves
			// the button state unchanged.
			if (s.toString().length() > 0)
			{
				moneyInput.setSelection(s.length());
				btnSubmit.setEnabled(true);

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}
	};
	

	/**
	 * 检查是否设置了交易密码
	 */
	private void checkTradePwdExist()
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
		
		requestData(3, apiRequest, new TradePwdExistCallback(InvestingLiquidActivity.this));

	}
	
	

	private BroadcastReceiver saveReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A "save_pwd" broadcast repeats the password-existence check so the flow can
			// continue.
			checkTradePwdExist();
		}
	};
	public void registerSavePwdReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("save_pwd");
		// On API 33 and above the receiver is registered as not exported. Older versions instead
		// require senders to hold a permission named after this package.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			InvestingLiquidActivity.this.registerReceiver(saveReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			InvestingLiquidActivity.this.registerReceiver(saveReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		
	}

	/**
	 * 请求判断密码是否正确；
	 * 
	 * @param paymentCode
	 */
	final void checkPaymentCode(String paymentCode)
	{
		// Sends the entered payment code for verification; TradePwdResultCallback handles the
		// answer.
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
		requestData(3, apiRequest, new TradePwdResultCallback(InvestingLiquidActivity.this));

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// 侦听所有Keydown event 当用户按下回车时，本方法将被调用
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			String redeemAmountStr = moneyInput.getText().toString();
			// Empty input falls through to the default key handling.
			if (redeemAmountStr.length() > 0)
			{
				// 回车时将editText的内容带过去
				queryRedeemMoney(redeemAmountStr);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private double calcInterest(Double redeemAmount)
	{
		// For example, 10000 gives 10000 * 0.085 / 360 ≈ 2.36.
		return (redeemAmount * 0.085 / 360.0);
	}
	
	@Override
	protected void onDestroy()
	{
		loadingDialog3 = null;
		// Pairs with the registration made during setup so the receiver does not outlive the
		// activity.
		InvestingLiquidActivity.this.unregisterReceiver(saveReceiver);
		super.onDestroy();
	}

	OnClickListener buttonListener = new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			
			
		}
	};

	
}
