/*
 * Screen for topping up the account balance from a bound bank card. BaseActivity drives setup
 * through setupLayout, bindViews, bindListeners and initData, and setupLayout also registers the
 * save_pwd receiver that onDestroy unregisters. The amount lives both in the et_money text and in
 * rechargeAmount: the plus and minus buttons change it in steps of 100, and the submit button
 * reads it back from the text. Submitting either sends the user off to bind a card or starts with
 * checkTradePwdExists. Each request method here builds a JSON payload keyed by transNo and passes
 * the reply to its own callback class, which is given this activity.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.PwdExistEntityVo;
import com.welberel.financing.entity.member.PwdRightEntityVo;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.BankCardValidator;
import com.welberel.financing.util.EditTextUtil;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.lianlian.MobileSecurePayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRechargeActivity extends BaseActivity {
	@Override
	protected void bindViews() {
		imgButton_plus = (ImageView) findViewById(R.id.im_chongzhi_plus);
		imgButton_reduce = (ImageView) findViewById(R.id.im_chongzhi_reduce);
		et_money = (EditText) findViewById(R.id.et_chongzhi_money);
		tv_yue = (TextView) findViewById(R.id.tv_chongzhi_yue);
		btn_liji = (Button) findViewById(R.id.bt_chongzhi_liji);
		tv_bank_name = (TextView) findViewById(R.id.tv_chongzhi_yinhang);
		tv_back_code = (TextView) findViewById(R.id.tv_chongzhi_weihao);
		ll_bk_msg = (LinearLayout) findViewById(R.id.ll_chongzhi_bottom_l1);
		ll_query_bk = (LinearLayout) findViewById(R.id.yhk_query);
		EditTextUtil.setupInput(this, et_money);
		et_money.setOnClickListener(new MoneyClickListener(this));
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_chongzhi);
		// Registering here, during layout setup, means saveReceiver is registered before onDestroy
		// unregisters it; unregistering a receiver that was never registered would throw
		// IllegalArgumentException.
		registerSavePwdReceiver();
	}

	@Override
	protected void initData() {
		// Submit starts disabled, and no line in this class enables it again.
		btn_liji.setEnabled(false);
		setTitle("账户充值");

		// Only when the caller passes fromWhere = "chongzhi" are the card and balance copied from
		// the cached HanYaApplication.accountInfo and the intent extras; any other caller, or
		// none, triggers a fresh account-detail request instead.
		if ("chongzhi".equals(getIntent().getStringExtra("fromWhere"))) {
			memberName = String.valueOf(HanYaApplication.accountInfo.memberName);
			cardCode = String.valueOf(HanYaApplication.accountInfo.cardCode);
			bankName = HanYaApplication.accountInfo.bankName;
			availableMoney = String.valueOf(HanYaApplication.accountInfo.availableInvestMoney);
			bankCardNumber = HanYaApplication.accountInfo.bankCardNumber;
			holderName = getIntent().getStringExtra("name");
			registrationDate = getIntent().getStringExtra("registrationdate");
			agreementNo = getIntent().getStringExtra("no");
			noAgreeFlag = HanYaApplication.accountInfo.noAgree;

			// A null availableMoney is treated as "0", then parsed, formatted with the app's money
			// format and suffixed with 元; text that is not a number makes parseDouble throw
			// NumberFormatException.
			tv_yue.setText(new StringBuilder(String.valueOf(AppFormats.getMoneyFormat().format(Double.parseDouble(availableMoney == null ? "0" : availableMoney)))).append("元").toString());

			// hasBankCard decides the submit path in onClick: false sends the user to bind a card,
			// and the bank-info row is hidden.
			if (bankCardNumber == null || bankCardNumber.equals("")) {
				hasBankCard = false;
				ll_bk_msg.setVisibility(View.GONE);
			} else {
				ll_bk_msg.setVisibility(View.VISIBLE);
				tv_bank_name.setText(Html.fromHtml(new StringBuilder(String.valueOf(bankName)).append("&nbsp;尾号：").toString()));
				// Shows only the last four characters as the card tail, e.g. "123456789" shows
				// "6789"; the number must have at least four characters.
				tv_back_code.setText(bankCardNumber.substring(bankCardNumber.length() - 4));
				hasBankCard = true;
			}
		} else {
			startGestureVerify();
		}
	}

	@Override
	protected void onTitleRightClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_chongzhi_reduce :// 减少操作
				// Minus never goes below minAmount, and a step that would cross it resets the
				// amount to 0, e.g. 250 → 150 → 50 → 0, since 50 − 100 = −50.
				if ((rechargeAmount - stepAmount) >= minAmount) {
					rechargeAmount = rechargeAmount - stepAmount;
					et_money.setText("" + rechargeAmount);
				} else {
					rechargeAmount = 0;
					et_money.setText("" + rechargeAmount);
				}
				break;
			case R.id.im_chongzhi_plus :// 增加操作
				// Plus caps the amount at 1000000, so 999950 + 100 becomes 1000000.
				rechargeAmount = rechargeAmount + stepAmount;
				if (rechargeAmount > 1000000) {
					rechargeAmount = rechargeAmount + stepAmount;
					rechargeAmount = 1000000;
				}
				et_money.setText("" + rechargeAmount);
				break;
			case R.id.bt_chongzhi_liji :
				// Submit validates and sends the typed text, not the value the buttons last set.
				String temp = et_money.getText().toString();
				// Without a bound card, the amount goes to BoundBankCardActivity with flag
				// "chongzhi" and this screen closes.
				if (!hasBankCard) {
					Intent i = new Intent(this, BoundBankCardActivity.class);
					i.putExtra("money", temp);
					i.putExtra("flag", "chongzhi");
					startActivity(i);
					finish();
				} else {
					// Empty input returns before super.onClick runs, while the zero check below
					// breaks and still reaches it.
					if(TextUtils.isEmpty(temp)) {
						showToast("请您输入充值金额", 0);
						return;
					}
					// parseLong accepts only an integer string, so text such as "12.5" throws
					// NumberFormatException here.
					rechargeAmount = Long.parseLong(temp);
					if(rechargeAmount == 0) {
						showToast("充值金额不能为0", 0);
						break;
					}

					// The bank code looked up from bankName replaces any agreementNo taken from
					// the intent, and the password check runs only when that value is non-empty.
					String temp2 = BankCardValidator.getBankCode(bankName);
					System.out.println(temp2);
					agreementNo = temp2;
					if(!"".equals(agreementNo + "")) {
						checkTradePwdExists();
					}
				}
				break;
			case R.id.rel_czsc_xzyh :// 选择银行
				openPage(SelectBankActivity.class);
				break;
			case R.id.yhk_query :
				openPage(MyCardActivity.class);
				break;
			default :
				break;
		}
		super.onClick(v);
	}

	private TextWatcher textWatcher = new MoneyTextWatcher(this);

	@Override
	protected void bindListeners() {
		imgButton_plus.setOnClickListener(this);
		imgButton_reduce.setOnClickListener(this);
		btn_liji.setOnClickListener(this);
		ll_query_bk.setOnClickListener(this);
		et_money.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moves the cursor to the end of a restored amount so further typing appends to it.
		if (et_money.getText().length() > 0) {
			et_money.setSelection(et_money.getText().toString().length());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the amount text under the key "renminbi" every time the screen leaves the
		// foreground, even when it is empty.
		AccountRechargeActivity.this.saveString("renminbi",et_money.getText() +"");
	}

	@Override
	protected void onActivityResultOk() {
		// Request code 0 lands here: "ishavapwd" repeats the trade-password existence check and
		// "getCrrdInfo" reloads the card information; any other value sends no request.
		if (nextAction.equals("ishavapwd")) {
			// 判断用户是否已经设置交易密码！
			checkTradePwdExists();
		}
		nextAction.equals("ispwdright");
		if (nextAction.equals("getCrrdInfo")) {
			// 加载卡密信息
			initPage();
		}
	}

	/**
	 * Empty by default, so a request-code-0 result does nothing until this names a step.
	 */
	String nextAction = "";
	private ImageView imgButton_reduce;
	private ImageView imgButton_plus;
	EditText et_money;
	TextView tv_yue;
	Button btn_liji;
	TextView tv_bank_name;
	TextView tv_back_code;
	// 充值金额
	long rechargeAmount;
	// 每次增加或者减少多少钱
	private long stepAmount = 100;
	/**
	 * Floor for the minus button; at 0 the buttons can never make the amount negative.
	 */
	private long minAmount = 0;
	String displayId;
	LinearLayout ll_bk_msg;
	private String agreementNo;
	/**
	 * Starts as true and is set to false only in initData, when the cached card number is empty.
	 */
	Boolean hasBankCard = true;
	String memberName;
	String cardCode;
	String bankName;
	String availableMoney;
	String bankCardNumber;
	String holderName;
	private String registrationDate;
	String noAgreeFlag = "";
	private LinearLayout ll_query_bk;

	/**
	 * First request of the submit flow: it sends only the transNo and hands the reply to
	 * TradePwdExistCallback2.
	 */
	final void checkTradePwdExists() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "isTradePwdExsit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params,new TradePwdExistCallback2(this));
	}

	/**
	 * Sends rechargeAmount as orderMoney, so it must already hold the amount parsed on the submit
	 * click; flag is always 0.
	 */
	final void submitRecharge() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "chongZhi");
			transData.put("appTokken", AppFormats.getAppToken(currentActivity));
			transData.put("orderMoney", rechargeAmount);
			transData.put("flag", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params,new RechargeCallback(this));
	}

	/**
	 * Only creates the PayHandler that MobileSecurePayer reports to; it runs once, to initialise
	 * handler below, and registers no receiver.
	 */
	private Handler registerHomeKeyReceiver() {
		return new PayHandler(this);
	}

	private Handler handler = registerHomeKeyReceiver();
	Dialog dialog = null;

	/**
	 * payOrderInfo must hold the order string before this runs; the result comes back through
	 * handler.
	 */
	final void payWithMobileSecure() {
		new MobileSecurePayer().pay(payOrderInfo, handler, 1, this, false);
	}

	String idCard;
	String payOrderInfo;
	Dialog secondDialog = null;
	View.OnClickListener dialogClickListener = new RechargeClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				onActivityResultOk();
				break;
			case 1:
				if (data != null) {
					new MobileSecurePayer().pay(payOrderInfo, handler, 1, this, false);
				}
				break;
			case 2 :
				holderName = data.getStringExtra("name");
				agreementNo = data.getStringExtra("no");
				data.getStringExtra("idCode");
				data.getStringExtra("uname");
				break;
			default :
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the entered payment code for verification, with the reply going to
	 * TradePwdResultCallback2.
	 */
	final void checkTradePwdResult(String code) {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "isTradePwdResult");
			transData.put("paymentCode", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params,new TradePwdResultCallback2(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in registerSavePwdReceiver.
		unregisterReceiver(saveReceiver);
		super.onDestroy();
	}

	/**
	 * Used when the screen was not opened with cached data; DetailCallback handles the
	 * account-detail reply.
	 */
	private void startGestureVerify() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "memberservice_myAccountDetail");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params,new DetailCallback(this));
	}

	/**
	 * Sends the card number, cardCode and memberName fields, so these should be set first;
	 * JSONObject.put with a null value drops that key from the payload.
	 */
	private void initPage() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo","searchBankCard");
			transData.put("card_no",bankCardNumber);
			transData.put("cardCode", this.cardCode);
			transData.put("memberName", this.memberName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params,new BankCardCallback2( this ));
	}

	/**
	 * Created at construction, so it exists before setupLayout registers it.
	 */
	private BroadcastReceiver saveReceiver = new SavePwdReceiver(this);

	public void registerSavePwdReceiver() {
		// 创建IntentFilter
		IntentFilter filter = new IntentFilter();
		// 指定BroadcastReceiver监听的Action
		filter.addAction("save_pwd");
		// From API 33 the receiver is registered as not exported; older versions instead require
		// senders to hold a permission named after this package.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(saveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(saveReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	// 交易密码
	PwdExistEntityVo pwdExistInfo;
	PwdRightEntityVo pwdRightInfo;
}
