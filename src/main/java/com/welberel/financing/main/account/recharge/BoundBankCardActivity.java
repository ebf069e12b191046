/*
 * Screen that binds a bank card for a custody account; the title calls this opening a custody
 * account. It runs either as a first binding, which also collects a real name and an ID number, or
 * as an additional card for a holder whose card ID arrives with the intent. initView picks the
 * mode and shows the matching fields, the text watchers enable the next button, and nextRecharge
 * validates the input and starts the request chain. Replies come back through the BoundView
 * callbacks in this order: card lookup, trade-password status (possibly via
 * SetTradePasswordActivity), bind request, SMS code entry, and confirmation. Fields such as
 * flowType, phone, bankCardNumber, bankId, bankCode and rechargeResult are set early in that chain
 * and read by later steps.
 */
package com.welberel.financing.main.account.recharge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CardBinInfo;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.Recharge;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.lianlian.BaseHelper;
import com.welberel.financing.global.lianlian.ResultChecker;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.rankcard.SupportBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */

public class BoundBankCardActivity extends AppActivity implements View.OnClickListener, BoundView,KeyBoardDialogInterface {
	/**
	 * Declared as a TextView despite its prefix. It holds the amount: recharge fills it from the
	 * intent, the limit popup rewrites it, and nextRecharge reads it into money.
	 */
	@InjectView(R.id.et_bound_money_more)  TextView et_bound_money_more;
	@InjectView(R.id.et_bank_card)  EditText et_bank_card;
	@InjectView(R.id.et_input_real_name)  EditText et_input_real_name;
	@InjectView(R.id.et_bound_card)  EditText et_bound_card;
	@InjectView(R.id.et_add_bankcard_phone)  EditText et_phone;
	@InjectView(R.id.tv_bank_card_show)  TextView tv_bank_card_show;
	@InjectView(R.id.tv_recharge_name)  TextView tv_recharge_name;
	@InjectView(R.id.ll_name_and_card_show)  LinearLayout ll_name_and_card_show;
	@InjectView(R.id.line_name)  View line_name;
	@InjectView(R.id.rel_recharge_name)  RelativeLayout rel_recharge_name;
	@InjectView(R.id.bt_bound_next_more)  TextView bt_bound_next_more;
	@InjectView(R.id.tv_add_bankcard_bankname)  TextView tv_bankname;//开通资金存管Html
	@InjectView(R.id.iv_add_bankcard_icon)  ImageView iv_bank_icon;
	@InjectView(R.id.v_add_bankcard_phone_line)  View v_line;
	@InjectView(R.id.et_add_bankcard_phone_two)  EditText et_phone_two;
	@InjectView(R.id.ll_bdyhk_bottom)  LinearLayout ll_bdyhk_bottom;
	@InjectView(R.id.v_bangding_bottom_line)  View v_bottom_line;
	//绑卡是首次还是多次
	boolean isBound = true;
	/**
	 * Sends the network requests; its replies arrive through the BoundView methods of this
	 * activity.
	 */
	BoundInteractor interactor14;
	/**
	 * Built during field initialization, so the no-argument Handler attaches to the looper of the
	 * thread that constructs the activity, which is the main thread.
	 */
	private Handler messageHandler = createHandler();
	/**
	 * A non-empty bindCardId marks an existing holder; initView and nextRecharge both test it.
	 * bankId actually receives the bank name in bindCardSucess.
	 */
	String bindCardId ,realName,idCardNo,orderId,bankId,bankCode;
	/**
	 * String.matches must consume the whole input, so this accepts any name of 2 to 15 characters.
	 * For example, a 2-character name passes, while a 1- or 16-character name fails.
	 */
	String nameRegex = "^.{2,15}"; //实名认证的正则
	/**
	 * flowType is "first" or "more". It is set in nextRecharge and chooses between the applyBind
	 * and verify calls in every later callback.
	 */
	String bankCardNumber ="",money="",phone="",flowType,flag = "";
	String holderName, rechargeMoney;
	SignInfoQuery signInfo;
	private Recharge rechargeResult;
	/**
	 * The single-transaction limit, kept as text and copied from each bind reply. The popup's
	 * watcher treats "" as 0.
	 */
	String maxMoney = "0";//限制充值金额的
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bankcard_more);
		ButterKnife.inject(this);
		interactor14 = new BoundInteractor(this, this);
		initView();
		initListeners();
	}

	/**
	 * Reads flag, sign info and possibly withdraw extras, then chooses the layout for either the
	 * first-binding or the additional-card mode.
	 */
	protected void initView() {
		//设置title
		CommonTitleLayout commonTitle = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitleWithRight(commonTitle,"开通存管账户",R.string.bank_card,true,this);
		StringBuilder sb = new StringBuilder();
		sb.append("示例金服携手<font color=\"#ff4657\">").append("").append("</font>").append("银行开通资金存管服务");
		tv_bankname.setText(Html.fromHtml(sb.toString()));
		// The flag values handled here are recharge, bankcard, withdraw and invest. The payment
		// handler reads flag again to pick the success type.
		flag = getIntent().getStringExtra("flag");
		signInfo = getIntent().getParcelableExtra("signInfoQuery");
		if (signInfo != null) {
			// A null getter becomes "". An empty personal ID therefore still leads to the
			// first-binding layout below.
			holderName = signInfo.getRealName() == null ? "" : signInfo.getRealName();
			bindCardId = signInfo.getPersonalId() == null ? "" : signInfo.getPersonalId();
		}
		if ("recharge".equals(flag)) {
			rechargeMoney = getIntent().getStringExtra("momeynum") == null ? "" : getIntent().getStringExtra("momeynum");
			et_bound_money_more.setText(rechargeMoney);
		} else if("bankcard".equals(flag)){
			et_bound_money_more.setText(et_bound_money_more.getText().toString());
		} else if("withdraw".equals(flag)){
			et_bound_money_more.setText(et_bound_money_more.getText().toString());
			// For withdraw, the intent extras replace the values taken from sign info. A null
			// cardCode falls through to the first-binding mode.
			bindCardId = getIntent().getStringExtra("cardCode");
			holderName = getIntent().getStringExtra("name");
		} else if("invest".equals(flag)){
			et_bound_money_more.setText(et_bound_money_more.getText().toString());
		}
		et_bank_card.addTextChangedListener(bankCardWatcher);
		// Example: with bindCardId "" the name and ID inputs and the second phone field are shown.
		// With a card ID, the holder's name is displayed and the first phone field is used
		// instead.
		if (bindCardId != null && !bindCardId.equals("")) {
			isBound = true;
			ll_name_and_card_show.setVisibility(View.GONE);
			rel_recharge_name.setVisibility(View.VISIBLE);
			tv_recharge_name.setText(holderName);
			v_line.setVisibility(View.VISIBLE);
			et_phone.setVisibility(View.VISIBLE);
			et_phone_two.setVisibility(View.GONE);
			ll_bdyhk_bottom.setBackgroundResource(R.color.white);
			v_bottom_line.setVisibility(View.VISIBLE);
		} else {
			isBound = false;
			ll_name_and_card_show.setVisibility(View.VISIBLE);
			line_name.setVisibility(View.GONE);
			rel_recharge_name.setVisibility(View.GONE);
			v_line.setVisibility(View.GONE);
			et_phone.setVisibility(View.GONE);
			et_phone_two.setVisibility(View.VISIBLE);
			ll_bdyhk_bottom.setBackgroundResource(R.color.default_background);
			v_bottom_line.setVisibility(View.GONE);
		}

	}
	//添加银行卡信息的监听
	void initListeners() {
		setFinishOnTouchOutside(true);
		bt_bound_next_more.setEnabled(false);
		bt_bound_next_more.setBackgroundResource(R.drawable.bt_dl_jxk);
		bt_bound_next_more.setOnClickListener(this);
		et_bound_card.addTextChangedListener(idCardWatcher);
		et_input_real_name.addTextChangedListener(realNameWatcher);
	}

	@Override
	public void onClick(View v) {
		// Both the right-side container and the image of the title open the supported-bank list;
		// this activity was registered as their listener in setupTitleWithRight.
		switch (v.getId()) {
			case R.id.bt_bound_next_more://点击下一步
				nextRecharge();
				break;
			case R.id.common_title_right_parent_rela://点击跳转查看支持的银行
			case R.id.common_title_right_img:
				toActivity(SupportBankCardActivity.class, false);
				break;
			default:
				break;
		}
	}

	//点击下一步
	public void nextRecharge(){
		// Spaces are stripped before the lookup; for example "6222 0212 3456 7890" becomes
		// "6222021234567890".
		bankCardNumber = et_bank_card.getText().toString().replace(" ", "");
		// Reads the phone from whichever field initView made visible for the current mode.
		if (bindCardId != null && !bindCardId.equals("")) {
			phone = et_phone.getText().toString();
		} else {
			phone = et_phone_two.getText().toString();
		}
		money = et_bound_money_more.getText().toString();
		// The first-binding checks run in order: ID, then name, then an 11-character phone. The
		// first failure shows a dialog and stops, and a bad name also clears its field. The
		// additional-card flow goes straight to queryBin without these checks.
		if (!isBound) {
			flowType = "first";
			idCardNo = et_bound_card.getText().toString();
			realName = et_input_real_name.getText().toString().trim();
			if (!new CheckIdCard(idCardNo).isValid()) {
				new MYAlertDialog(this, 4, "提示", "请输入正确的身份证", "", "确定").show();
			} else if (!realName.matches(nameRegex)) {
				new MYAlertDialog(this, 4, "提示", "请输入身份证上的真实姓名", "", "确定").show();
				et_input_real_name.setText("");
			} else if (phone.length() != 11) {
				new MYAlertDialog(this, 4, "提示", "请输入正确的手机号", "", "确定").show();
			} else {
				interactor14.queryBin(bankCardNumber);
			}
		} else {
			flowType = "more";
			interactor14.queryBin(bankCardNumber);
		}
	}
	@Override
	public void bindCardSucess(JSONObject object) {
		CardBinInfo cardBinInfo = new CardBinInfo(object);
		if (cardBinInfo.isSuccess()) {
			bankCode = cardBinInfo.getBankCode();
			bankId = cardBinInfo.getBankName();
			tv_bank_card_show.setTextColor(Color.parseColor("#037AFF"));
			tv_bank_card_show.setText(cardBinInfo.getBankNormHint());
			Glide.with(this).load(cardBinInfo.getBankLogoUrl()).into(iv_bank_icon);
			interactor14.queryTradePasswordStatus();
		} else if (cardBinInfo.isFailure()) {
			tv_bank_card_show.setTextColor(Color.parseColor("#FF4657"));
			tv_bank_card_show.setText(cardBinInfo.getMessage());
		}
	}
	@Override
	public void tradePasswordIsExistSucess(JSONObject object) {//判断是否设支付密码
		PasswordIsExist passwordIsExist = new PasswordIsExist(object);
		if (passwordIsExist.isSuccess()) {
			if ("1001".equals(passwordIsExist.getPaymentCodeState())) {//不用设置支付密码
				if ("first".equals(flowType)) {
					interactor14.applyBindCard(realName, idCardNo, phone, bankCardNumber, bankId, bankCode);
				} else if ("more".equals(flowType)) {
					interactor14.applyBindMore(phone, bankCardNumber, bankId, bankCode);
				}
			} else if ("1002".equals(passwordIsExist.getPaymentCodeState())) {//设置支付密码
				Intent intent = new Intent();
				intent.putExtra("fromWhere", "BoundBankCardActivity");
				intent.setClass(context, SetTradePasswordActivity.class);
				startActivityForResult(intent, 1);
			}
		} else if (passwordIsExist.isFailure()) {
			new MYAlertDialog(this, 4, "提示", passwordIsExist.getMessage(), "", "确定").show();
		}
	}
	@Override public void passwordCallBack(String msg) {
	}
	@Override
	public void boundSucess(JSONObject object) {
		rechargeResult = new Recharge(object);
		if (rechargeResult.isSuccess()) {
			// Set before the code dispatch, so the 1008 popup compares amounts against the limit
			// from this same reply.
			maxMoney = rechargeResult.getLimitSingle();
			if ("1003".equals(rechargeResult.getCode())) {
				pwdErrorAction(rechargeResult.getMessage(), true);//支付密码错误
			} else if ("1005".equals(rechargeResult.getCode())) {
				pwdErrorAction(rechargeResult.getMessage(), false);
			} else if ("1006".equals(rechargeResult.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示", rechargeResult.getMessage(), "", "确定").show();
			} else if ("1004".equals(rechargeResult.getCode())) {
				if (dialogpwd == null || !dialogpwd.isShowing()) {
					// Shown only if no keypad is open, so a resend reuses the open dialog and just
					// restarts the 60-second countdown.
					dialogpwd = KeyBoardDialogUtil.showCheckKeyboard(this, 6, this,"开通存管账户","校验码已发送至手机号码\n" + phone);
				}
				KeyBoardDialogUtil.startCountDown(60);
			} else if ("1008".equals(rechargeResult.getCode())) {//超过单笔限额
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				// The popup lets the user lower the amount below the limit and then re-runs
				// nextRecharge.
				showRechargePopup(ll_name_and_card_show, rechargeResult.getLimitMessage());
			} else {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示", rechargeResult.getMessage(), "", "确定").show();
			}

		} else if (rechargeResult.isFailure()) {
			if (dialogpwd != null) {
				dialogpwd.dismiss();
			}
			new MYAlertDialog(this, 4, "提示", rechargeResult.getMessage(), "", "确定").show();
		}
	}

	@Override
	public void bindConfirmSucess(JSONObject object) {
		Recharge rechargeResult = new Recharge(object);
		if (rechargeResult.isSuccess()) {
			if ("2007".equals(rechargeResult.getCode())) {
				new MYAlertDialog(this, 4, "提示", rechargeResult.getMessage(), "", "确定").show();
			} else if ("2008".equals(rechargeResult.getCode())) {
				Intent intent = new Intent(this, SuccessActivity.class);
				intent.putExtra("type", "boundRecharge");
				startActivity(intent);
				finish();
			}
		} else if (rechargeResult.isFailure()) {
			if (dialogpwd != null) {
				dialogpwd.dismiss();
			}
			new MYAlertDialog(this, 4, "提示", rechargeResult.getMessage(), "", "确定").show();
		}
	}

	/*
	 * 用户绑卡+充值
	 */
	private Handler createHandler() {
		// Expects msg.obj to be a JSON string. Every message is reported through notifyRecharge
		// with orderId before msg.what is examined, and only what == 1 is evaluated further.
		return new Handler() {
			@Override public void handleMessage(Message msg) {
				String strRet = (String) msg.obj;
				JSONObject lDataDate = null;
				String retCode;
				String retMsg;
				lDataDate = BaseHelper.toJsonObject(strRet);
				retCode = lDataDate.optString("ret_code");
				retMsg = lDataDate.optString("ret_msg");
				interactor14.notifyRecharge(orderId, lDataDate.toString());
				switch (msg.what) {
					case 1: {
						if ("0000".equals(retCode)) {
							ResultChecker resultChecker = new ResultChecker(strRet);
							int lStatus = resultChecker.checkSign();
							// Success requires three things: ret_code "0000", a checkSign status
							// of 2, and a result_pay of SUCCESS (case-insensitive). Each shortfall
							// shows ret_msg together with the code.
							if (lStatus == 2) {
								if ("SUCCESS".equalsIgnoreCase(lDataDate.optString("result_pay"))) {
									Intent intent = new Intent(BoundBankCardActivity.this, SuccessActivity.class);
									// recharge and invest produce the type accountRecharge with
									// the amount in buyMoney; every other flag, including null,
									// produces boundRecharge.
									if ("recharge".equals(flag) || "invest".equals(flag)) {
										intent.putExtra("type", "accountRecharge");
										intent.putExtra("buyMoney", money);
									} else if ("bankcard".equals(flag) || "withdraw".equals(flag)) {
										intent.putExtra("type", "boundRecharge");
									} else {
										intent.putExtra("type", "boundRecharge");
									}
									startActivity(intent);
									BoundBankCardActivity.this.finish();
								} else {
									new MYAlertDialog(BoundBankCardActivity.this, 4, "提示",
											retMsg + "，交易状态码:成功的后续处理" + retCode, "", "确定").show();
								}
							} else {
								new MYAlertDialog(BoundBankCardActivity.this, 4, "提示",
										retMsg + "，交易状态码:" + retCode, "", "确定").show();
							}
						} else if ("2008".equals(retCode)) {
							if ("PROCESSING".equalsIgnoreCase(lDataDate.optString("result_pay"))) {
								new MYAlertDialog(BoundBankCardActivity.this, 4, "提示",
										retMsg + "，交易状态码:成功的后续处理" + retCode, "", "确定").show();
							}
						} else {
							// Code 1006 is the one failure code that shows no dialog.
							if (!"1006".equals(retCode))
								new MYAlertDialog(BoundBankCardActivity.this, 4, "提示", retMsg +
										"，交易状态码:" + retCode, "", "确定").show();
						}
						break;
					}
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {//支付密码页面返回的情况
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			String transactionPassword = data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd");
			transactionPassword = CommonUtil.md5(transactionPassword);
			String backResult = data.getStringExtra("backResult") == null ? "" : data.getStringExtra("backResult");
			if ("BoundBankCardActivity".equals(backResult)) {//添加银行卡的支付密码
				if ("first".equals(flowType)) {
					// Every X becomes x before resubmitting; for example "11010519491231002X" is
					// sent as "11010519491231002x".
					if (idCardNo.contains("X")) {
						idCardNo = idCardNo.replace('X', 'x');
					}
					interactor14.applyBindCard(this.realName, idCardNo, phone, bankCardNumber, bankId, bankCode);
				} else if ("more".equals(flowType)) {
					interactor14.applyBindMore(phone, bankCardNumber, bankId, bankCode);
				}
			}
		}
	}

	@Override
	public void checkPayCallBack(String msg) {
		if (msg.equals("getCheckCode")) {//重新获取校验码
			if ("first".equals(flowType)) {
				interactor14.applyBindCard(this.realName, idCardNo, phone, bankCardNumber, bankId, bankCode);
			} else if ("more".equals(flowType)) {
				interactor14.applyBindMore(phone, bankCardNumber, bankId, bankCode);
			}
		} else {//提交校验码
			if ("first".equals(flowType)) {
				interactor14.verifyBindCard(rechargeResult.getNoOrder(), msg);
			} else if ("more".equals(flowType)) {
				interactor14.verifyBindMore(rechargeResult.getNoOrder(), msg);
			}


		}
	}

	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag) {
		super.retry(action, url, requestBody, loadingFlag);
		try {
			JSONObject paramss = new JSONObject(requestBody);
			boolean flagss = Boolean.parseBoolean(loadingFlag);
			interactor14.request(action, url, paramss, flagss);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单笔限额提示对话框
	 */

	private void showRechargePopup(View v, String loanMessage) {
		View contextView = LayoutInflater.from(context).inflate(R.layout.dailog_bound_myalert_dialog, null);
		//设置PopupWindow的View
		final PopupWindow window = new PopupWindow(contextView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		TextView yesDialog = (TextView) contextView.findViewById(R.id.alert_dialog_yes);
		TextView messageDialog = (TextView) contextView.findViewById(R.id.alert_dialog_message);
		final EditText editText = (EditText) contextView.findViewById(R.id.edit_single_money);
		yesDialog.setEnabled(false);
		yesDialog.setBackgroundResource(R.drawable.bt_dl_jxk);
		messageDialog.setText(Html.fromHtml(loanMessage));
		yesDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				money = editText.getText().toString();
				et_bound_money_more.setText(money);
				nextRecharge();
				window.dismiss();
			}
		});
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Sets a non-null background drawable for the popup; the outside-touch flag that follows
		// is meant to let taps outside the popup close it.
		window.setBackgroundDrawable(new AnimationDrawable());
		//设置是否允许在外点击消失
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		window.showAtLocation(v, Gravity.CENTER, 0, 0);
		window.update();
		editText.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}
			@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override public void afterTextChanged(Editable editable) {
				double moneyEdit;
				try {
					// Example with maxMoney "5000": "4999.5" enables confirm, "5000.01" disables
					// it, and "" disables it through the length test. Text that is not a number
					// disables it and returns early.
					moneyEdit = Double.parseDouble("".equals(editText.getText().toString())?"0":editText.getText().toString());//转换成double
				} catch (NumberFormatException e) {
					yesDialog.setEnabled(false);
					yesDialog.setBackgroundResource(R.drawable.bt_dl_jxk);
					return;
				}
				double maxMoneyEdit = Double.parseDouble("".equals(maxMoney)?"0":maxMoney);
				if (editText.getText().length() == 0 || moneyEdit > maxMoneyEdit) {
					yesDialog.setEnabled(false);
					yesDialog.setBackgroundResource(R.drawable.bt_dl_jxk);
				} else {
					yesDialog.setEnabled(true);
					yesDialog.setBackgroundResource(R.drawable.bg_pressed_show);
				}
			}
		});
	}


	//监听银行卡
	private TextWatcher bankCardWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// This copy keeps the spaces; nextRecharge recomputes a stripped value. Moving the
			// caret to the end keeps typing appended.
			bankCardNumber = BoundBankCardActivity.this.et_bank_card.getText() + "";
			et_bank_card.setSelection(bankCardNumber.length());
			int bankNumber = et_bank_card.getText().toString().length();
			int nameNumber = et_input_real_name.getText().toString().length();
			int idNumber = et_bound_card.getText().toString().length();
			// The first binding needs all three fields non-empty. An additional card needs at
			// least 12 characters in the card field: 11 keeps the button disabled and 12 enables
			// it.
			if (!isBound) {
				if (bankNumber > 0 && nameNumber > 0 && idNumber > 0 ) {
					bt_bound_next_more.setEnabled(true);
					bt_bound_next_more.setBackgroundResource(R.drawable.bg_pressed_show);
				} else {
					bt_bound_next_more.setEnabled(false);
					bt_bound_next_more.setBackgroundResource(R.drawable.bt_dl_jxk);
				}
			} else {
				if (bankNumber < 12) {
					bt_bound_next_more.setEnabled(false);
					bt_bound_next_more.setBackgroundResource(R.drawable.bt_dl_jxk);
				} else {
					bt_bound_next_more.setEnabled(true);
					bt_bound_next_more.setBackgroundResource(R.drawable.bg_pressed_show);
				}
			}
		}
	};
	//监听realname
	private TextWatcher realNameWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Stores the trimmed name, then applies the three-field rule whatever the mode.
			realName = BoundBankCardActivity.this.et_input_real_name.getText()
					.toString().trim();
			int bankNumber = et_bank_card.getText().toString().length();
			int nameNumber = et_input_real_name.getText().toString().length();
			int idNumber = et_bound_card.getText().toString().length();
			if (bankNumber > 0 && nameNumber > 0 && idNumber > 0 ) {
				bt_bound_next_more.setEnabled(true);
				bt_bound_next_more.setBackgroundResource(R.drawable.bg_pressed_show);
			} else {
				bt_bound_next_more.setEnabled(false);
				bt_bound_next_more.setBackgroundResource(R.drawable.bt_dl_jxk);
			}
		}
	};
	private TextWatcher idCardWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			int bankNumber = et_bank_card.getText().toString().length();
			int nameNumber = et_input_real_name.getText().toString().length();
			int idNumber = et_bound_card.getText().toString().length();
			if (bankNumber > 0 && nameNumber > 0 && idNumber > 0 ) {
				bt_bound_next_more.setEnabled(true);
				bt_bound_next_more.setBackgroundResource(R.drawable.bg_pressed_show);
			} else {
				bt_bound_next_more.setEnabled(false);
				bt_bound_next_more.setBackgroundResource(R.drawable.bt_dl_jxk);
			}
			// A lowercase x is upper-cased, for example "...002x" becomes "...002X". setText
			// triggers this watcher again, but that second pass finds no x, so it stops there.
			idCardNo = et_bound_card.getText() + "";
			if (idCardNo.contains("x")) {
				String upperCaseId = idCardNo.replace('x', 'X');
				et_bound_card.setText(upperCaseId);
				// The length is the same after the replacement, so this puts the caret back at the
				// end.
				et_bound_card.setSelection(idCardNo.length());
			}
		}
	};
}
