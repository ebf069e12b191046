/*
 * Lets the user enter an amount to transfer out of an invested balance, then submits it through a
 * chain of server steps. onResume loads the account figures into fields that the amount watcher
 * and the submit checks read. The submit button runs local limit checks, then querySignInfo, then
 * queryTradePasswordExist, then gathers a password and calls redeem. Each server reply arrives in
 * a RedeemView callback here, which starts the next step. The amount text is kept in step with the
 * static cursorIndex and inputBuffer of KeyBoardDialogUtil, which the custom keypad edits.
 */
package com.welberel.financing.main.home.redemption;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.Redeem;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MYDepositoryAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediateRedeemActivity extends AppActivity implements View.OnClickListener, RedeemView,KeyBoardDialogInterface {

	/**
	 * These fields are package-private so that ImmediateRedeemActivity$$ViewInjector, in the same
	 * package, can assign them during ButterKnife.inject.
	 */
	@InjectView(R.id.img_redeem_plus)
	ImageView img_redeem_plus;
	@InjectView(R.id.img_redeem_reduce)
	ImageView img_redeem_reduce;
	@InjectView(R.id.tv_redeem_totle)
	TextView tv_redeem_totle;
	@InjectView(R.id.tv_redeem_earn)
	TextView tv_redeem_earn;
	@InjectView(R.id.tv_xieyi)
	TextView tv_xieyi;
	@InjectView(R.id.tv_redeem_scrib)
	TextView tv_redeem_scrib;
	@InjectView(R.id.btn_redeem)
	TextView btn_redeem;
	@InjectView(R.id.et_redeem_money)
	EditText et_redeem_money;
	@InjectView(R.id.rel_redeem_earn)
	RelativeLayout rel_redeem_earn;

	/**
	 * Stays null until the first successful redeemInfoSucess, so tapping the agreement before then
	 * passes null to AgreementWebActivity.
	 */
	private String agreementUrl;
	private String dailyLimit; // 单日转让上限，以万为单位
	private String bigAmountThreshold; // 大额阀值，以万为单位

	/**
	 * Stays 0 until redeem info loads. The watcher caps typed amounts at this value, and the
	 * submit checks reject amounts above it.
	 */
	private double investedMoney;// 账户已投金额
	/**
	 * Parsed from moneyText on every text change and used only for the cap comparison in the
	 * watcher.
	 */
	private Double moneyValue = 0.00;// 转让金额
	/**
	 * Written by the watcher from the field's text. It is read by the submit checks and sent as
	 * the amount in every redeem call.
	 */
	private String moneyText;// 转让金额
	/**
	 * Holds the last reply from queryRedeemInfo. While it is null, the plus and submit buttons do
	 * nothing.
	 */
	private Redeem redeem;

	/**
	 * These defaults are what RedeemEarnActivity receives if the earnings row is tapped before
	 * redeem info arrives.
	 */
	private String earningInvest = "0";// 账户累计投资收益
	private String earningSign = "0";// 账户累计签到收益
	private String earningMoney = "0";// 累计赚钱
	ImmediateRedeemInteractor interactor;

	/**
	 * Kept so the depository guide dialog can forward the whole reply to BoundBankCardActivity.
	 */
	private SignInfoQuery signInfoQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homeredemption);
		// This must follow setContentView, because inject searches the view hierarchy that call
		// creates.
		ButterKnife.inject(this);
		// Account figures are not requested here. onResume requests them, so they load on first
		// show and again on every return to this screen.
		interactor = new ImmediateRedeemInteractor(this, this);
		initViews();
		setListeners();
	}

	private void initViews() {
		CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitle(titleLayout, "立即转让");
		// The button stays disabled until afterTextChanged sees a non-empty, non-zero amount.
		btn_redeem.setEnabled(false);
		btn_redeem.setBackgroundResource(R.drawable.bt_dl_jxk);
		tv_xieyi.setText(Html
				.fromHtml("转让即表示我同意<font color='#FF4657'>《债权转让协议》</font>"));

		// The system keyboard is suppressed, so only the custom keypad and the buttons change the
		// amount.
		KeyBoardUtil.disableSoftInput(this, et_redeem_money);
		// 初始键盘盘
		et_redeem_money.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// dialogpwd is an inherited field that the password keypad also uses. Whichever
				// keypad was opened last is the one later dismissals close. The 10000000.00
				// ceiling matches the cap on the plus button.
				dialogpwd = KeyBoardDialogUtil.showAmountKeyboard(
						ImmediateRedeemActivity.this, true, 12,
						et_redeem_money, keyboardConfirmListener, 10000000.00d);

			}
		});

	}

	View.OnClickListener keyboardConfirmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.view_id || v.getId() == R.id.ok) {
				dialogpwd.dismiss();
				// On confirm, an amount that parses to zero, such as "0.00", is cleared. The hint
				// then shows and afterTextChanged keeps submit disabled. Unparseable text is only
				// logged and left in place.
				if (moneyText == null || "".equals(moneyText)) {
					et_redeem_money.setText("");
				} else {
					try {
						double dMoney = Double.valueOf(Double
								.parseDouble(moneyText));
						if (dMoney == 0) {
							et_redeem_money.setText("");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	private void setListeners() {
		tv_xieyi.setOnClickListener(this);
		img_redeem_reduce.setOnClickListener(this);
		img_redeem_plus.setOnClickListener(this);
		btn_redeem.setOnClickListener(this);
		et_redeem_money.setSelection(et_redeem_money.length());// 将光标移动到末尾
		// The watcher is attached after the initial cursor move, so that move does not run it.
		et_redeem_money.addTextChangedListener(moneyWatcher);
		rel_redeem_earn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xieyi:
			toActivityPutExtra(AgreementWebActivity.class,
					"url_content", agreementUrl, false);
			break;
		case R.id.img_redeem_reduce:
			// Besides emptying the field, this resets the keypad's shared cursor and buffer.
			// Without that, the next key press would rebuild the old digits.
			et_redeem_money.setText("");
			KeyBoardDialogUtil.cursorIndex = et_redeem_money.getText().length();
			et_redeem_money.setSelection(KeyBoardDialogUtil.cursorIndex);// 将光标移动到末尾
			KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
			break;
		case R.id.img_redeem_plus: // 增加按钮
			// Nothing happens until a successful redeem info reply has been stored.
			if (redeem == null || !redeem.isSuccess()) {
				break;
			}

			// The difference is used only to decide whether to clear. For example, sumMoney 1000
			// and interestMoney 1000 give 0, so the field is cleared. Otherwise the field gets the
			// full sumMoney at two decimals, e.g. "1234.5" becomes "1234.50", and sums at or above
			// 10000000 become "10000000.00".
			double canRedeemMoney = CommonUtil.subtractDecimal(
					Double.parseDouble(redeem.getSumMoney()),
					Double.parseDouble(redeem.getInterestMoney()));
			if (canRedeemMoney == 0) {
				et_redeem_money.setText("");
			} else {
				if (Double.parseDouble(redeem.getSumMoney()) < 10000000d) {
					et_redeem_money.setText(""
							+ CommonUtil.createDecimalFormat("#####0.00").format(
									Double.parseDouble(redeem.getSumMoney())));
				} else {
					et_redeem_money.setText("10000000.00");
				}
				// The keypad buffer is refilled with the new text, so further key presses continue
				// from this amount.
				KeyBoardDialogUtil.cursorIndex = et_redeem_money.getText().length();
				et_redeem_money.setSelection(KeyBoardDialogUtil.cursorIndex);
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(et_redeem_money.getText()
						.toString());
			}
			break;
		case R.id.rel_redeem_earn:
			intent = new Intent(ImmediateRedeemActivity.this,
					RedeemEarnActivity.class);
			intent.putExtra("earning_invest", earningInvest);
			intent.putExtra("earning_sign", earningSign);
			intent.putExtra("earning_money", earningMoney);
			startActivity(intent);
			break;
		case R.id.btn_redeem:

			// The event is recorded before validation, so rejected attempts are counted too.
			if (redeem != null) {
				UmengUtils.recordEvent(ImmediateRedeemActivity.this, "025");

				// The checks run in order, and the first failing one shows a dialog and stops the
				// submit.
				if ("".equals(moneyText)) {
					new MYAlertDialog(ImmediateRedeemActivity.this,
							4, "提示", "请输入转让金额", "", "确定").show();
				} else if (Double.parseDouble(moneyText) < 0.01) {
					new MYAlertDialog(ImmediateRedeemActivity.this,
							4, "提示", "转让金额不能低于0.01元", "", "确定")
							.show();
				} else if (Double.parseDouble(moneyText) > Double.valueOf(redeem
						.getAvailableLimitPerDay())) {
					new MYAlertDialog(ImmediateRedeemActivity.this,
							8, "提示", "单日转让上限为"
									+ redeem.getHeightLimitPerDay() + "万元，是否转让最大限额？", "取消",
							"确定") {
						@Override
						public void onConfirm() {
							if (Double.valueOf(redeem.getAvailableLimitPerDay()) == 0.00) {
								et_redeem_money.setText("");
								et_redeem_money.setHint("0.00");
							} else {
								et_redeem_money.setText(redeem.getAvailableLimitPerDay());
							}
						}

						@Override
						public void onCancel() {

						}
					}.show();
				} else if (Double.parseDouble(moneyText) > investedMoney) {
					new MYAlertDialog(ImmediateRedeemActivity.this,
							4, "提示", "转让金额超过在投金额，请重新输入",
							"", "确定").show();
				} else if (Double.parseDouble(dailyLimit) * 10000 < Double
						.parseDouble(moneyText)) {
					new MYAlertDialog(ImmediateRedeemActivity.this,
							4, "提示", "单日转让上限为" + dailyLimit
									+ "万元", "", "确定").show();
				} else if (Double.parseDouble(bigAmountThreshold) * 10000 <= Double
						.parseDouble(moneyText)
						&& Double.parseDouble(dailyLimit) * 10000 >= Double
								.parseDouble(moneyText)) {
					new MYAlertDialog(
							ImmediateRedeemActivity.this,
							8,
							"提示",
							"为了资金安全，转让金额达到"
									+ bigAmountThreshold
									+ "万元时系统启动复核流程，时间为2-3个工作小时，请耐心等待",
							"取消", "确定") {
						@Override
						public void onCancel() { // 取消

						}

						@Override
						public void onConfirm() { // 确定

							// Confirming continues exactly as an ordinary amount does below.
							// Cancelling stops the submit.
							interactor.querySignInfo();

						}
					}.show();
				} else {

					interactor.querySignInfo();

				}
			}

			break;
		}
	}

	/**
	 * 交易密码是否存在回调
	 */
	@Override
	public void tradePasswordIsExistSucess(JSONObject obj) {
		PasswordIsExist exist = new PasswordIsExist(obj);
		if (exist.isSuccess()) {
			if ("1001".equals(exist.getPaymentCodeState())) { // 已设置
				dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(ImmediateRedeemActivity.this,
						6, this);
			} else if ("1002".equals(exist.getPaymentCodeState())) { // 未设置

				showSetTradePasswordDialog();
			}
		} else if (exist.isFailure()) {
			new MYAlertDialog(ImmediateRedeemActivity.this,
					4, "提示", exist.getMessage(), "", "确定")
					.show();
		}
	}

	/**
	 * The result comes back through onActivityResult, which acts only when backResult echoes the
	 * "RedeemActivity" tag passed here.
	 */
	void showSetTradePasswordDialog() {
		new MYAlertDialog(ImmediateRedeemActivity.this,
				8, "提示",
				getString(R.string.tv_setcontent),
				getString(R.string.tv_noset), getString(R.string.tv_goset)) {
			@Override
			public void onConfirm() {
				ImmediateRedeemActivity.this.intent = new Intent();
				ImmediateRedeemActivity.this.intent.putExtra("fromWhere", "RedeemActivity");
				ImmediateRedeemActivity.this.intent.setClass(ImmediateRedeemActivity.this.context, SetTradePasswordActivity.class);
				ImmediateRedeemActivity.this.startActivityForResult(ImmediateRedeemActivity.this.intent, 1);
			}

			@Override
			public void onCancel() {

			}
		}.show();
	}

	/**
	 * 立即转让信息详情查询回调
	 */
	@Override
	public void redeemInfoSucess(JSONObject obj) {
		// This runs after every onResume, so the limits and balances are refreshed each time.
		// After a failed reply the field still holds that reply, whose isSuccess stops the plus
		// button.
		redeem = new Redeem(obj);
		if (redeem.isSuccess()) {
			investedMoney = Double.parseDouble(redeem.getSumMoney());
			double redeemEarn = Double.parseDouble(redeem.getInterestMoney());
			tv_redeem_totle
					.setText(CommonUtil.createMoneyFormat().format(investedMoney) + "元");
			tv_redeem_earn
					.setText(CommonUtil.createMoneyFormat().format(redeemEarn) + "元");
			agreementUrl = redeem.getRedeemDebtUrl();// 转让协议url
			// Both limits are kept as strings and parsed at each submit.
			dailyLimit = redeem.getHeightLimitPerDay();// 单日转让上限，以万为单位
			bigAmountThreshold = redeem.getAuditLimitMoney();// 大额阀值，以万为单位
			earningInvest = redeem.getUnpayInvestMoney();
			earningSign = redeem.getUnpaySigninMoney();
			earningMoney = redeem.getUnpayExperienceMoney();
			String docStr = redeem.getDocStr();
			tv_redeem_scrib.setText(docStr);
		} else if (redeem.isFailure()) {
			new MYAlertDialog(this, 4, "提示",
					redeem.getMessage(), "", "确定").show();
		}
	}

	@Override
	public void redeemSucess(JSONObject obj) {
		// A local Redeem shadows the field, so the account figures from redeemInfoSucess are
		// untouched by this reply.
		Redeem redeem = new Redeem(obj);
		String applyTime = redeem.getApplyTime();// 申请时间
		String redeemStatus = redeem.getRedeemStatus();// 转让申请状态
		String buyMoney = redeem.getDealMoney();
		if (redeem.isSuccess()) {
			// For "1003" and "1005" the keypad is not dismissed here. The inherited pwdErrorAction
			// receives the message and a flag that differs between the two.
			if ("1003".equals(redeem.getPayCodeStatus())) {
				pwdErrorAction(redeem.getMessage(), true);

			} else if ("1005".equals(redeem.getPayCodeStatus())) {
				pwdErrorAction(redeem.getMessage(), false);

			} else if ("1006".equals(redeem.getPayCodeStatus())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",
						redeem.getMessage(), "", "确定").show();
			} else if ("1002".equals(redeem.getPayCodeStatus())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",
						redeem.getMessage(), "", "确定").show();
			} else if ("1004".equals(redeem.getPayCodeStatus())) { // 转让成功
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				Intent intent = new Intent(ImmediateRedeemActivity.this,
						SuccessActivity.class);
				intent.putExtra("buyMoney", buyMoney);
				intent.putExtra("redeemStatus", redeemStatus);
				intent.putExtra("applyTime", applyTime);
				intent.putExtra("type", "accountRedeem");
				startActivity(intent);
				finish();
			} else {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",
						redeem.getMessage(), "", "确定").show();
			}
		} else if (redeem.isFailure()) {
			if (dialogpwd != null) {
				dialogpwd.dismiss();
			}
			new MYAlertDialog(this, 4, "提示",
					redeem.getMessage(), "", "确定").show();
		}
	}

	@Override
	public void setSendSignInfoQuerySuccess(JSONObject obj) {
		signInfoQuery = new SignInfoQuery(obj);
		if (signInfoQuery.isSuccess()) {
			// Null name and card number are turned into "" so the comparisons below treat missing
			// and empty alike.
			String realName = "";
			if (signInfoQuery.getRealName() == null) {
				realName = "";
			} else {
				realName = signInfoQuery.getRealName();
			}
			String binkCardNumber = "";
			if (signInfoQuery.getBankCardNumber() == null) {
				binkCardNumber = "";
			} else {
				binkCardNumber = signInfoQuery.getBankCardNumber();
			}
			// The depository check comes first. An empty account always shows the guide, whatever
			// the name and card are. An empty real name selects the account-opening wording, and
			// otherwise the card-binding wording is used.
			if (signInfoQuery.getDepositoryAccount().length() == 0) {
				showDepositoryGuideDialog(TextUtils.isEmpty(signInfoQuery
						.getRealName()));
			} else if (!"".equals(realName) && !"".equals(binkCardNumber)) {
				// Only when both name and card are present does the flow go on to the trade
				// password check.
				interactor.queryTradePasswordExist();
			} else if (!"".equals(realName) && "".equals(binkCardNumber)
					|| "".equals(realName) && !"".equals(binkCardNumber)) {// 请联系客服
				new MYAlertDialog(this, 4, "提示",
						"您的个人信息有误，暂不能完成操作，请联系客服。", "",
						"确定").show();
			} else {// 请联系客服
				new MYAlertDialog(this, 4, "提示",
						"您的个人信息有误，暂不能完成操作，请联系客服。", "",
						"确定").show();
			}
		} else if (signInfoQuery.isFailure()) {
			new MYAlertDialog(this, 4, "提示",
					signInfoQuery.getMessage(), "", "确定").show();
		}
	}

	private void showDepositoryGuideDialog(boolean isRealNameEmpty) {
		MYDepositoryAlertDialog alertDialog = new MYDepositoryAlertDialog(
				ImmediateRedeemActivity.this) {

			@Override
			public void onConfirm() {
				if (this.isShowing()) {
					this.dismiss();
				}
				Intent intent = new Intent(ImmediateRedeemActivity.this.context, BoundBankCardActivity.class);
				intent.putExtra("flag", "invest");
				// putExtra accepts this object only if SignInfoQuery is Serializable or
				// Parcelable.
				intent.putExtra("signInfoQuery", signInfoQuery);
				startActivity(intent);
			}

			@Override
			public void onCancel() {
				super.dismiss();
			}
		};
		alertDialog.show();
		// The title and message are changed after show, and the wording depends on
		// isRealNameEmpty.
		alertDialog.updateYesText("确定");
		if (isRealNameEmpty) {
			alertDialog.updateTitle("开通存管账户");
			alertDialog.updateMessage("为了您的资金安全，请先开通资金存管账户");
		} else {
			alertDialog.updateTitle("绑定银行卡");
			alertDialog.updateMessage("如需交易,请先绑定1张银行卡至存管账户");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		interactor.queryRedeemInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			String password = data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd");
			String secondPwd = CommonUtil.md5(password);
			String result = data.getStringExtra("backResult") == null ? "" : data.getStringExtra("backResult");
			if ("RedeemActivity".equals(result)) {
				interactor.redeem(moneyText, secondPwd);
			}
		}
	}

	@Override
	public void retry(String action, String url, String requestBody,
			String loadingFlag) {
		// The stored body is parsed back into JSON, and loadingFlag counts as the encryption flag
		// only when it equals "true" ignoring case. A body that is not valid JSON is logged and
		// not re-sent.
		super.retry(action, url, requestBody, loadingFlag);
		JSONObject paramsJson;
		try {
			paramsJson = new JSONObject(requestBody);
			boolean isencryption = Boolean.parseBoolean(loadingFlag);
			interactor.request(action, url, paramsJson, isencryption);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private TextWatcher moneyWatcher = new TextWatcher() {

		// Set while the cap rewrites the field, so the nested onTextChanged that setText triggers
		// skips the cap block.
		boolean isUpdating = false;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.toString().contains(".")) {
				// Extra decimals are cut to two. For example, "12.345" has three digits after the
				// point, so the text becomes "12.34". The setText here re-enters this watcher, and
				// the keypad buffer is refilled to match.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					et_redeem_money.setText(s);
					et_redeem_money
							.setSelection(start > s.length() - 1 ? s.length()
									: start + 1);
					KeyBoardDialogUtil.cursorIndex = et_redeem_money.length();// 将光标移动到末尾
					KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
					KeyBoardDialogUtil.inputBuffer.append(s);
				}
			}
			// A leading point gets a zero in front, e.g. ".5" becomes "0.5", with the cursor
			// placed after "0.".
			if (s.toString().trim().startsWith(".")) {
				s = "0" + s;
				et_redeem_money.setText(s);
				et_redeem_money.setSelection(2);
				KeyBoardDialogUtil.cursorIndex = s.length();// 将光标移动到末尾
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(s);
			}
			// Leading zeros are removed one at a time, e.g. "007" becomes "07" and then "7". A
			// lone "0" and text starting "0." are kept.
			while (s.length() > 1 && s.toString().startsWith("0")
					&& !s.toString().startsWith("0.")) {
				s = s.toString().substring(1);
				et_redeem_money.setText(s);
				et_redeem_money.setSelection(1);
				KeyBoardDialogUtil.cursorIndex = s.length();// 将光标移动到末尾
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(s);
			}
			// This reads the field rather than s, so it reflects any rewrites made above and by
			// nested calls.
			moneyText = et_redeem_money.getText() + "";
			if (!"".equals(moneyText)) {
				moneyValue = Double.parseDouble(moneyText);
			} else {
				moneyValue = 0.00;
			}
			if (!isUpdating) {
				isUpdating = true;
				// For example, with investedMoney 500, typing 600 rewrites the field to "500.00".
				// The nested call skips this block, and moneyText then ends as "500.0".
				if (moneyValue > investedMoney) {
					et_redeem_money.setText(CommonUtil
							.createDecimalFormat("#####0.00").format(investedMoney));
					moneyText = investedMoney + "";
					et_redeem_money.setSelection(et_redeem_money.length());// 将光标移动到末尾
					KeyBoardDialogUtil.cursorIndex = et_redeem_money.length();// 将光标移动到末尾
					KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
					KeyBoardDialogUtil.inputBuffer.append(CommonUtil.createDecimalFormat("#####0.00").format(investedMoney));

				} else {
					// Otherwise the cursor goes back to where the keypad last put it, or to the
					// end if that index is now past the text.
					if (KeyBoardDialogUtil.cursorIndex <= et_redeem_money.length()) {
						et_redeem_money.setSelection(KeyBoardDialogUtil.cursorIndex);// 恢复光标位置
					} else {
						et_redeem_money.setSelection(et_redeem_money.length());// 将光标移动到末尾
						KeyBoardDialogUtil.cursorIndex = et_redeem_money.length();// 将光标移动到末尾
					}
				}

				isUpdating = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A non-zero amount enables submit, while "" or a value such as "0.00" keeps it
			// disabled.
			if (!"".equals(moneyText) && Double.parseDouble(moneyText) != 0) {

				btn_redeem.setEnabled(true);
				btn_redeem.setBackgroundResource(R.drawable.bg_pressed_show);
			} else {

				btn_redeem.setEnabled(false);
				btn_redeem.setBackgroundResource(R.drawable.bt_dl_jxk);
			}

		}
	};


	@Override
	public void passwordCallBack(String passowrd) {
		// The password is MD5-hashed before it is sent, with the amount as last seen by the
		// watcher.
		String secPassword = CommonUtil.md5(passowrd);
		interactor.redeem(moneyText, secPassword);
	}

	@Override
	public void checkPayCallBack(String result) {
		// This only logs the result and takes no further action.
		DebugUtil.logError("进这了=="+result);
	}
}
