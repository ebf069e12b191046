/*
 * Runs the withdrawal screen: the amount is typed in or stepped by 100 within the available
 * balance. On submit, the amount is checked for empty, zero, small-amount tip, balance and branch
 * selection, and then a trade-password-existence request is sent. submitWithdraw sends the actual
 * withdrawal with a pay code and the chosen province, city and branch. Branch details come from
 * the start intent or, after SelectProvinceActivity, from preferences read in onResume. A
 * "save_pwd" receiver is registered in setupLayout and unregistered in onDestroy.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.PwdExistEntityVo;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.BankCardValidator;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.EditTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @category 账户提现 
 */
public class AccountLiquidActivity extends BaseActivity {
	private RelativeLayout rootLayout;
	private ImageView reduceButton, addButton;
	EditText amountInput;
	private TextView balanceText, bankNameText, cardTailText, feeText;
	private LinearLayout bankCardLayoutTop, feeLayout, provinceLayout;
	private RelativeLayout bankCardLayout;
	Button withdrawButton;
	private long maxAmount = 50000;
	/**
	 * Each plus or minus tap changes the amount by this much.
	 */
	private long stepAmount = 100;
	/**
	 * This is the value submitWithdraw sends as "money"; the submit checks parse the typed text
	 * instead.
	 */
	Double currentAmount = 0.0;
	private String bankCardNumber;
	private String bankName;
	private String amountText;
	Double availableBalance;
	Double withdrawAmount;
	String pendingText;
	Dialog tipDialog;
	private String provinceId;
	private String cityId;
	private String branchName;
	String branchNameCopy;
	private View bankInfoBlock;
	PwdExistEntityVo pwdExistInfo;
	/**
	 * True while a branch bank must still be chosen; submission is blocked until it becomes false.
	 */
	boolean needBranchSelect = false;
	/**
	 * At 0 an amount under 10 shows the small-amount tip; at 1 it is allowed through.
	 */
	int tipStage = 0;
	View.OnClickListener tipConfirmListener = new TipConfirmClickListener(this);
	View.OnClickListener tipCancelListener = new TipCancelClickListener(this);

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.im_tixian_reduce:
			// 点击减少金额
			if (currentAmount - stepAmount >= 0) {
				currentAmount = currentAmount - stepAmount;
			} else
				currentAmount = 0.0;
			// The "######.##" pattern drops trailing zeros, so 150.0 is shown as "150".
			amountInput.setText(AppFormats.decimalFormat("######.##")
					.format(currentAmount));
			break;
		case R.id.im_tixian_plus:
			// 点击增加金额
			if (currentAmount + stepAmount > availableBalance) {
				currentAmount = new Double(availableBalance);
			} else {
				currentAmount = currentAmount + stepAmount;
				if (currentAmount > 1000000) {
					currentAmount = currentAmount + stepAmount;
					currentAmount = 100000.0;
				}
			}
			amountInput.setText(AppFormats.decimalFormat("######.##")
					.format(currentAmount));
			break;
		case R.id.bt_tixian_liji:
			// 点击立即提现
			amountText = amountInput.getText().toString().trim();
			if ("".equals(amountText)) {
				showToast("请输入提现金额", 0);
				return;
			}  
			// Only the literal text "0" is rejected here.
			if ("0".equals(amountText)) {
				showToast("提现金额不能为0", 0);
				return;
			}
			
			withdrawAmount=Double.parseDouble(amountText);
			
			if (!"".equals(amountText)) {
				double a=Double.parseDouble(amountInput.getText().toString());
				// An amount strictly between 0 and 10 at stage 0 shows the choice dialog and
				// stops; for example 5 shows the dialog, and 10 continues.
				if (0 < a && a < 10 && tipStage == 0) {
					currentDialog = DialogUtil.showChoiceDialog(this,tipConfirmListener, "知道了","再攒一些", "温馨提示", "减少小额提现可有效降低运营成本，请多攒一些再提现吧！",1);
					break;
				}
				// Continues once the tip was acknowledged or the amount is at least 10. An amount
				// equal to the balance passes; only a larger one is refused.
				if(tipStage == 1 || a >= 10 ){
					if(withdrawAmount>availableBalance){
						showToast("提现金额必须小于账户可转出金额", 0);
						return;
					}
					else if(needBranchSelect){
						showToast("请选择开户行", 0);
						return;
					}
					startGestureVerify();
				}
			}
			break;
		case R.id.ll_tixian_bootm_l1:
			// 选择银行卡
			openPage(MyCardActivity.class);
			break;
		case R.id.ll_tixian_bottom_l2:
			// 提现手续费
			break;
		case R.id.ll_tixian_bottom_l3:
			// 选择开户省、市、银行
			intent = new Intent();
			intent.setClass(currentActivity, SelectProvinceActivity.class);
			intent.putExtra("bankcardnumber", bankCardNumber);
			startActivity(intent);
			break;
		case R.id.rel_tixian:
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Tapping the page background hides the soft keyboard.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.rl_bangding_shouji:
			// 点击银行卡回到管理页面
			openPage(LiquidPayDateActivity.class);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		// 加减按钮
		reduceButton = (ImageView) findViewById(R.id.im_tixian_reduce);
		addButton = (ImageView) findViewById(R.id.im_tixian_plus);
		// 输入金额最大户转金额
		amountInput = (EditText) findViewById(R.id.et_tixian_money);
		balanceText = (TextView) findViewById(R.id.tv_tixian_yue);
		// 银行卡选择
		bankCardLayoutTop = (LinearLayout) findViewById(R.id.ll_tixian_bootm_l1);
		// 手续费
		feeLayout = (LinearLayout) findViewById(R.id.ll_tixian_bottom_l2);
		provinceLayout = (LinearLayout) findViewById(R.id.ll_tixian_bottom_l3);
		bankNameText = (TextView) findViewById(R.id.tv_tixian_yinhang);
		cardTailText = (TextView) findViewById(R.id.tv_tixian_weihao);
		feeText = (TextView) findViewById(R.id.tv_tixian_koukuan_z);
		withdrawButton = (Button) findViewById(R.id.bt_tixian_liji);
		bankInfoBlock = findViewById(R.id.lin_tixian);
		bankCardLayout = (RelativeLayout) findViewById(R.id.rl_bangding_shouji);
		rootLayout = (RelativeLayout) findViewById(R.id.rel_tixian);
		EditTextUtil.setup(this,amountInput);
		amountInput.setOnClickListener(new AmountInputClickListener(this));
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tixian);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerSavePwdReceiver();
	}

    public void registerSavePwdReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("save_pwd");
        // From API 33 a dynamic receiver must declare RECEIVER_NOT_EXPORTED. Older versions limit
        // senders with an app-specific permission string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(saveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(saveReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

	@Override
	protected void initData() {
		// The withdraw button starts disabled.
		withdrawButton.setEnabled(false);
		// 设置标题
		this.setTitleText("账户提现");

		// 最大转出金额
		String availableInvestMoney = getIntent().getStringExtra(
				"availableInvestMoney");
		// A missing extra is treated as a balance of 0.
		this.availableBalance = Double.parseDouble(availableInvestMoney == null ? "0"
				: availableInvestMoney);
		String balanceStr = AppFormats.moneyFormat().format(availableBalance);
		balanceText.setText(balanceStr + "元");

		// 默认显示银行卡信息
		bankCardNumber = getIntent().getStringExtra("bankcardnumber");
		bankName = getIntent().getStringExtra("bankname");
		bankNameText.setText(Html.fromHtml(bankName + "&nbsp;尾号："));
		// Shows the last four digits, for example "...1234" gives "1234"; a shorter number leaves
		// the field blank.
		if (bankCardNumber.length() >= 4) {
			cardTailText.setText(bankCardNumber.substring(bankCardNumber
					.length() - 4));
		} else {
			cardTailText.setText("");
		}
		
		cityId=getIntent().getStringExtra("cityId");
		provinceId=getIntent().getStringExtra("provinceId");
		branchName=getIntent().getStringExtra("subbranchbank");
		
		// && binds tighter than ||, so the branch picker is hidden when a non-blank branch was
		// passed or when BankCardValidator says this bank needs no branch.
		if (branchName!=null&&!branchName.trim().equals("")||!BankCardValidator.requiresBranch(bankName)) {
			provinceLayout.setVisibility(View.GONE);
			bankInfoBlock.setVisibility(View.GONE);
			needBranchSelect = false;
		} else {
			provinceLayout.setVisibility(View.VISIBLE);
			bankInfoBlock.setVisibility(View.VISIBLE);
			needBranchSelect = true;
		}
	}

	@Override
	protected void bindListeners() {
		reduceButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		bankCardLayoutTop.setOnClickListener(this);
		feeLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		// Puts the cursor at the end of any prefilled amount.
		amountInput.setSelection(amountInput.length());
		amountInput.addTextChangedListener(amountWatcher);
	}

	/**
	 * A field initializer, so the receiver exists before setupLayout registers it.
	 */
	private BroadcastReceiver saveReceiver = new SavePwdReceiver(this);
	
	@Override
	protected void onActivityResultOk() {
	}
	
	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * Sends transNo "tiXian" with the token, amount, pay code, and the province, city and branch,
	 * under request tag 3; WithdrawCallback handles the reply.
	 */
	final void submitWithdraw(String payCode) {
		ApiRequest request = new ApiRequest();
		request.context=currentActivity;
		JSONObject data = new JSONObject();
		try {
			data.put("transNo", "tiXian");
			data.put("appTokken",AppFormats.getAppToken(currentActivity));
			data.put("money",currentAmount);
			data.put("payCode",payCode);
			data.put("provinceId",provinceId);
			data.put("cityId",cityId);
			data.put("branchName",branchName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=data;
		request.parser=new EntityParser(BackResultEntity.class);
		requestData(3, request,
		new WithdrawCallback(this));
	}

	private TextWatcher amountWatcher = new AmountTextWatcher(this);

	View.OnClickListener viewClickListener = new LiquidViewClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		
		boolean fromflag =  getBoolPref("fromflag");
		// The flag is read once and reset to false, so later resumes do not reload the same
		// selection.
		if(fromflag){
			provinceId = getStringPref("provincedId");
			cityId = getStringPref("CityID");
			branchName = getStringPref("brabank_name");
			branchNameCopy = branchName ;
			this.saveBoolean("fromflag", false);
			
			// Removes the bank name, "中国" and "股份有限公司" to leave the short branch name, for example
			// "X银行股份有限公司Y支行" with bank "X银行" gives "Y支行". replaceAll treats bankName as a regular
			// expression.
			String realBankName = branchName.replaceAll(bankName, "");
			realBankName = realBankName.replaceAll("中国", "");
			realBankName = realBankName.replaceAll("股份有限公司", "");
			
			feeText.setText(realBankName);
			// A branch has now been chosen, so submission is no longer blocked.
			needBranchSelect = false;
		}
	}
	
    final void startGestureVerify() {
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject data = new JSONObject();
        try {
            // Asks whether a trade password exists; PwdExistCallback decides what follows.
            data.put("transNo", "isTradePwdExsit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = data;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new PwdExistCallback(this));
    }

	@Override
	protected void onDestroy() {
		// Pairs with the registration in setupLayout.
		this.unregisterReceiver(saveReceiver);
		super.onDestroy();
	}
}
