/*
 * Collects a bank card number, an ID number and an account holder's name, checks them locally,
 * then drives a series of server requests that look up the card, query trade-password state and
 * bind the card, optionally with a recharge amount. onClick validates the three inputs and, when
 * they pass, calls startGestureVerify. From there, the callback given to each requestData call
 * (BankCardCallback, PwdExistCallback, PwdResultCallback, BindCardCallback) receives this activity
 * and handles the reply. pendingAction records which request onActivityResultOk should repeat when
 * another screen returns OK. paymentCode, bankCode and payInfo are package-visible, and within
 * this class they are only read, by initPage, bindBankCard and payByLianlian.
 */
package com.welberel.financing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.PwdExistEntityVo;
import com.welberel.financing.entity.member.PwdRightEntityVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.BankCardValidator;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.IdCardValidator;
import com.welberel.financing.util.lianlian.MobileSecurePayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoundBankCardActivity extends BaseActivity {
	/**
	 * The six masked-digit images of the password popup, in display order; showPwdPopup clears and
	 * refills it on each call.
	 */
	ArrayList<ImageView> pwdDigitViews = new ArrayList<ImageView>();
	/**
	 * Created by a field initializer, so the handler already exists when payByLianlian passes it
	 * to MobileSecurePayer.pay.
	 */
	private Handler payHandler = createHandler();
	/**
	 * Holds "ispwdright", "getCrrdInfo" or "boundCard" to pick the request onActivityResultOk
	 * repeats; the empty default matches none of them, so nothing is repeated.
	 */
	String pendingAction = "";
	private ImageView pwdDigit1;
	private ImageView pwdDigit4;
	private ImageView pwdDigit5;
	private ImageView pwdDigit6;
	private ImageView pwdDigit2;
	private ImageView pwdDigit3;
	private Button pwdConfirmButton;
	private TextView moneyView;
	private LinearLayout bottomLayout;
	String bankNote;
	String payInfo;
	private String bankCardNumber;
	private String registrationDate;
	String paymentCode;
	private String idCardNumber;
	String bankCode;
	String bankBranch;
	private String accountName;

	/**
	 * Matches an 11-digit number starting 13x, 14x, 15x except 154, 17x or 18x, followed by eight
	 * digits; for example, 13812345678 passes and 15412345678 fails.
	 */
	private String phoneRegex = "^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9]))\\d{8}$";
	/**
	 * Two to ten CJK ideographs, optionally followed by further such groups joined by "·". Because
	 * String.matches needs the whole string to match, a single character or any Latin letter
	 * fails.
	 */
	private String nameRegex = "[\u4e00-\u9fa5]{2,10}(?:·[\u4e00-\u9fa5]{2,10})*";
	String cardCode = "";
	/**
	 * Either 14 digits plus one letter or digit (15 characters), or 17 digits plus one letter or
	 * digit (18 characters).
	 */
	private String idCardRegex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
	private String cardBankName = "";
	private String bankName = "";
	String extraInfo;
	private String flag = "";
	Dialog dialog = null;
	PwdExistEntityVo pwdExistInfo;
	PwdRightEntityVo pwdRightInfo;
	LinearLayout pwdPanel;
	PopupWindow popupWindow;
	Button confirmButton;
	TextView cardNumberView;
	EditText cardNumberEdit;
	EditText accountNameEdit;
	EditText idCardEdit;
	EditText pwdEdit;
	RelativeLayout rechargeLayout;
	private String money;

	/**
	 * bindViews attaches this one watcher to both the name field and the card-number field, so
	 * edits in either trigger it.
	 */
	private TextWatcher bankCardWatcher = new BankCardWatcher(this);
	private TextWatcher pwdWatcher = new PwdWatcher(this);
	private TextWatcher idCardWatcher = new IdCardWatcher(this);

	@Override
	public void onClick(View v) {
		// The checks run in the order ID, name, card. The first failure shows a message and clears
		// only that field, so the later fields are not checked on that press.
		switch (v.getId()) {
		case R.id.bt_bangding_queren:
			bankCardNumber = cardNumberEdit.getText() + "";
			idCardNumber = idCardEdit.getText().toString();
			accountName = accountNameEdit.getText().toString();

			IdCardValidator id = new IdCardValidator(cardCode);
			if (!id.isValid()) {
				showToast("身份证号不符合规范", 0);
				idCardEdit.setText("");
			} else if (!accountName.matches(nameRegex)) {
				showToast("用户名不符合规范", 0);
				accountNameEdit.setText("");
			} else if (bankCardNumber != null) {

				// The card must be longer than five characters and pass BankCardValidator before
				// the lookup starts. On failure, both the display view and the input are cleared
				// and the dialog is kept in dialog.
				if (bankCardNumber.length() > 5
						&& BankCardValidator.isValidCardNumber(bankCardNumber)) {
					startGestureVerify();
				} else {
					cardNumberView.setText("");
					cardNumberEdit.setText("");
					dialog = DialogUtil.showMessageDialog(this, "", "银行卡不符合规范！");
				}
			} else {
				showToast("请完善个人信息", 0);
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		moneyView = (TextView) findViewById(R.id.tv_bangding_money);
		confirmButton = (Button) findViewById(R.id.bt_bangding_queren);
		cardNumberView = (TextView) findViewById(R.id.et_yhk_show);
		bottomLayout = (LinearLayout) findViewById(R.id.ln_bdyhk_bottom);
		rechargeLayout = (RelativeLayout) findViewById(R.id.rl_bangding_chongzhi);

		accountNameEdit = (EditText) findViewById(R.id.tv_bdyhk_xzyh);
		cardNumberEdit = (EditText) findViewById(R.id.et_yinhangkahao);
		idCardEdit = (EditText) findViewById(R.id.et_bangding_kh);
		accountNameEdit.addTextChangedListener(bankCardWatcher);
		cardNumberEdit.addTextChangedListener(bankCardWatcher);

	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_bangdingyinhangka);
	}

	@Override
	protected void initData() {
		// The confirm button starts disabled, and this class never enables it again itself.
		confirmButton.setEnabled(false);
		Intent intent = getIntent();
		setTitleWithRightText("添加银行卡", "支持银行");
		registrationDate = intent.getStringExtra("registrationdate");
		flag = intent.getStringExtra("flag");
		money = intent.getStringExtra("money");
		// A non-empty money extra shows the recharge row with that amount. Otherwise the row
		// appears only for the flags "tixian", "yinhangka" and "touzi", so the flag extra must be
		// present whenever money is empty, because equals is called on it directly.
		if (!TextUtils.isEmpty(money)) {
			rechargeLayout.setVisibility(View.VISIBLE);
			moneyView.setText(money);
		} else {
			if (flag.equals("tixian") || flag.equals("yinhangka")
					|| flag.equals("touzi")) {
				rechargeLayout.setVisibility(View.VISIBLE);
			} else {
				rechargeLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void bindListeners() {
		confirmButton.setOnClickListener(this);
		idCardEdit.addTextChangedListener(idCardWatcher);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResultOk() {
		// These are three separate ifs, but the three strings differ, so at most one request is
		// repeated per call.
		if (pendingAction.equals("ispwdright")) {
			initPage();
		}
		if (pendingAction.equals("getCrrdInfo")) {
			startGestureVerify();
		}
		if (pendingAction.equals("boundCard")) {
			bindBankCard();
		}
	}

	@Override
	protected void onTitleRightClick() {
		openPage(SelectBankActivity.class);
	}

	/**
	 * Runs from a field initializer, that is, during construction before any lifecycle callback.
	 */
	private Handler createHandler() {
		return new PayResultHandler(this);
	}

	/**
	 * Sends transNo "searchBankCard" with the card number, cardCode and the member name. The reply
	 * is parsed as BackResultEntity and handed to BankCardCallback. A JSONException is only
	 * printed, and the request still goes out with the fields added so far.
	 */
	private void startGestureVerify() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("transNo", "searchBankCard");
			jsonObject.put("card_no", bankCardNumber);
			jsonObject.put("cardCode", cardCode);
			jsonObject.put("memberName", accountName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = jsonObject;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, new BankCardCallback(this));
	}

	/**
	 * Sends transNo "isTradePwdExsit" with no other fields; PwdExistCallback handles the reply.
	 */
	final void registerHomeKeyReceiver() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "isTradePwdExsit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, new PwdExistCallback(this));
	}

	/**
	 * Sends transNo "isTradePwdResult" with paymentCode to PwdResultCallback; onActivityResultOk
	 * also repeats it when pendingAction is "ispwdright".
	 */
	final void initPage() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "isTradePwdResult");
			json.put("paymentCode", paymentCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, new PwdResultCallback(this));
	}

	/**
	 * Hands payInfo to MobileSecurePayer; the outcome comes back through payHandler to
	 * PayResultHandler.
	 */
	final void payByLianlian() {
		String url = payInfo;
		int mCreateOrder = 1;
		MobileSecurePayer msp = new MobileSecurePayer();
		msp.pay(url, payHandler, mCreateOrder, this, false);
	}


	/**
	 * Sends transNo "bindBankCard" with the card, bank code, name and cardCode; the request's flag
	 * is always 1, independent of this activity's flag field. BindCardCallback handles the reply.
	 */
	final void bindBankCard() {
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "bindBankCard");
			json.put("bankCardNumber", bankCardNumber);
			json.put("bankCode", bankCode);
			json.put("accountName", accountName);
			// The amount is read from moneyView, which initData fills only when a money extra was
			// passed.
			json.put("orderMoney", moneyView.getText().toString());
			json.put("cardCode", cardCode);
			json.put("flag", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params = json;
		EntityParser p = new EntityParser(BackResultEntity.class);
		request.parser = p;
		requestData(3, request, new BindCardCallback(this));
	}

	/**
	 * Inflates the password popup and shows it at the bottom over a dimmed window, with the
	 * confirm button hidden at first; pwdWatcher is attached to pwdEdit.
	 */
	private void showPwdPopup(View v) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View popupWindow_view = mLayoutInflater.inflate(
				R.layout.layout_poup, null);
		pwdDigit6 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima6);
		pwdDigit5 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima5);
		pwdDigit4 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima4);
		pwdDigit3 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima3);
		pwdDigit2 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima2);
		pwdDigit1 = (ImageView) popupWindow_view
				.findViewById(R.id.imgv_poup_mima1);
		pwdPanel = (LinearLayout) popupWindow_view
				.findViewById(R.id.lin_poup_mima);
		// Clearing before refilling keeps exactly six entries if the popup is built again.
		pwdDigitViews.clear();
		pwdDigitViews.add(pwdDigit1);
		pwdDigitViews.add(pwdDigit2);
		pwdDigitViews.add(pwdDigit3);
		pwdDigitViews.add(pwdDigit4);
		pwdDigitViews.add(pwdDigit5);
		pwdDigitViews.add(pwdDigit6);
		pwdEdit = (EditText) popupWindow_view.findViewById(R.id.et_poup_mima);
		pwdConfirmButton = (Button) popupWindow_view
				.findViewById(R.id.bt_poup_queding);
		pwdConfirmButton.setVisibility(View.INVISIBLE);
		pwdConfirmButton.setOnClickListener(new PwdConfirmListener(this));
		pwdEdit.addTextChangedListener(pwdWatcher);
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setAnimationStyle(R.style.PopupAnimation); // 设置动画
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// On older platform versions, PopupWindow dismisses on an outside touch or back press only
		// when it has a background drawable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Window ww = getWindow();
		WindowManager.LayoutParams wl = ww.getAttributes();
		wl.alpha = 0.5f; // 这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
		getWindow().setAttributes(wl);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open so typing reaches pwdEdit at once.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

	}
}
