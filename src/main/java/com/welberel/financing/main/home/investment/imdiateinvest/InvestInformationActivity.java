/*
 * Drives the purchase of one investment product. It reads a FreedList from the launching Intent,
 * asks the interactor for account and product details, and lets the user enter an amount on a
 * custom keyboard. Submitting walks a chain of server calls whose callbacks arrive back here:
 * sign-info query, then trade-password existence check, then a six-digit password keyboard, then
 * the invest request itself. amountEdit and doubleAmount carry the typed amount through every
 * step, and cardId/addRate carry the chosen rate card, which is also restored from and cleared in
 * Preference. productType picks the layout and the flow: type 1 goes straight to the sign-info
 * query, while other types first show a confirmation popup.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.global.domain.InvestInfo;
import com.welberel.financing.global.domain.InvestSuccess;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MYDepositoryAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 投资信息
 * 
 */
public class InvestInformationActivity extends AppActivity implements
		OnClickListener, ImediaInvestmenlistView ,KeyBoardDialogInterface{

	/**
	 * Parsed value of the amount field, kept in step with amountEdit by the text watcher; on
	 * submit it is compared with minAmount and maxAmount, and at the sign-info step with
	 * balanceAmount.
	 */
	private double doubleAmount = 0;
	/**
	 * Raw text of the amount field with commas removed; this string, not doubleAmount, is what
	 * submitInvest sends.
	 */
	private String amountEdit = "";
	private FreedList freedList;
	String productId;
	InvestInfo investinfo;
	ImdiatelnvestmenlistInteractor interactor;

	@InjectView(R.id.tv_investinformation_statement)
	TextView tv_statement;
	@InjectView(R.id.tv_investinformation_haixiang)
	TextView tv_investinformation_haixiang;
	@InjectView(R.id.tv_investinformation_bank)
	TextView tv_investinformation_bank;
	@InjectView(R.id.tv_investinformation_agreement)
	TextView tv_agreement;
	@InjectView(R.id.tv_investinformation_agreement_left)
	TextView tv_agreement_left;
	@InjectView(R.id.tv_investinformation_t1)
	TextView tv_t1;
	@InjectView(R.id.bt_investinformation_submit)
	TextView bt_submit;
	@InjectView(R.id.tv_investinformation_haixiang_describe)
	TextView tv_haixiang_describe;
	@InjectView(R.id.ll_investinformation)
	LinearLayout ll_investinformation;
	@InjectView(R.id.tv_investinformation_frequency)
	TextView tv_frequency;
	@InjectView(R.id.rl_invest_money_addrate)
	RelativeLayout rl_addrate;
	@InjectView(R.id.tv_investinformation_addrate)
	TextView tv_addrate;
	@InjectView(R.id.iv_investinformation_addrate_reddot)
	ImageView iv_reddot;

	/**
	 * confirmed is sent as the text "false" or "true" and becomes "true" only after the user
	 * agrees to buy despite the insufficient-funds prompt. tradePassword holds the MD5 of the
	 * keyboard entry, which is reused for that second submission.
	 */
	String bankRate = "0", confirmed = "false", tradePassword = "", cardId = "";

	/**
	 * Starts at 1.00 and is replaced by the account balance once setInvestInfoSuccess runs; the
	 * sign-info step compares the amount against it.
	 */
	private Double balanceAmount = 1.00;

	int productType, investDays;
	String productAgreementUrl, agreementUrl, personalName, personalId, balance,
			addRate = "", savedProductId = "";
	SignInfoQuery signInfo;

	/**
	 * 第一次输入金额
	 */
	private boolean isFirstInPut = true;

	@InjectView(R.id.img_investinformation_num_minus)
	ImageView iv_num_minus;
	@InjectView(R.id.img_investinformation_num_add)
	ImageView iv_num_add;
	@InjectView(R.id.et_investinformation_num_input)
	EditText et_num_input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investinformation_layout);
		ButterKnife.inject(this);
		interactor = new ImdiatelnvestmenlistInteractor(this, this);
		initData();
		setListeners();
	}
	
	/**
	 * Sets up the screen from the FreedList extra and starts loading account info. The load
	 * callback, setInvestInfoSuccess, later fills in balances, links and the rate-card row.
	 * Without the extra, productId, minAmount and maxAmount stay null.
	 */
	void initData() {
		// The submit button stays disabled until the watcher sees a positive amount.
		bt_submit.setEnabled(false);
		bt_submit.setBackgroundResource(R.drawable.bt_dl_jxk);
		// The system keyboard is suppressed. Tapping the field opens the app's own amount
		// keyboard, capped at the same 10,000,000 the add button uses; it writes into et_num_input
		// and reports its close and OK keys through keyBoardListener.
		KeyBoardUtil.disableSoftInput(this, et_num_input);
		et_num_input.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogpwd = KeyBoardDialogUtil.showAmountKeyboard(InvestInformationActivity.this, true, 
						11, et_num_input, keyBoardListener, 10000000D);
				
			}
		});

		freedList = getIntent().getParcelableExtra("list");
		if (freedList != null) {
			productType = freedList.getProductType();
			CommonTitleLayout commonTitle = (CommonTitleLayout)findViewById(R.id.common_title);
    		setupTitle(commonTitle, freedList.getMmtName());
			baseRate = freedList.getYeaRate() == null ? "0" : freedList
					.getYeaRate();

			// An empty floating rate becomes "0" so calcInterest and the popup can parse it.
			extraRate = freedList.getFloatingRate().equals("") ? "0" : freedList
					.getFloatingRate();
			// Type 1 shows the two interest-comparison rows and the T1 note and hides the
			// statement. Every other type hides the comparison block and shows the statement
			// instead.
			if (productType == 1) {
				tv_statement.setVisibility(View.GONE);
				productId = freedList.getMoneyManageID() == null ? "" : freedList
						.getMoneyManageID();
				minAmount = Double.parseDouble(freedList.getStartMoney() == null ? "0"
						: freedList.getStartMoney());
				maxAmount = Double.parseDouble(freedList.getLimitMoney() == null ? "0"
						: freedList.getLimitMoney());
				tv_t1.setVisibility(View.VISIBLE);
			} else {
				// A rate card picked earlier is remembered in Preference under productID, cardId
				// and rate. It is restored only when the stored product id equals this product's
				// marking.
				savedProductId = (String) Preference.getInstance()
						.get("productID", "");
				if (freedList.getMarking().equals(savedProductId)) {
					
					cardId = (String) Preference.getInstance().get("cardId", "");
					addRate = (String) Preference.getInstance().get("rate", "");
				}
				if (productType == 3) {
					StringBuilder msg = new StringBuilder();
					// The limit is cut to a whole number for display, so "5000.00" becomes "5000".
					String s = (int) Double.parseDouble(freedList.getLimitMoney()) + "";

					msg.append(
							"您还有<font color=\"#ff4657\"><b>")
							.append(freedList.getFrequency())
							.append("</b></font>");
					msg.append("次购买机会，单次购买上限为<font color=\"#ff4657\"><b>")
							.append(s).append("</b></font>").append("元；");
					tv_frequency.setText(Html.fromHtml(msg.toString()));
					tv_frequency.setVisibility(View.VISIBLE);

				}

				ll_investinformation.setVisibility(View.GONE);
				tv_statement.setVisibility(View.VISIBLE);
				tv_haixiang_describe.setText("预计新增收益(元)");
				productId = freedList.getMoneyManageID() == null ? "" : freedList
						.getMoneyManageID();
				investDays = freedList.getInvestLimit();
				minAmount = Double.parseDouble(freedList.getStartMoney() == null ? "0"
						: freedList.getStartMoney());
				maxAmount = Double.parseDouble(freedList.getLimitMoney() == null ? "0"
						: freedList.getLimitMoney());
			}
		}

		// Runs for every product type; the result comes back in setInvestInfoSuccess.
		interactor.loadInvestInfo(productId);
	}

	private void setListeners() {
		iv_num_add.setOnClickListener(this);
		iv_num_minus.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
		et_num_input.addTextChangedListener(amountWatcher);
		rl_addrate.setOnClickListener(this);
	}
	
	/**
	 * Handles the keyboard's close and OK keys. The keyboard dialog is dismissed, and an entry
	 * that parses to zero, such as "0.00", is cleared so the hint shows again.
	 */
	OnClickListener keyBoardListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if ((v.getId() == R.id.view_id)||(v.getId() == R.id.ok)) {
				dialogpwd.dismiss();
				if (amountEdit == null || "".equals(amountEdit)) {
					et_num_input.setText("");
				} else {
					Double tempDou = null;
					try {
						tempDou = Double.valueOf(Double.parseDouble(amountEdit));
						if (tempDou == 0){
							et_num_input.setText("");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	};

	/**
	 * 金额输入框输入
	 * */
	private TextWatcher amountWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// setText inside this method fires the watcher again synchronously, so each rewrite
			// below re-enters afterTextChanged with the shortened text before the outer call
			// continues.
			amountEdit = s.toString();// 输入框中输入的值
			
			// Strips leading zeros but keeps a lone "0" and any "0." prefix: "007" becomes "07",
			// then "7", while "0.5" is left alone. The keyboard's shared inputBuffer and
			// cursorIndex are reset to match; otherwise the next key press would rebuild the old
			// text.
			while (amountEdit.length() > 1 && amountEdit.startsWith("0")
					&& !amountEdit.startsWith("0.")) {
				amountEdit = amountEdit.substring(1);
				et_num_input.setText(amountEdit);
				KeyBoardDialogUtil.cursorIndex = amountEdit.length();
				 KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				 KeyBoardDialogUtil.inputBuffer.append(amountEdit);
			}
			
			// Keeps at most two decimal places by truncating, not rounding: "12.345" is shown as
			// "12.34", and the cursor and keyboard buffer follow the shortened text.
			if (amountEdit.contains(".")
						&& amountEdit.substring(amountEdit.lastIndexOf(".") + 1)
								.length() > 2) {
				doubleAmount= Double.parseDouble(amountEdit);
				et_num_input.setText(amountEdit.substring(0,
						amountEdit.lastIndexOf(".") + 3));
				KeyBoardDialogUtil.cursorIndex = amountEdit.substring(0,
						amountEdit.lastIndexOf(".") + 3).length();
				 KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				 KeyBoardDialogUtil.inputBuffer.append(et_num_input.getText());
			}
			
			// cursorIndex can exceed the field length after a rewrite; in that case the selection
			// is clamped to the end and cursorIndex is corrected.
			if(KeyBoardDialogUtil.cursorIndex<=et_num_input.length()){
				et_num_input.setSelection(KeyBoardDialogUtil.cursorIndex);
			}else{
				et_num_input.setSelection(et_num_input.length());
				KeyBoardDialogUtil.cursorIndex = et_num_input.length();
			}

			if (!"".equals(amountEdit)) {
				if (isFirstInPut) {
					if (Double.parseDouble(amountEdit) > 0) {
						bt_submit.setEnabled(true);
						bt_submit.setBackgroundResource(R.drawable.bg_pressed_show);
						isFirstInPut = false;
					}
				}

				// Commas are removed before parsing, so "1,000" is stored as 1000.0.
				if(amountEdit.contains(","))
					amountEdit = amountEdit.replace(",", "").trim();
				doubleAmount = Double.valueOf(amountEdit);
				
			} else {
				doubleAmount = 0;
			}

			// Only type 1 shows the 30-day earnings preview, at the product rate and at bankRate
			// side by side.
			if (productType == 1) {
				String moneyFormat = CommonUtil.createMoneyFormat().format(calcInterest( doubleAmount, baseRate));
				String bankMoneyFormat = CommonUtil.createMoneyFormat().format(calcInterest( doubleAmount, bankRate));
				tv_investinformation_haixiang.setText(moneyFormat);

				tv_investinformation_bank.setText(bankMoneyFormat);
			}

			// Runs on every change, so clearing the field or entering zero disables submit again
			// even after isFirstInPut has been cleared.
			if ("".equals(amountEdit) || Double.parseDouble(amountEdit) == 0) {
				bt_submit.setEnabled(false);
				bt_submit.setBackgroundResource(R.drawable.bt_dl_jxk);
			} else {
				bt_submit.setEnabled(true);
				bt_submit.setBackgroundResource(R.drawable.bg_pressed_show);
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_investinformation_num_minus:
			// The minus button clears the whole entry rather than decrementing, and empties the
			// keyboard buffer so typing restarts from nothing.
			et_num_input.setText("");
			KeyBoardDialogUtil.cursorIndex = et_num_input.getText().length();
			et_num_input.setSelection(KeyBoardDialogUtil.cursorIndex);
			 KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
			break;
		case R.id.img_investinformation_num_add:
			// Fills the field with the account balance from investinfo. If that balance exceeds
			// 10,000,000, the field gets "10000000.00" instead; a zero or negative balance leaves
			// the field text unchanged.
			if (investinfo != null) {
				amountEdit = investinfo.getAccountMoney();
				doubleAmount = Double.parseDouble(amountEdit);
			}
			if (doubleAmount > 10000000) {
				et_num_input.setText("10000000.00");
			} else if (investinfo != null
					&& Double.valueOf(investinfo.getAccountMoney()) > 0) {
				et_num_input.setText(investinfo.getAccountMoney());
			}
			KeyBoardDialogUtil.cursorIndex = et_num_input.getText().length();
			et_num_input.setSelection(KeyBoardDialogUtil.cursorIndex);
			 KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
			 KeyBoardDialogUtil.inputBuffer.append(et_num_input.getText().toString());
			break;
		case R.id.rl_invest_money_addrate:
			// onActivityResult reads the chosen card when the result code is 999; the request code
			// is not checked there.
			Intent intent = new Intent(this, UseRateActivity.class);
			intent.putExtra("mmtId", freedList.getMmtId());
			intent.putExtra("myRate", addRate);
			intent.putExtra("myCardId", cardId);
			startActivityForResult(intent, 999);
			break;
		case R.id.bt_investinformation_submit:
			// Nothing happens until setInvestInfoSuccess has stored investinfo. Event code 029 or
			// 032 is recorded before validation, so every attempt is counted.
			if (investinfo != null) {
				if (productType == 1) {
					UmengUtils.recordEvent(this, "029");
				} else {
					UmengUtils.recordEvent(this, "032");
				}

				// maxAmount is null only when the activity started without a FreedList. An empty
				// amount skips validation and instead fills in the account balance in the final
				// else branch.
				if (!TextUtils.isEmpty(amountEdit) && maxAmount != null) {

					if (doubleAmount < minAmount) {
						new MYAlertDialog(InvestInformationActivity.this,
								4, "提示", "项目起投金额为"
										+ CommonUtil.createDecimalFormat(
												"###,###.##")
												.format(minAmount)
										+ "元，请重新输入", "", "确定").show();
					} else if (doubleAmount > maxAmount) {
						new MYAlertDialog(InvestInformationActivity.this,
								4, "提示",
								"项目投资金额上限为"
										+ CommonUtil.createDecimalFormat(
												"###,###.##")
												.format(maxAmount) + "元，请重新输入",
								"", "确定").show();
					}else if (rl_addrate.getVisibility() == View.VISIBLE
							&& (addRate.length() == 0 || addRate.equals("0"))) {
						// Reached when the rate-card row is shown but no card is chosen. "放弃" runs
						// the same path as a normal submit. "使用" opens the card picker, and the
						// user must then submit again.
						new MYAlertDialog(InvestInformationActivity.this,
								8,
								"提示",
								"您还有" + investinfo.getCardCount() + "张"
										+ freedList.getMarking()
										+ "加息卡可使用",
								"放弃","使用") {

							@Override
							public void onCancel() {
								if (1 == productType) {
									interactor.querySignInfo();
								} else {
									if (freedList.getExProjectStatus() == 100) {
										showConfirmPopup(bt_submit);
									} else {
										new MYAlertDialog(InvestInformationActivity.this,
												 4,
												"提示", "海象X仅限投资1次，请选择其它理财", "", "确定").show();
									}
								}
							}

							@Override
							public void onConfirm() {
								dismiss();
								Intent intent = new Intent(
										InvestInformationActivity.this,
										UseRateActivity.class);
								intent.putExtra("mmtId",
										freedList.getMmtId());
								intent.putExtra("myRate",
										addRate);
								intent.putExtra(
										"myCardId", cardId);
								startActivityForResult(
										intent, 999);

							}

						}.show();

					} else {
					
					// Type 1 goes directly to the sign-info check. Other types reach the
					// confirmation popup only when getExProjectStatus() equals 100; otherwise a
					// message is shown and nothing is sent.
					if (1 == productType) {
						interactor.querySignInfo();
					} else {
						if (freedList.getExProjectStatus() == 100) {
							showConfirmPopup(bt_submit);
						} else {
							new MYAlertDialog(this,
									 4,
									"提示", "海象X仅限投资1次，请选择其它理财", "", "确定").show();
						}

					}
				} 

				}else {// 输入金额为空时填入账户余额
					// With an empty amount, the balance is filled in and parsed, and the user must
					// tap submit again to proceed.
					et_num_input.setText(investinfo.getAccountMoney());
					amountEdit = investinfo.getAccountMoney();
					doubleAmount = Double.parseDouble(amountEdit);
				}

			}
			break;
		case R.id.tv_investinformation_agreement:
			// Type 1 opens the link from getFreeDebtUrl and other types the one from
			// getTermedDebtUrl; both stay null until the info load succeeds.
			if (productType == 1) {
				toActivityPutExtra(AgreementWebActivity.class, "url_content",
						agreementUrl, false); // 协议
			} else {
				toActivityPutExtra(AgreementWebActivity.class, "url_content",
						 productAgreementUrl, false);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 账户余额不足，现在充值
	 */
	void showInsufficientBalance() {
		new MYAlertDialog(this, 8, "提示", "当前账户余额不足，请先充值",
				"取消", "立即充值") {

			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				InvestInformationActivity.this.toActivity(RechargeActivity.class, false);
			}
		}.show();
	};

	/**
	 * isOpenAcct is true when the sign info has no real name, and the dialog then asks the user to
	 * open the depository account rather than bind a card. Both variants confirm into
	 * BoundBankCardActivity with the sign info attached.
	 */
	private void showBindCardDialog(boolean isOpenAcct) {
		MYDepositoryAlertDialog bindDialog = new MYDepositoryAlertDialog(this){
			
			@Override
			public void onCancel() {
				super.dismiss();
			}
			
			@Override
			public void onConfirm() {
				if(isShowing())dismiss();
				Intent bintent = new Intent(InvestInformationActivity.this.context, BoundBankCardActivity.class);
				bintent.putExtra("flag", "invest");
				bintent.putExtra("signInfoQuery", signInfo);// 开户信息
				startActivity(bintent);
			}
			
		};
		bindDialog.show();
		bindDialog.updateYesText("确定");
		if(isOpenAcct) {
			bindDialog.updateTitle("开通存管账户");
			bindDialog.updateMessage("为了您的资金安全，请先开通资金存管账户");
		}else {
			bindDialog.updateTitle("绑定银行卡");
			bindDialog.updateMessage("如需交易,请先绑定1张银行卡至存管账户");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 carries a newly set password in secondpwd. It is hashed with MD5 and the
		// purchase is submitted at once, but only when backResult names this activity.
		if (resultCode == 1) {
			String secondpwd = data.getStringExtra("secondpwd") == null ? ""
					: data.getStringExtra("secondpwd");
			String md5str = CommonUtil.md5(secondpwd);
			String forbackResult = data.getStringExtra("backResult") == null ? ""
					: data.getStringExtra("backResult");
			if ("InvestInformationActivity".equals(forbackResult)) {
				submitInvest(md5str);
			}

		} else if (resultCode == 999) {
			// Result code 999 carries the chosen card. An empty rate means no card was chosen; for
			// type 2 products with cards left, the row then returns to the "N available" text with
			// the red dot.
			cardId = data.getStringExtra("cardId");
			addRate = data.getStringExtra("rate");

			if (addRate.length() > 0) {
				tv_addrate.setText("+" + addRate + "%");
				iv_reddot.setVisibility(View.GONE);

			} else {
				if (investinfo.getCardCount() > 0
						&& freedList.getProductType() == 2) {
					tv_addrate.setText(investinfo.getCardCount() + "张可用");
					rl_addrate.setVisibility(View.VISIBLE);
					iv_reddot.setVisibility(View.VISIBLE);
				}
			}
		}
	}
    
	/**
	 * 购买
	 * 
	 */
	void submitInvest(String md5str) {
		// amountEdit is sent as typed text, md5str is the already hashed password, and confirmed
		// tells the server whether the user accepted the insufficient-funds prompt.
		interactor.submitCurrentInvest(productId, amountEdit, md5str,
				confirmed, productType,cardId);
	}
    
	/**
	 * Estimates 30 days of interest on a 360-day year. The first parameter, rateString, is the
	 * amount; rate is a percentage string, and extraRate is added when it is non-empty and not
	 * "0". Example: amount 10000 at rate "4" with no extra gives 10000 × 4 / 100 / 360 × 30 =
	 * 33.33.
	 */
	private double calcInterest(Double rateString, String rate) {
		if (extraRate.length() > 0 && (!extraRate.equals("0"))) {
			return rateString * (Double.parseDouble(rate) + (Double.parseDouble(extraRate))) / 100
					/ 360 * 30;
		}else {
			return rateString * Double.parseDouble(rate) / 100 / 360 * 30;
		}
	}

	/**
	 * Callback of checkTradePasswordExists. State 1001 opens the six-digit password keyboard,
	 * whose entry returns through passwordCallBack; 1002 offers to set a password first; other
	 * states do nothing.
	 */
	@Override
	public void tradePasswordIsExistSucess(JSONObject object) {
		PasswordIsExist entity = new PasswordIsExist(object);
		if (entity.isSuccess()) {
			if ("1001".equals(entity.getPaymentCodeState())) {// 已设密码
				dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(InvestInformationActivity.this,
						6,
						InvestInformationActivity.this);
			} else if ("1002".equals(entity.getPaymentCodeState())) {// 未设密码
				showSetPasswordDialog();

			}

		} else if (entity.isFailure()) {
			new MYAlertDialog(this,  4, "提示",
					entity.getMessage(), "", "确定").show();

		}

	};

	void showSetPasswordDialog() {
		new MYAlertDialog(this, 8, "提示",
				getString(R.string.tv_setcontent),
				getString(R.string.tv_noset), getString(R.string.tv_goset)) {

			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				Intent intent = new Intent();
				intent.putExtra("fromWhere", "InvestInformationActivity");
				intent.setClass(InvestInformationActivity.this.context, SetTradePasswordActivity.class);
				// Request code 1; onActivityResult tests the result code 1 rather than this
				// request code.
				startActivityForResult(intent, 1);
			}
		}.show();

	}

	/**
	 * Callback of querySignInfo and the gate before the password step. Checks run in order: a bank
	 * card number must exist, the amount must not exceed balanceAmount, and both real name and ID
	 * must be non-empty. Only then is the trade-password check started, and both remaining
	 * branches show the same message.
	 */
	@Override
	public void setSendSignInfoQuerySuccess(JSONObject object) {
		signInfo = new SignInfoQuery(object);

		if (signInfo.isSuccess()) {
			personalName = (signInfo.getRealName()) == null ? ""
					: signInfo.getRealName();
			personalId = (signInfo.getPersonalId()) == null ? ""
					: signInfo.getPersonalId();
			if (signInfo.getBankCardNumber().length() == 0) {
				showBindCardDialog(TextUtils.isEmpty(signInfo.getRealName()));
			} else {

				if (doubleAmount > balanceAmount) {
					showInsufficientBalance();
				} else if (!"".equals(personalName)
						&& !"".equals(personalId)) {
					interactor.checkTradePasswordExists();
				} else if (("".equals(personalName) && !""
						.equals(personalId))
						|| (!"".equals(personalName) && ""
								.equals(personalId))) {// 姓名与身份证只有一个为空无法完成操作，请联系客服

					new MYAlertDialog(
							InvestInformationActivity.this,
							4, "提示",
							"您的个人信息有误，暂不能完成操作，请联系客服。", "",
							"确定").show();
				} else {
					new MYAlertDialog(
							InvestInformationActivity.this,
							4, "提示",
							"您的个人信息有误，暂不能完成操作，请联系客服。", "",
							"确定").show();
				}
			}
		} else if (signInfo.isFailure()) {
			new MYAlertDialog(this,  4, "提示",
					signInfo.getMessage(), "", "确定").show();

		}

	};

	/**
	 * Callback of submitCurrentInvest. Pay-code status 1003 and 1005 go to pwdErrorAction with
	 * true and false. Status 1006, 1002 and any unlisted status close the password keyboard and
	 * show the server message. Only 1004 can finish the purchase.
	 */
	@Override
	public void setCurrentInvestSuccess(JSONObject object) {

		InvestSuccess investSuccess = new InvestSuccess(object);

		if (investSuccess.isSuccess()) {
			if ("1003".equals(investSuccess.getPayCodeStatus())) {

				pwdErrorAction(investSuccess.getMessage(), true);
			} else if ("1005".equals(investSuccess.getPayCodeStatus())) {

				pwdErrorAction(investSuccess.getMessage(), false);
			} else if ("1006".equals(investSuccess.getPayCodeStatus())) {

				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(InvestInformationActivity.this, 4, "提示", investSuccess.getMessage(), "",
						"确定").show();
			} else if ("1002".equals(investSuccess.getPayCodeStatus())) {

				if (dialogpwd != null) {dialogpwd.dismiss();}

				new MYAlertDialog(InvestInformationActivity.this, 4, "提示", investSuccess.getMessage(), "",
						"确定").show();

			} else if ("1004".equals(investSuccess.getPayCodeStatus())) {
				if (dialogpwd != null) {dialogpwd.dismiss();}
				// When noEnoughMoney is "true", the user is asked whether to buy anyway. Accepting
				// sets confirmed to "true" and resends with the stored tradePassword, which is
				// already hashed, so it is not hashed again.
				if ("true".equals(investSuccess.getNoEnoughMoney())) {// 不足，显示确定取消框
					new MYAlertDialog(InvestInformationActivity.this, 8, "提示", investSuccess.getNoEnoughMoneyMessage(),
							"取消", "购买") {

						@Override
						public void onCancel() {
							super.onCancel();
						}

						@Override
						public void onConfirm() {
							super.onConfirm();
							confirmed = "true";// 设置为继续
							submitInvest(tradePassword);
						}
					}.show();
				} else {// 返回购买结果信息
					// On success, the result screen receives the server's times and amount plus
					// the product type and term.
					Intent intent = new Intent(context,
							SuccessOtherActivity.class);
					intent.putExtra("type", "investInfo");
					intent.putExtra("applyTime", investSuccess.getApplyTime());
					intent.putExtra("buyMoney", investSuccess.getBuyMoney());
					intent.putExtra("showInterestTime",
							investSuccess.getShowInterestTime());
					intent.putExtra("productType", freedList.getProductType());
					intent.putExtra("investLimit", freedList.getInvestLimit());
					startActivity(intent);

					// A card that was restored from Preference for this product and used here is
					// cleared there, so it is not offered again for the next purchase.
					if (addRate.length() > 0
							&& freedList.getMarking().equals(savedProductId)) {
						Preference.getInstance().put("cardId", "");
						Preference.getInstance().put("rate", "");
						Preference.getInstance().put("productID", "");

					}

					finish();
				}

			} else {
				if (dialogpwd != null) {dialogpwd.dismiss();}
				new MYAlertDialog(InvestInformationActivity.this, 4, "提示", investSuccess.getMessage(), "",
						"确定").show();

			}
		} else if (investSuccess.isFailure()) {
			if (dialogpwd != null) {dialogpwd.dismiss();}
			new MYAlertDialog(InvestInformationActivity.this, 4, "提示", investSuccess.getMessage(), "", "确定")
					.show();
		}
	}

	/**
	 * Callback of loadInvestInfo. It stores investinfo, which submit and onActivityResult rely on,
	 * sets bankRate (default "0") and balanceAmount from the account money, and prepares the
	 * agreement link and rate-card row.
	 */
	@Override
	public void setInvestInfoSuccess(JSONObject object) {
		investinfo = new InvestInfo(object);
		if (investinfo.isSuccess()) {
			bankRate = investinfo.getBankRate() == null ? "0" : investinfo
					.getBankRate();
			balance = investinfo.getAccountMoney();// 余额
			agreementUrl = investinfo.getFreeDebtUrl();
			productAgreementUrl = investinfo.getTermedDebtUrl();

			balanceAmount = Double.parseDouble(investinfo.getAccountMoney());

			et_num_input.setHint("余额"+CommonUtil.createDecimalFormat("###,##0.00")
					.format(balanceAmount));
			tv_statement.setText(investinfo.getInvestInfoMessage());

			if (investinfo.getTermUrlName().length() > 0) {
				tv_agreement.setVisibility(View.VISIBLE);
				tv_agreement_left.setVisibility(View.VISIBLE);
				tv_agreement.setText(investinfo.getTermUrlName());
			}
			tv_t1.setText(investinfo.getDocStr());

			// For type 2, a card restored from Preference is kept only if its cardId appears in
			// the server's card list. Otherwise it is cleared from Preference and the fields, and
			// the row shows the count of usable cards or is hidden when there are none.
			if (freedList.getProductType() == 2) {
				if (addRate.length() > 0
						&& freedList.getMarking().equals(savedProductId)
						&& investinfo.getCardList() != null) {
					boolean isGone = true;
					for (int i = 0; i < investinfo.getCardList().size(); i++) {
						InvestInfo.CurrentCardList currentCard = investinfo
								.getCardList().get(i);
						if (currentCard.getCardId().equals(cardId)) {
							isGone = false;
							// Setting i to the list size ends the loop after the first match.
							i = investinfo.getCardList().size();
						}
					}
					if (isGone) {// 已选的加息卡不在可用列表中
						Preference.getInstance().put("cardId", "");
						Preference.getInstance().put("rate", "");
						Preference.getInstance().put("productID", "");
						addRate = "";
						cardId = "";
						if (investinfo.getCardCount() > 0) {
							
							tv_addrate.setText(investinfo.getCardCount()
									+ "张可用");
							rl_addrate.setVisibility(View.VISIBLE);
							iv_reddot.setVisibility(View.VISIBLE);
						} else {
							rl_addrate.setVisibility(View.GONE);
						}
					}else {
						tv_addrate.setText("+" + addRate + "%");
						rl_addrate.setVisibility(View.VISIBLE);
						iv_reddot.setVisibility(View.GONE);
					}
				} else if (freedList.getProductType() == 2
						&& investinfo.getCardCount() > 0) {
					tv_addrate.setText(investinfo.getCardCount() + "张可用");
					rl_addrate.setVisibility(View.VISIBLE);
					iv_reddot.setVisibility(View.VISIBLE);
				}
			} else {
				rl_addrate.setVisibility(View.GONE);
			}

		} else if (investinfo.isFailure()) {
			new MYAlertDialog(this,  4, "提示",
					investinfo.getMessage(), "", "确定").show();

		}

	};

	/**
	 * Set in initData from the FreedList. minAmount and maxAmount are boxed, so they stay null
	 * when no FreedList was passed.
	 */
	private String baseRate = "", extraRate = "";
	private Double minAmount;
	private Double maxAmount;

	/*
	 * 确认投资
	 */
	private void showConfirmPopup(View anchor) {

		// Builds the bottom confirmation sheet for non-type-1 products from the current amount,
		// rates and investDays. Its confirm button starts the same sign-info query that type 1
		// calls directly.
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.pop_current_invest_layout, null);
		TextView tv_invest_money = (TextView) popupView
				.findViewById(R.id.tv_invest_money);
		TextView tv_invest_rate = (TextView) popupView
				.findViewById(R.id.tv_invest_rate);
		TextView tv_invest_limit = (TextView) popupView
				.findViewById(R.id.tv_invest_limit);
		TextView tv_invest_earn = (TextView) popupView
				.findViewById(R.id.tv_invest_earn);
		TextView tv_invest_addrate = (TextView) popupView
				.findViewById(R.id.tv_invest_addrate);
		final View view_bg = popupView.findViewById(R.id.view_bg);
		final RelativeLayout rl_addrate = (RelativeLayout) popupView
				.findViewById(R.id.rl_invest_addrate);
		final View othLine = popupView.findViewById(R.id.line_invest_addrate);

		// With no card chosen, the card row and its divider are hidden and addRate becomes "0" so
		// it parses in the earnings sum below; addRate keeps that value afterwards.
		if (addRate.length() > 0 && (!addRate.equals("0"))) {
			tv_invest_addrate.setText("+" + addRate + "%");

		} else {
			rl_addrate.setVisibility(View.GONE);
			othLine.setVisibility(View.GONE);
			addRate = "0";
		}

		tv_invest_money.setText(CommonUtil.formatTwoDecimals(Double
				.parseDouble(amountEdit))
				+ "元");
		tv_invest_rate.setText(CommonUtil.createDecimalFormat("######.##")
				.format(Double.parseDouble(baseRate)
						+ Double.parseDouble(extraRate))
				+ "%");
		tv_invest_limit.setText(investDays + "天");
		// Earnings over the whole term: amount × (base + extra + card rate) / 360 / 100 ×
		// investDays. Example: 10000 at 6 + 0 + 1 for 90 days gives 10000 × 7 / 360 / 100 × 90 =
		// 175.
		tv_invest_earn.setText(CommonUtil.formatDecimal(
				"######.##",
				Double.valueOf(Double.parseDouble(amountEdit)
						* (Double.parseDouble(baseRate)
								+ Double.parseDouble(extraRate) + Double
									.parseDouble(addRate)) / 360/100 * investDays)));

		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the last argument makes the
		// popup focusable.
		final PopupWindow popup = new PopupWindow(popupView, -1, -2, true);

		Button bt_bxqr_bx = (Button) popupView.findViewById(R.id.bt_bxqr_bx);
		bt_bxqr_bx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isRepeatClick guards against a double tap starting two sign-info queries.
				if (!CommonUtil.isRepeatClick()) {
					popup.dismiss();

					interactor.querySignInfo();
				}
			}
		});
		view_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// A background drawable is set so that touches outside the popup can dismiss it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		// The activity window is dimmed to half opacity while the popup shows. The dismiss
		// listener restores full opacity, which covers every way the popup can close.
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f; // 0.0-1.0
		getWindow().setAttributes(lp);
		popup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.alpha = 1f;
				getWindow().setAttributes(attrs);
			}
		});

		popup.setAnimationStyle(R.style.popwinow_anim_style);
		popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Replays a request: the body string is parsed back into JSON, and loadingFlag, read as a
	 * boolean, is passed as isStringType. A body that is not valid JSON is only logged and nothing
	 * is resent.
	 */
	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag) {
		super.retry(action, url, requestBody, loadingFlag);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(requestBody);
			boolean isStringType = Boolean.parseBoolean(loadingFlag);
			interactor.request(action, url, jsonObject, isStringType);
		} catch (JSONException e) {
			e.printStackTrace();
	}
	}
	/**
	 * Receives the trade password from the keyboard, hashes it with MD5, keeps it in tradePassword
	 * for a possible resubmission and sends the purchase.
	 */
	@Override
	public void passwordCallBack(String keyboardStr) {
		tradePassword= CommonUtil.md5(keyboardStr);
		submitInvest(tradePassword);
		
	}
	
	@Override
	public void checkPayCallBack(String payCallBackStr) {
	}
}
