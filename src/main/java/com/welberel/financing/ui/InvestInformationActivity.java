/*
 * Lets a logged-in user choose an amount to invest in the bid plan passed as the "info" intent
 * extra, shows the expected daily income, and sends the order. Each onResume asks the server for
 * the account balance, shows the balance cached in HanYaApplication.accountInfo, and re-reads the
 * plan's minimum and maximum amounts. The invest button checks the amount against the minimum, the
 * maximum and the balance, in that order, before asking whether a trade password exists.
 * submitInvest sends the order with a pay password. A "save_pwd" broadcast receiver is registered
 * in setupLayout and unregistered in onDestroy.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.FinancialBidPlanVO;
import com.welberel.financing.entity.PwdExistEntity;
import com.welberel.financing.entity.member.AccoutNumVo;
import com.welberel.financing.entity.member.InInvestEntityVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.EditTextUtil;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestInformationActivity extends BaseActivity {
	/**
	 * Stays null until the first onResume, which uses that null to tell a first load from a later
	 * resume.
	 */
	private FinancialBidPlanVO bidPlan;
	String yearRate;
	private String bidPlanId;
	private WebView agreementWebView;
	private CheckBox agreeCheck;
	private TextView agreementLink;

	EditText amountInput;
	Button investButton;
	Double startMoney;
	/**
	 * Each press of the reduce or plus button changes the amount by this many yuan.
	 */
	private long stepAmount = 100;
	private ImageView reduceButton;
	private ImageView plusButton;
	Double limitMoney;

	TextView balanceText, expectedIncomeText;

	double investAmount = 0;
	/**
	 * Starts at 0.0, so until onResume reads accountInfo, any positive amount counts as more than
	 * the balance.
	 */
	Double availableBalance = 0.0;
	AccoutNumVo accountNum;
	InInvestEntityVo investInfo;
	String investStage;
	PwdExistEntity pwdExistInfo;
	protected Dialog dialog = null;
	protected Dialog secondDialog = null;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_lijitouzi);
		registerSavePwdReceiver();
	}

	@Override
	protected void bindViews() {
		investButton = (Button) findViewById(R.id.bt_ljtz);
		amountInput = (EditText) findViewById(R.id.et_ljtz_tzje);
		reduceButton = (ImageView) findViewById(R.id.bt_ljtz_reduce);
		plusButton = (ImageView) findViewById(R.id.bt_ljtz_plus);

		balanceText = (TextView) findViewById(R.id.tv_ljtz_ye);
		expectedIncomeText = (TextView) findViewById(R.id.tv_ljtz_xzsy);
		agreementLink = (TextView) findViewById(R.id.tv_ljtz_zqxy);
		agreeCheck = (CheckBox) findViewById(R.id.ck_ljtz_xieyi);
		agreementWebView = (WebView) findViewById(R.id.webView);

		amountInput.setFocusable(true);
		amountInput.setFocusableInTouchMode(true);
		// The watcher is attached before focus is requested and the keyboard is shown.
		amountInput.addTextChangedListener(amountWatcher);
		amountInput.requestFocus();
		EditTextUtil.showSoftInput(this, amountInput);
		amountInput.setOnClickListener(new AmountClickListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindListeners() {
		investButton.setOnClickListener(this);
		reduceButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		agreeCheck.setOnCheckedChangeListener(new AgreeCheckListener(this));
	}

	@Override
	protected void onActivityResultOk() {
		if (pendingAction.equals("ishavapwd")) {
			this.registerHomeKeyReceiver();
		}
		if (pendingAction.equals("InvestCommit")) {
		}
		if (pendingAction.equals("getaccoutnum")) {
		}
		if (pendingAction.equals("webView")) {
			agreementWebView.loadUrl("http://apps.wealthapp.example/helpcenter/agree-and-ios.html");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ljtz:
			// Only the field's text is truncated to whole yuan; investAmount itself is unchanged,
			// so 1234.56 is shown as "1234" but still checked as 1234.56.
			if (investAmount > 0) {
				amountInput.setText((int) investAmount + "");
				amountInput.setSelection(((int) investAmount + "").length());
			}
			// Example: with a minimum of 100, a maximum of 10000 and a balance of 300, an amount
			// of 500 passes both limit checks and opens the recharge dialog.
			if (investAmount < startMoney) {
				this.showToast("投资金额小于项目的起投金额(" + AppFormats.decimalFormat("###,###.##").format(startMoney) + "元)将不能投资", Toast.LENGTH_SHORT);
				return;
			}
			if (investAmount > limitMoney) {
				this.showToast("投资金额大于项目的可投金额(" + AppFormats.decimalFormat("###,###.##").format(limitMoney) + "元)将不能投资", Toast.LENGTH_SHORT);
				return;
			}
			if (investAmount > availableBalance) {
				dialogType = "chongzhi";
				dialog = com.welberel.financing.util.DialogUtil.showDialog(this, dialogClickListener2, "立即充值", "", "提示", "当前余额不足");
				break;
			}
			// When accountInfo is null, the click does nothing beyond super.onClick; a non-empty
			// cardCode starts the trade-password check.
			if (HanYaApplication.accountInfo != null) {
				if (!HanYaApplication.accountInfo.cardCode.equals("")) {
					this.registerHomeKeyReceiver();
				} else {
					dialogType = "touzi";
					dialog = com.welberel.financing.util.DialogUtil.showDialog(this, dialogClickListener2, "添加", "", "提示",
							"请先绑定银行卡再进行投资操作");
				}
			}
			break;
		case R.id.bt_ljtz_reduce:
			// Example: with a minimum of 100, the amount 300 becomes 200, while 150 would drop to
			// 50, so it stays as it is and a toast is shown.
			if ((investAmount - stepAmount) >= startMoney) {
				investAmount = investAmount - stepAmount;
				amountInput.setText(AppFormats.decimalFormat("######.##").format(investAmount));
			} else {
				this.showToast("投资金额小于项目的起投金额(" + AppFormats.decimalFormat("###,###.##").format(startMoney) + "元)将不能投资", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.bt_ljtz_plus:
			// Example: with a maximum of 2,000,000, the amount 999,950 steps to 1,000,050 and is
			// then capped at 1,000,000.
			if ((investAmount + stepAmount) <= limitMoney) {
				investAmount = investAmount + stepAmount;
				if (investAmount > 1000000) {
					investAmount = investAmount + stepAmount;
					investAmount = 1000000;
				}
				amountInput.setText(AppFormats.decimalFormat("######.##").format(investAmount));
			} else {
				this.showToast("投资金额大于项目的可投金额(" + AppFormats.decimalFormat("###,###.##").format(limitMoney) + "元)将不能投资", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.tv_ljtz_zqxy:
			Intent intent = new Intent(this, HelpContentActivity.class);
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/agree-and-ios.html");
			startActivity(intent);
			break;
		// The dialogs' confirm button is routed here; the suffix of dialogType chooses between the
		// recharge page and the trade-password page, which is started with request code 1.
		case R.id.btn_sure:
			if (dialogType.endsWith("2")) {
				Intent intent1 = new Intent(currentActivity, AccountRechargeActivity.class);
				intent1.putExtra("fromWhere", "dialog");
				startActivity(intent1);
				dialog.cancel();
			}
			if (dialogType.endsWith("1")) {
				Intent intent1 = new Intent();
				intent1.putExtra("fromwhere", "InvestInformationActivity");
				intent1.setClass(currentActivity, SetTradePasswordActivity.class);
				startActivityForResult(intent1, 1);
				dialog.cancel();
			}
			break;
		}
		// Reached after every case except the two toast returns for the minimum and maximum
		// checks.
		super.onClick(v);
	}

	@Override
	protected void onTitleRightClick() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks for a fresh account balance on every resume, using request code 3.
		startGestureVerify();
		if (AppFormats.getLoginUser(currentActivity) != null) {
			if (HanYaApplication.accountInfo != null) {
				// A null availableInvestMoney is treated as "0"; a non-numeric value makes
				// parseDouble throw.
				String availableMoney = HanYaApplication.accountInfo.availableInvestMoney == null ? "0"
						: HanYaApplication.accountInfo.availableInvestMoney;
				balanceText.setText(AppFormats.moneyFormat().format(Double.parseDouble(availableMoney)) + "元");
				availableBalance = Double.parseDouble(availableMoney);
			}
		} else {
			// Execution continues after this call, so the plan fields below are still read.
			openPageAndClearStack(MainNoLoginActivity.class);
		}
		setTitle("投资信息");
		// Must be read before bidPlan is reassigned, so the amount is reset to the minimum only on
		// the first resume and an amount the user entered survives later resumes.
		boolean firstLoad = bidPlan == null;
		bidPlan = (FinancialBidPlanVO) getIntent().getSerializableExtra("info");
		bidPlanId = bidPlan.moneyManageID;
		// A null minimum or maximum becomes 0.
		startMoney = Double.parseDouble(bidPlan.startMoney == null ? "0" : bidPlan.startMoney);
		limitMoney = Double.parseDouble(bidPlan.limitMoney == null ? "0" : bidPlan.limitMoney);
		if (firstLoad) {
			investAmount = startMoney;
		}
		amountInput.setHint(AppFormats.decimalFormat("######.##").format(startMoney));

		yearRate = bidPlan.yeaRate == null ? "0" : bidPlan.yeaRate;
		LogUtils.log("year_rate2----------->", yearRate);
		// The income shown here is computed from investAmount as it stands at resume time.
		expectedIncomeText.setText(AppFormats.moneyFormat().format(calcDailyInterest(investAmount, yearRate)) + "元");
	}

	private void startGestureVerify() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			// The response is parsed as BackResultEntity and handled by AccountMoneyCallback.
			json.put("transNo", "memberservice_getAccountMoney");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new AccountMoneyCallback(this));
	}

	private TextWatcher amountWatcher = new AmountTextWatcher(this);

	private void registerHomeKeyReceiver() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			// Sends the isTradePwdExsit query; TradePwdCheckCallback handles the answer.
			json.put("transNo", "isTradePwdExsit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new TradePwdCheckCallback(this));
	}

	final void submitInvest(String payPassword) {
		ApiRequest request = new ApiRequest();
		request.context = this;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "investOrderApp_investOrder");
			json.put("mmplanId", bidPlanId);
			// Sends the current double amount, not the truncated text shown in the field.
			json.put("buyMoney", investAmount);
			json.put("payPassword", payPassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new InvestCallback(this));
	}

	// 每日利息=投资金额*年利率/100/360
	private double calcDailyInterest(Double investAmount, String year_rate) {
		// The year rate is a percentage over a 360-day year, e.g. 10000 at "7.2" gives
		// 10000*7.2/100/360 = 2.0 yuan per day.
		LogUtils.log("year_rate1----------->", year_rate);
		double y = (investAmount * Double.parseDouble(year_rate) / 100) / 360;
		return y;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 triggers onActivityResultOk; every other code, including 1, is
		// passed to super only.
		switch (requestCode) {
		case 0:
			this.onActivityResultOk();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void registerSavePwdReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("save_pwd");
		// On API 33 and later the receiver is marked RECEIVER_NOT_EXPORTED; on earlier versions
		// senders must hold the package-scoped permission instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(saveReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(saveReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * Field initializers run at construction, so the receiver exists before setupLayout registers
	 * it.
	 */
	private BroadcastReceiver saveReceiver = new SavePwdReceiver(this);
	View.OnClickListener dialogClickListener2 = new RechargeDialogListener(this);
	View.OnClickListener secondClickListener = new SecondDialogListener(this);
	/**
	 * Starts empty so the equals checks in onActivityResultOk match nothing until it is set.
	 */
	String pendingAction = "";
	boolean agreed = true;

	@Override
	protected void onDestroy() {
		// Pairs with the registration in setupLayout.
		unregisterReceiver(saveReceiver);
		super.onDestroy();
	}
}
