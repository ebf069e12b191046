/*
 * Runs the account withdrawal screen: it loads the balance, the card's single-withdrawal limit and
 * the selected bank card, takes an amount from a custom keypad, checks it and submits it. Every
 * onResume asks LiquidInteractor for the withdrawal info, and withdrawSignInfoSucess stores it in
 * withdrawInfo, balance and bankLimit, which the text watcher and the checks read. The withdraw
 * button runs the fee check for invested users, the small-amount step and the balance and limit
 * checks, then asks whether a trade password exists. The password keypad or the set-password
 * screen comes back through passwordCallBack or onActivityResult, both of which call
 * submitWithdraw, and withdrawSucess acts on the server's result code. Every programmatic change
 * to the amount also keeps KeyBoardDialogUtil's shared cursorIndex and inputBuffer equal to the
 * field text.
 */
package com.welberel.financing.main.account.liquid;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.Withdraw;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.liquid.branchname.SelectProvinceActivity;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.rankcard.MyBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the LiquidView callback target for the interactor and as
 * the keypad's password callback.
 */
public class LiquidActivity extends AppActivity implements View.OnClickListener,
		LiquidView,KeyBoardDialogInterface {

	/**
	 * Set when the amount field is tapped; keyBoardOkListener dismisses it, so it must already be
	 * set when that listener runs.
	 */
	protected Dialog keyBoardDialog;
	/**
	 * Created in onCreate before initViews; onResume and every later request go through it.
	 */
	LiquidInteractor interactor4;

	/**
	 * Stays null until the first info response; the withdraw button does nothing while it is null.
	 */
	Withdraw withdrawInfo;
	/**
	 * Set before opening the bank card list, so the next info load puts the previous amountText
	 * back into the field instead of only showing the balance hint.
	 */
	boolean fromBankCard;

	@InjectView(R.id.bt_withdraw)
	TextView bt_withdraw;// 提现

	/**
	 * Field text with commas removed, kept up to date by amountWatcher; this is the value that is
	 * validated and submitted.
	 */
	private String amountText;// 提现金额
	/**
	 * amountText parsed by the watcher, 0.0 when empty; it is used only for the clamping.
	 */
	private Double amount = 0.0;// 提现金额
	/**
	 * amountText parsed again when the button is pressed and compared with balance and bankLimit.
	 */
	private Double enteredAmount = 0.0;// 客户输入的提现金额
	/**
	 * Both stay 0.0 until the info loads; while either is 0 the plus button only clears the field.
	 */
	private Double balance = 0.0;// 余额
	private Double bankLimit = 0.0;//单行限额
	/**
	 * Becomes 1 once an amount under 10 has passed the small-amount step; after that
	 * validateAndWithdraw skips that step, and nothing here sets it back to 0.
	 */
	private int smallAmountConfirmed = 0;

	@InjectView(R.id.ll_withdraw_bankcard)
	LinearLayout ll_withdraw_bankcard;// 提现银行卡
	@InjectView(R.id.ll_withdraw_branch_name)
	LinearLayout ll_withdraw_branch_name;// 开户行

	@InjectView(R.id.tv_withdraw_bankname_zh)
	TextView tv_withdraw_bankname_zh;// 开户行

	@InjectView(R.id.ll_withdraw_yue)
	LinearLayout ll_withdraw_yue;// 余额
	@InjectView(R.id.tv_withdraw_yue)
	TextView tv_withdraw_yue;// 余额
	@InjectView(R.id.et_withdraw_money)
	EditText et_withdraw_money;// 提现金额

	@InjectView(R.id.im_withdraw_reduce)
	ImageView im_withdraw_reduce;// 提现金额减少
	@InjectView(R.id.im_withdraw_plus)
	ImageView im_withdraw_plus;// 提现金额增加

	@InjectView(R.id.tv_withdraw_weihao)
	TextView tv_withdraw_weihao;// 银行卡尾号
	@InjectView(R.id.tv_withdraw_bankname)
	TextView tv_withdraw_bankname;// 银行卡名字

	@InjectView(R.id.tv_withdraw_describe)
	TextView tv_withdraw_describe;// 提现描述

	@InjectView(R.id.view_withdraw_bank)
	View view_withdraw_bank;
	
	@InjectView(R.id.view_withdraw_money)
	View view_withdraw_money;
	
	@InjectView(R.id.lin_withdraw_khh)
	View view_withdraw_khh;
	
	/**
	 * Taken from the info response and sent with every submitWithdraw call.
	 */
	private String cardId;
	private String provinceId;
	private String cityId;
	/**
	 * Forwarded to SelectProvinceActivity when the branch row is tapped.
	 */
	private String bankCode;
	private String bankName = "";

	/**
	 * ButterKnife.inject has to come after setContentView, because the views exist only then, and
	 * before initViews and bindListeners, which use the injected fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		ButterKnife.inject(this);
		interactor4 = new LiquidInteractor(this, this);
		initViews();
		bindListeners();
	}

	protected void initViews() {
		CommonTitleLayout titleBar = (CommonTitleLayout) this
				.findViewById(R.id.common_title);
		setupTitle(titleBar, "账户提现");

		// The button starts disabled with the inactive background; afterTextChanged enables it
		// once a non-zero amount is present.
		bt_withdraw.setEnabled(false);
		bt_withdraw.setBackgroundResource(R.drawable.bt_dl_jxk);

		// 禁止键盘弹出
		KeyBoardUtil.disableSoftInput(this, et_withdraw_money);

		// Tapping the field opens the app's amount keypad instead of the system keyboard, passing
		// the same 10000000 cap the watcher enforces and keyBoardOkListener for its OK key.
		et_withdraw_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			keyBoardDialog=	KeyBoardDialogUtil.showAmountKeyboard(LiquidActivity.this, true,12, et_withdraw_money, keyBoardOkListener,10000000d);
			}
		});

	}

	protected void bindListeners() {
		ll_withdraw_bankcard.setOnClickListener(this);
		bt_withdraw.setOnClickListener(this);
		et_withdraw_money.setSelection(et_withdraw_money.length());
		et_withdraw_money.addTextChangedListener(amountWatcher);
		im_withdraw_reduce.setOnClickListener(this);
		im_withdraw_plus.setOnClickListener(this);
		ll_withdraw_yue.setOnClickListener(this);
		ll_withdraw_branch_name.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 增加金额
		case R.id.im_withdraw_plus:
			
			// Before the info has loaded both values are 0.0, so a press that early also lands
			// here.
			if(balance.doubleValue()==0||bankLimit.doubleValue()==0){
				et_withdraw_money.setText("");
			}
			else {
				// Reads balance and limit again from withdrawInfo; a null balance counts as 0.
				balance=Double.parseDouble(withdrawInfo.getAccountMoney()==null?"0":withdrawInfo.getAccountMoney());
				bankLimit=Double.parseDouble(withdrawInfo.getLimitSingle());
				
				// Fills in the largest allowed amount, the smaller of balance and limit, capped at
				// 10000000. With balance 500.5 and limit 200 the second branch writes 200.00.
				if (balance < bankLimit&&balance<10000000) {
					et_withdraw_money.setText(CommonUtil.createDecimalFormat("#####0.00").format(balance));
				} else if (bankLimit < balance&&bankLimit<10000000) {
					et_withdraw_money.setText(CommonUtil.createDecimalFormat("#####0.00").format(bankLimit));
				} else {
					et_withdraw_money.setText("10000000.00");
				}
				// Moves the keypad cursor to the end and replaces its buffer with the new text, so
				// both match what is shown.
				KeyBoardDialogUtil.cursorIndex = et_withdraw_money.getText().length();
				et_withdraw_money.setSelection(KeyBoardDialogUtil.cursorIndex);
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(et_withdraw_money.getText().toString());
			}

			break;// 减少金额
		case R.id.im_withdraw_reduce:
			// Empty text makes the watcher set amountText to empty, which disables the button.
			et_withdraw_money.setText("");
			KeyBoardDialogUtil.cursorIndex = et_withdraw_money.getText().length();
			et_withdraw_money.setSelection(KeyBoardDialogUtil.cursorIndex);
			KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
			break;
		case R.id.ll_withdraw_bankcard://选择银行卡
			
			UmengUtils.recordEvent(LiquidActivity.this, "050");
			
			// Lets withdrawSignInfoSucess put the entered amount back when onResume reloads the
			// info after the card list closes.
			fromBankCard = true;
			intent.setClass(LiquidActivity.this, MyBankCardActivity.class);
			intent.putExtra("fromWhere", "liquid");
			startActivity(intent);

			break;
			
		case R.id.ll_withdraw_branch_name: //选择开户行
			Intent intent = new Intent();
			intent.setClass(context, SelectProvinceActivity.class);
			// A branch chosen there is not returned to this screen directly;
			// withdrawSignInfoSucess reads it from preferences on the next load.
			intent.putExtra("bankCode", bankCode);
			startActivity(intent);
			break;
			
			
		case R.id.bt_withdraw:
			if(withdrawInfo != null){
				
				UmengUtils.recordEvent(LiquidActivity.this, "049");
				// For getIsInvest "2" the amount must be greater than getWalrusFee. With a fee of
				// 5, an amount of 5 only shows the minimum message, while 6 shows the server's
				// warning and continues only on confirm.
				if(withdrawInfo.getIsInvest().equals("2")){
					if(  Double.parseDouble( et_withdraw_money.getText().toString() ) > Double.parseDouble(withdrawInfo.getWalrusFee())){
						new MYAlertDialog(this, 8, "提示", withdrawInfo.getWithdrawMarkedWords(), "取消", "继续") {
							
							@Override
							public void onConfirm() {
								super.onConfirm();
								validateAndWithdraw();
								
							}
						}.show();
					
					}else{
						new MYAlertDialog(this, 4, "提示", "没有投资行为的用户提现金额需大于"+withdrawInfo.getWalrusFee()+"元" ,"" , "确定" ).show();
					}
				}else{
					validateAndWithdraw();
				}
				
				
			}
			
			break;

		}
	}
	
	/**
	 * Works from amountText rather than the field. An amount strictly between 0 and 10 that has
	 * not yet passed the small-amount step goes to checkLimitAndWithdraw. An amount of 10 or more
	 * goes through the balance and limit checks here and then to checkTradePasswordExist, whose
	 * answer arrives in tradePasswordIsExistSucess.
	 */
	private void validateAndWithdraw(){
		
		if ("".equals(amountText)) {
			new MYAlertDialog(this, 4, "提示", "请输入提现金额","" , "确定" ).show();
		} else if ("0".equals(amountText)) {
			new MYAlertDialog(this, 4, "提示","提现金额不能为0", "",  "确定" ).show();
		} else {
			enteredAmount = Double.parseDouble(amountText);
			if (!"".equals(amountText) && 0 < Double.parseDouble(amountText) && Double.parseDouble(amountText) < 10 
					&& smallAmountConfirmed == 0) {//提现金额小于10的弹框提示
				checkLimitAndWithdraw();
			} else if (smallAmountConfirmed == 1 || Double.parseDouble(amountText) >= 10) {
				// Balance is checked before the card limit, so an amount above both gets the
				// balance message.
				if (enteredAmount > balance) {// 余额提示
					new MYAlertDialog(this, 4, "提示",  
							"输入的金额超过了账户余额，请重新输入","", "确定" ).show();

				} else if(enteredAmount > bankLimit){
						new MYAlertDialog(this, 8, 
							"提示", "输入的金额超过了该银行卡的可提现金额，请重新输入或者更换银行卡", "查看限额", "确定" ){
						@Override
						public void onCancel() {
							// The onCancel action opens the bank card list, and fromBankCard keeps
							// the amount for when this screen resumes.
							fromBankCard = true;
							intent.setClass(LiquidActivity.this, MyBankCardActivity.class);
							intent.putExtra("fromWhere", "liquid");
							startActivity(intent);
						}
						@Override
						public void onConfirm() {
						}
						}.show();
					
				} else {
					// 提现信息
					interactor4.checkTradePasswordExist();
				}
			}
		}
		
	}
	
	/**
	 * Runs the same balance and limit checks as validateAndWithdraw. Then a user with getIsInvest
	 * "2" is marked as accepted and goes on at once. Other users see a warning whose onCancel
	 * marks the amount accepted and continues, while onConfirm does nothing.
	 */
	private void checkLimitAndWithdraw() {
		if (enteredAmount > balance) {// 余额提示
			new MYAlertDialog(this, 4, "提示",  
					"输入的金额超过了账户余额，请重新输入","", "确定" ).show();

		} else if(enteredAmount > bankLimit){
			new MYAlertDialog(this, 8, "提示", "输入的金额超过了该银行卡的可提现金额，请重新输入或者更换银行卡", "查看限额", "确定") {
				@Override
				public void onCancel() {
					intent.setClass(LiquidActivity.this, MyBankCardActivity.class);
					intent.putExtra("fromWhere", "liquid");
					startActivity(intent);
				}
				@Override
				public void onConfirm() {}
			}.show();
		
		} else {
			if(withdrawInfo.getIsInvest().equals("2")){
				smallAmountConfirmed = 1;
				// 提现信息
				interactor4.checkTradePasswordExist();
			}else{
				new MYAlertDialog(this, 8,  "温馨提示", "减少小额提现可有效降低运营成本，\n请多攒一些再提现吧！", "知道了","再攒一些") {
					@Override
					public void onCancel() {
						smallAmountConfirmed = 1;
						// 提现信息
						interactor4.checkTradePasswordExist();
						
					}
					
					@Override
					public void onConfirm() {
						
						
						
					}
				}.show();
			}
			
		}
	}

	@Override
	public void tradePasswordIsExistSucess(JSONObject json) {
		// On success, "1001" opens the password keypad, whose entry returns through
		// passwordCallBack, and "1002" offers to set a trade password first. Any other state, or a
		// response that is neither success nor failure, does nothing.
		PasswordIsExist passwordExis =new PasswordIsExist(json);
		if (passwordExis.isSuccess()) {
			if ("1001".equals(passwordExis.getPaymentCodeState())) {
				dialogpwd= KeyBoardDialogUtil.showPasswordKeyboard(this, 6, this);
				
			} else if ("1002".equals(passwordExis.getPaymentCodeState())) {
				showSetTradePasswordDialog();
			}
		} else if (passwordExis.isFailure()) {
			new MYAlertDialog(this, 4, "提示",passwordExis.getMessage(),"", "确定" ).show();
		}

	}
	

	/**
	 * Confirming starts SetTradePasswordActivity for a result with request code 1 and fromWhere
	 * "LiquidActivity"; onActivityResult then submits.
	 */
	void showSetTradePasswordDialog() {
		new MYAlertDialog(this, 8, "提示", getString(R.string.tv_setcontent), getString(R.string.tv_noset),
				getString(R.string.tv_goset)) {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {

				Intent intent = new Intent();
				intent.putExtra("fromWhere", "LiquidActivity");
				intent.setClass(LiquidActivity.this.context, SetTradePasswordActivity.class);
				LiquidActivity.this.startActivityForResult(intent, 1);

			}
		}.show();
	}
	
	@Override
	public void withdrawSucess(JSONObject json) {
		
		// Code "10000" opens SuccessOtherActivity and finishes this screen. "10003" and "10011" go
		// to pwdErrorAction with false and true without dismissing the keypad here. Every other
		// code, and a failure response, dismisses the keypad and shows the server message.
		Withdraw withdraw = new Withdraw(json);
		
		if (withdraw.isSuccess()) {
			if ("10000".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				
				Intent intent = new Intent(context,SuccessOtherActivity.class);
				
				intent.putExtra("type", "accountLiquid");
				// amountText is the exact text that was submitted, so the success page shows the
				// same amount.
				intent.putExtra("buyMoney",amountText );
				intent.putExtra("inputDate", withdraw.getWithdrawTime());
				intent.putExtra("paymentTime", withdraw.getSuccessDoc());
				intent.putExtra("isInvest", withdrawInfo.getIsInvest());
				intent.putExtra("walrusFee", withdrawInfo.getWalrusFee());
				startActivity(intent);
				finish();

			}else if ("10001".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
				
			}
			else if ("10002".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
				
			}
			else if ("10003".equals(withdraw.getCode())) {
				pwdErrorAction(withdraw.getMessage(),false);
					
				
			}else if ("10011".equals(withdraw.getCode())) {
				pwdErrorAction(withdraw.getMessage(),true);
			}
			
			else if ("10009".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
			}
			else if ("10004".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
			}
			else if ("10005".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
			}
			else if ("10006".equals(withdraw.getCode())) {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "","确定").show();
			}
			
			
			else {
				if (dialogpwd != null) {
					dialogpwd.dismiss();
				}
				new MYAlertDialog(this, 4, "提示",withdraw.getMessage() , "",  "确定").show();
			}
			
		}
		
		else if(withdraw.isFailure()){
			if (dialogpwd != null) {
				dialogpwd.dismiss();
			}
			new MYAlertDialog(this, 4, "提示", withdraw.getMessage(),"",  "确定").show();
		}
	}


	@Override
	public void withdrawSignInfoSucess(JSONObject json) {
		
		// Runs after every loadWithdrawInfo, so each resume replaces withdrawInfo, balance and
		// bankLimit; a null account money counts as 0.
		withdrawInfo = new Withdraw(json);
		if (withdrawInfo.isSuccess()) {
			balance = Double.parseDouble(withdrawInfo.getAccountMoney()==null?"0":withdrawInfo.getAccountMoney());
			bankLimit = Double.parseDouble(withdrawInfo.getLimitSingle());
			
			String moneyTmpl =	CommonUtil.createMoneyFormat().format(balance);//添加千元符号
			tv_withdraw_yue.setText( moneyTmpl + "元");//0.00元
			tv_withdraw_describe.setText(withdrawInfo.getInitDoc());

			// After a return from the card list the typed amount is restored. Otherwise the field
			// is left as it is and only the hint changes, which formats a balance of 12345.6 as
			// 12,345.60.
			if (fromBankCard) {
				et_withdraw_money.setText(amountText);
			}else {
				et_withdraw_money.setHint("余额"+CommonUtil.createDecimalFormat("###,##0.00").format(balance));//各位分割
			}

			String weiHao = withdrawInfo.getCardNum();
			String name = withdrawInfo.getBankName();

			tv_withdraw_bankname.setText(Html
					.fromHtml(name + "&nbsp;尾号："));
			
			cardId = withdrawInfo.getBankCardId();
			bankCode = withdrawInfo.getBankCode();
			
			ll_withdraw_bankcard.setVisibility(View.VISIBLE);
			view_withdraw_bank.setVisibility(View.VISIBLE);
			view_withdraw_money.setVisibility(View.VISIBLE);
			ll_withdraw_branch_name.setVisibility(View.VISIBLE);
			view_withdraw_khh.setVisibility(View.VISIBLE);
			
			// Only the last four characters of the card number are shown; a value shorter than
			// four shows nothing.
			if (weiHao.length() >= 4)
				tv_withdraw_weihao.setText(weiHao.substring(weiHao.length() - 4));
			else 
				tv_withdraw_weihao.setText("");
			
			// view_withdraw_money is made visible above and hidden again here, so it ends up
			// hidden together with the balance row.
			ll_withdraw_yue.setVisibility(View.GONE);
			view_withdraw_money.setVisibility(View.GONE);
			
			// fromflag is read once. When it is set, the saved branch name is shown with the
			// card's bank name, 中国 and 股份有限公司 removed, and the flag is cleared so later loads keep
			// the text already shown.
			boolean isKhh = (Boolean) Preference.getInstance().get("fromflag", false);
			
			if (isKhh) {
				provinceId = (String) Preference.getInstance().get("provincedId", "");
				cityId = (String) Preference.getInstance().get("CityID", "");
				bankName = (String) Preference.getInstance().get("brabank_name", "");
				String brabank_name = bankName.replaceAll(name, "").replaceAll("中国", "").replaceAll("股份有限公司", "");
				tv_withdraw_bankname_zh.setText(brabank_name);
				tv_withdraw_bankname_zh.setTextColor(Color.parseColor("#a8a8a8"));
				Preference.getInstance().put("fromflag", false);
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes balance, limit and card after the card list, branch
		// picker or set-password screen closes.
		interactor4.loadWithdrawInfo();
		
	}

	/**
	 * Handles the keypad's OK key (id view_id or ok). It dismisses keyBoardDialog and clears the
	 * field when the amount is empty or parses to zero, such as "0.00"; an amount that cannot be
	 * parsed is only logged.
	 */
	View.OnClickListener keyBoardOkListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			if (view.getId() == R.id.view_id
					|| view.getId() == R.id.ok) {
				keyBoardDialog.dismiss();

				if (amountText == null || "".equals(amountText)) {
					et_withdraw_money.setText("");
				} else {
					Double money;
					try {
						money = Double.valueOf(Double.parseDouble(amountText.replace(",", "")));
						if (money.doubleValue() == 0) {
							et_withdraw_money.setText("");
						}
					} catch (NumberFormatException e) {

						e.printStackTrace();
					}
				}
			}
		}
	};
	

	/**
	 * Normalizes the field on every change, in this order: cuts to two decimals ("12.345" becomes
	 * "12.34"), puts a zero before a leading dot (".5" becomes "0.5"), drops leading zeros ("007"
	 * becomes "7"), then clamps. Each setText calls onTextChanged again. updating guards only the
	 * clamping and cursor part, so the nested call still normalizes and refreshes amountText but
	 * returns before clamping a second time.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {
		boolean updating = false;

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.toString().contains(".")) {
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					et_withdraw_money.setText(s);
					KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
					KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
					KeyBoardDialogUtil.inputBuffer.append(s);
				}
			}

			if (s.toString().trim().startsWith(".")) {
				s = "0" + s;
				et_withdraw_money.setText(s);
				KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(s);
			}

			while (s.length() > 1 && s.toString().startsWith("0")
					&& !s.toString().startsWith("0.")) {
				s = s.toString().substring(1);
				et_withdraw_money.setText(s);
				KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
				KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
				KeyBoardDialogUtil.inputBuffer.append(s);
			}

			// Read back from the field rather than from s, so it reflects every setText above,
			// including those made by nested calls.
			amountText = et_withdraw_money.getText().toString();
			amountText = amountText.replace(",", "");
			
			if (!"".equals(amountText)) {
				amount = Double.parseDouble(amountText.replace(",", ""));
			} else {
				amount = 0.00;
			}
			if (updating)
				return;
			updating = true;
			
			// Caps the amount at the smaller of balance and limit. With balance 500 and limit 200,
			// typing 300 becomes 200.00; with balance 150 and limit 200 it becomes 150.00.
			if(balance>=bankLimit){
				if (amount > bankLimit) {//  余额>限额
					et_withdraw_money.setText(CommonUtil.createDecimalFormat("#####0.00").format(bankLimit));
					amountText = Double.toString(bankLimit.doubleValue());
					KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
					KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
					KeyBoardDialogUtil.inputBuffer.append(CommonUtil.createDecimalFormat("#####0.00").format(bankLimit));
				}	
			}else{
				if (amount > balance) {// 输入金额不能大于余额
					et_withdraw_money.setText(CommonUtil.createDecimalFormat("#####0.00").format(balance));
					amountText = Double.toString(balance.doubleValue());
					KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
					KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
					KeyBoardDialogUtil.inputBuffer.append(CommonUtil.createDecimalFormat("#####0.00").format(balance));
				}
			}

			// A final cap at 10000000 that applies whatever the balance and limit are.
			if (amountText.length() > 0 && Double.valueOf(amountText) > 10000000) {
	              et_withdraw_money.setText("10000000.00");
	              amountText = "10000000.00";
            }
			
			// Keeps the caret at the keypad's cursorIndex while that still fits in the text;
			// otherwise both move to the end.
			if (KeyBoardDialogUtil.cursorIndex <= et_withdraw_money.length()) {
				et_withdraw_money.setSelection(KeyBoardDialogUtil.cursorIndex);
			} else {
				et_withdraw_money.setSelection(et_withdraw_money.length());
				KeyBoardDialogUtil.cursorIndex = et_withdraw_money.length();
			}
			updating = false;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		// Runs after onTextChanged has updated amountText, so the button follows the normalized
		// amount and is enabled only for a non-empty, non-zero value.
		public void afterTextChanged(Editable s) {
			//判断提现按钮控制
			if ("".equals(amountText) || Double.parseDouble(amountText) == 0) {
				bt_withdraw.setEnabled(false);
				bt_withdraw.setBackgroundResource(R.drawable.bt_dl_jxk);
			} else {
				bt_withdraw.setEnabled(true);
				bt_withdraw.setBackgroundResource(R.drawable.bg_pressed_show);
			}

		}

	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Submission depends on resultCode 1, not on requestCode. The password from the
		// set-password screen is hashed with md5, an absent extra hashing the empty string, and
		// the withdrawal is sent only when backResult is "LiquidActivity".
		if (resultCode == 1) {
			String secondpwd = "";

			secondpwd = CommonUtil.md5( data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd") );

			String backResult = data.getStringExtra("backResult");
			backResult = (backResult == null ? "" : backResult);
			if ("LiquidActivity".equals(backResult)) {
				interactor4.submitWithdraw(amountText, secondpwd, cardId);
			}
		}
	}

	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag) {
		// Rebuilds the request body from its string form and resends it through the interactor.
		// loadingFlag becomes true only for the text "true" in any letter case, and a body that is
		// not valid JSON is logged and not resent.
		super.retry(action, url, requestBody, loadingFlag);
		JSONObject child;
		try {
			child = new JSONObject(requestBody);
			boolean is_true = Boolean.parseBoolean(loadingFlag);
			interactor4.request(action, url, child, is_true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void passwordCallBack(String password) {
		// Hashes the keypad password with md5 as onActivityResult does, then submits the
		// amountText and cardId current at that moment.
		String secondpwd =	CommonUtil.md5(password);
		interactor4.submitWithdraw(amountText, secondpwd, cardId);

	}

	@Override
	public void checkPayCallBack(String info) {
		// Only logs the info string; nothing else happens.
		DebugUtil.logError("进这了=="+info);
		
	}
}
