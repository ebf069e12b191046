/*
 * Drives a login screen with two modes, SMS code and password, shown as the two pages of a banner
 * that neither loops nor swipes and that uses one shared holder view. Text watchers copy the typed
 * mobile, code and password into fields and enable the buttons. Clicks send requests through
 * LoginInteractor, whose replies come back through the LoginView callbacks. A stored cid of -1
 * makes the first get-code or password login fetch a cid first, and startRunSuccess then resumes
 * the step that was waiting. On success the session values are saved and the next screen is chosen
 * from the from extra.
 */
package com.welberel.financing.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.LoginCode;
import com.welberel.financing.global.domain.StartRun;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.IdentifyCode;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.regist.RegistActivity;
import com.welberel.financing.view.KeyBoardUtil;
import com.welberel.financing.view.LoginItemHolderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the LoginView that LoginInteractor reports replies to.
 */
public class LoginActivity extends AppActivity implements View.OnClickListener, LoginView {

	@InjectView(R.id.tv_login_other)
	TextView tvloginChange;
	@InjectView(R.id.rel_login_back)
	public RelativeLayout rel_login_back;

	/**
	 * SMS page widgets, null until addSmsLoginListener looks them up in the holder's view.
	 */
	EditText smsMobileInput;
	EditText smsCodeInput;
	TextView smsLoginButton;
	TextView getCodeButton;
	@InjectView(R.id.img_touxiang)
	ImageView img_touxiang;

	LoginItemHolderView itemHolderView;
	@InjectView(R.id.convenientBanner)
	public ConvenientBanner convenientBanner;
	private LoginInteractor interactor2;

	/** 账号密码登录 */
	EditText pwdMobileInput;
	/**
	 * Password page widgets, null until addPwdLoginListener binds them; setPwdLoginSuccess shows
	 * the captcha row on a count warning.
	 */
	EditText passwordInput;
	EditText captchaInput;
	TextView pwdLoginButton;
	ImageView captchaImage;
	LinearLayout identifyCodeLayout;
	View identifyCodeLine;
	TextView pwdRegisterLink;
	TextView smsRegisterLink;
	/**
	 * Last parsed reply, replaced on every send-code and login response.
	 */
	LoginCode loginCode;

	/**
	 * Latest input values kept by the text watchers; mobile is shared by both modes and read from
	 * whichever page is active.
	 */
	private String smsCode ="";
	private String mobile ="";
	private String password ="";

	/**
	 * relogin comes from the intent and sends back to MainNoLoginActivity; selectActivityCenter is
	 * passed on to registration and MainActivity.
	 */
	boolean relogin = false;
	boolean selectActivityCenter = false;

	/**
	 * true means SMS login on page 0, false means password login on page 1; showDefaultSlider
	 * replaces it with the saved loginType.
	 */
	boolean smsLoginMode = true;



	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Views must be injected before init sets listeners on them.
		ButterKnife.inject(this);
		this.interactor2 = new LoginInteractor(this, this);
		itemHolderView = new LoginItemHolderView(this);
		relogin = getIntent().getBooleanExtra("relogin", false);
		selectActivityCenter = getIntent().getBooleanExtra("isSelectActivityCenter", false);
		init();
	}



	public void init(){
		
		rel_login_back.setOnClickListener(this);
		tvloginChange.setOnClickListener(this);
		showDefaultSlider();
		// Runs after showDefaultSlider so the toggle text matches the saved mode that method
		// loads.
		updateLoginTypeText(smsLoginMode);
	}


	public void showDefaultSlider() {
		// With looping and swiping off, the toggle text is the only way to change page, which
		// keeps smsLoginMode and the shown page in step.
		convenientBanner.setCanLoop(false);
		convenientBanner.getViewPager().setCanScroll(false);
		// Two entries, one per login page.
		List<String> images = new ArrayList<>();
		images.add("0");
		images.add("1");
		CBViewHolderCreator creator = new CBViewHolderCreator() {
			// Every page gets the same itemHolderView instance.
			@Override public Object a() {
				return getHolderView();
			}

			public LoginItemHolderView getHolderView() {
				return itemHolderView;
			}
		};
		convenientBanner.a(creator, images);
		// onPageSelected copies the mobile number across when the page changes.
		convenientBanner.getViewPager().setOnPageChangeListener(pageChangeListener);
		// Restores the mode of the last login attempt: setLoginSuccess stores true,
		// setPwdLoginSuccess stores false, and the default true opens SMS mode.
		smsLoginMode = (boolean) Preference.getInstance().get("loginType",true);
		convenientBanner.setcurrentitem(smsLoginMode ? 0:1);
	}

	
	/**
	 * Binds the SMS page widgets from the holder's current view; both buttons start disabled until
	 * updateLoginButtonState sees an 11-character mobile, plus a code for login.
	 */
	public void addSmsLoginListener(){
		View view=itemHolderView.getView();
		smsMobileInput = (EditText) view.findViewById(R.id.et_login_mobile);
		smsCodeInput = (EditText)view.findViewById(R.id.et_login_validate_code);
		smsLoginButton = (TextView)view.findViewById(R.id.tv_item_login);
		getCodeButton = (TextView) view.findViewById(R.id.tv_login_get_validate_code);
		smsRegisterLink = (TextView) view.findViewById(R.id.tv_register_new_user);

		smsMobileInput.requestFocus();
		// mobileWatcher is shared with the password page and reads whichever mobile field the
		// current mode uses.
		smsMobileInput.addTextChangedListener(mobileWatcher);
		// Clicking the field starts the avatar slide-out in onClick.
		smsMobileInput.setOnClickListener(this);

		smsRegisterLink.setOnClickListener(this);
		smsCodeInput.addTextChangedListener(smsCodeWatcher);
		//登录按钮
		smsLoginButton.setEnabled(false);
		smsLoginButton.setBackgroundResource(R.drawable.bt_dl_jxk);
		smsLoginButton.setOnClickListener(this);
		//获取验证码按钮
		getCodeButton.setEnabled(false);
		getCodeButton.setOnClickListener(this);
	}

	
	/**
	 * Binds the password page widgets; mobile, login button and register link use the same ids as
	 * the SMS page, so they resolve to whatever view getView returns at call time.
	 */
	public void addPwdLoginListener(){
		View  view=itemHolderView.getView();
		pwdMobileInput = (EditText)view.findViewById(R.id.et_login_mobile);
		passwordInput = (EditText)view.findViewById(R.id.et_login_pwd);
		captchaInput = (EditText)view.findViewById(R.id.et_temp_code);
		pwdLoginButton = (TextView) view.findViewById(R.id.tv_item_login);
		pwdRegisterLink = (TextView) view.findViewById(R.id.tv_register_new_user);
		captchaImage = (ImageView) view.findViewById(R.id.iv_temp_validate_code);
		identifyCodeLayout = (LinearLayout) view.findViewById(R.id.ll_identify_code_layout);
		identifyCodeLine = view.findViewById(R.id.v_identify_code_line);
		
		pwdMobileInput.requestFocus();
		pwdMobileInput.addTextChangedListener(mobileWatcher);
		pwdMobileInput.setOnClickListener(this);

		pwdRegisterLink.setOnClickListener(this);
		// Tapping the captcha image loads a new one from IdentifyCode.
		captchaImage.setOnClickListener(this);
		
		passwordInput.addTextChangedListener(passwordWatcher);
		pwdLoginButton.setEnabled(false);
		pwdLoginButton.setBackgroundResource(R.drawable.bt_dl_jxk);
		pwdLoginButton.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.rel_login_back:
				//重登录的话，返回主界面
				if (relogin)
					relogin();
				else
					finish();
				break;
			case R.id.tv_login_other://切换登录方式
				UmengUtils.recordEvent(this,"119");
				// The mode flips before the page changes so onPageSelected already sees the new
				// mode when it copies the number.
				smsLoginMode = !smsLoginMode;
				updateLoginTypeText(smsLoginMode);
				int  currentItem=convenientBanner.getCurrentItem();
				if(currentItem==0){
					convenientBanner.setcurrentitem(1);
				}else{
					convenientBanner.setcurrentitem(0);
				}
				break;
			case R.id.iv_temp_validate_code:
				//验证码
				captchaImage.setImageBitmap(IdentifyCode.getInstance().getImage());
				break;
			case R.id.tv_login_get_validate_code:
				UmengUtils.recordEvent(this,"003");
				//验证手机号格式
				if(checkMobileFormat(mobile)){
					// -1 is the default when no cid is stored; startRunSuccess stores one and then
					// sends the code, so this click still leads to a code request.
					if ("-1".equals(String.valueOf(Preference.getInstance().get("cid","-1")))){
						//获取cid
						interactor2.startRun();
					}else {
						//获取验证码，
						interactor2.sendSmsCode(mobile);
					}
				}
				break;
			case R.id.tv_item_login://登录
				UmengUtils.recordEvent(this,"001");
				// Both pages share the login button id, so smsLoginMode decides which request goes
				// out.
				submitLogin(smsLoginMode);
				break;
			case R.id.tv_register_new_user://注册新用户
				Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
				intent.putExtra("isSelectActivityCenter",selectActivityCenter);
				startActivity(intent);
				break;
			// Slides the avatar up 500 px over 500 ms, then sets it GONE so it no longer takes up
			// space.
			case R.id.et_login_mobile:
			case R.id.et_login_validate_code:
				/**头像移除*/
				ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(img_touxiang, "translationY", 0, -500);
				rotationYAnimator.addListener(new AnimatorListenerAdapter() {
					@Override public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						img_touxiang.setVisibility(View.GONE);
					}
				});
				rotationYAnimator.setDuration(500).start();
				break;
		}
	}

	/**
	 * 开始登录
	 * @param smsType
	 */
	private void submitLogin(boolean smsType) {
		if(smsType){//验证码
			interactor2.loginWithSms(mobile, smsCode);
		}else {
			//密码
			UmengUtils.recordEvent(this,"118");
			//先校验
			boolean checkCapthcaValid = isCaptchaValid();
			// The captcha check comes first so no request is sent while a shown captcha is wrong.
			if(checkCapthcaValid){
				//如果cid == -1，发送startRun接口
				if ("-1".equals(String.valueOf(Preference.getInstance().get("cid","-1")))){
					//获取cid
					interactor2.startRun();
				}else {
					interactor2.loginWithPassword(mobile, password);
				}
			}
		}

	}



	/**
	 * Returns true while the captcha row is hidden; when shown, the typed text must pass
	 * IdentifyCode.verify, otherwise an alert opens and false is returned.
	 */
	private boolean isCaptchaValid() {
		if(identifyCodeLayout.getVisibility()==View.VISIBLE){
			//如果需要输入验证码，需要验证校验是否正确
			boolean hasError = IdentifyCode.getInstance().verify(captchaInput.getText().toString());
			if(!hasError){
				new MYAlertDialog(LoginActivity.this, 4,"登录失败","图形验证码错误","","确定").show();
				return false;
			}
		}
		return true;
	}

	/** 切换登录方式的TextView */
	private void updateLoginTypeText(boolean smsType) {
		if (smsType) {
			tvloginChange.setText("密码登录");
		} else {
			tvloginChange.setText("验证码登录");
		}
	}

	/**
	 * 重登录
	 */
	public void relogin() {
		Intent intent = new Intent(this, MainNoLoginActivity.class);
		intent.putExtra("relogin", true);
		startActivity(intent);
	}

	/**
	 * Back in relogin mode opens MainNoLoginActivity instead of closing and returns true so the
	 * key is consumed; every other key uses the default handling.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = false;
		//重登录 返回
		if (keyCode == KeyEvent.KEYCODE_BACK && relogin) {
			relogin();
			isDown = true;
		} else {
			isDown = super.onKeyDown(keyCode, event);
		}
		return isDown;
	}
	/**
	 * 验证手机号
	 * @param phone
	 * @return
	 */
	private boolean checkMobileFormat(String phone) {
		// A 1 followed by exactly ten digits matches; ten digits in all, or a leading 2, fail.
		String regex = "^(1)\\d{10}$";
		boolean result;
		if (!phone.matches(regex)) {
			new MYAlertDialog(LoginActivity.this, 4,"提示",getResources().getString(R.string.phone_isNotFormt),"","确定").show();
			result = false;
		} else {//请求键盘弹起
			// Only the SMS code field is focused, since this check runs on the get-code path.
			smsCodeInput.setFocusableInTouchMode(true);
			smsCodeInput.requestFocus();
			smsCodeInput.requestFocusFromTouch();
			result = true;
		}
		return result;
	}
	/**
	 * 根据输入内容更新按钮状态
	 * @param smsType
	 */
	private void updateLoginButtonState(boolean smsType) {
		// Get-code needs only an 11-character mobile, while login also needs a non-empty code: 11
		// characters with an empty code enable get-code but leave login disabled.
		if (smsType) {//短信
			boolean hasMobile = !(TextUtils.isEmpty(mobile)|| mobile.length()!=11);
			boolean hasCode = !TextUtils.isEmpty(smsCode);
			getCodeButton.setEnabled(hasMobile);
			if (hasMobile && hasCode) {
				smsLoginButton.setEnabled(true);
				smsLoginButton.setBackgroundResource(R.drawable.bg_pressed_show);
			} else {
				smsLoginButton.setEnabled(false);
				smsLoginButton.setBackgroundResource(R.drawable.bt_dl_jxk);
			}
		} else {
			boolean hasMobile = !(TextUtils.isEmpty(mobile)|| mobile.length()!=11);
			// The password must be 6 to 20 characters: 5 keep login disabled, 6 enable it when the
			// mobile has 11. The captcha is not part of this check and is verified at submit by
			// isCaptchaValid.
			boolean hasPwd = !TextUtils.isEmpty(password) && (password.length()>=6 && password.length()<=20);
			boolean hasCaptcha = !TextUtils.isEmpty(captchaInput.getText().toString());
			if(hasCaptcha){
			
			}
			if(hasMobile && hasPwd){
				pwdLoginButton.setEnabled(true);
				pwdLoginButton.setBackgroundResource(R.drawable.bg_pressed_show);
			}else{
				pwdLoginButton.setEnabled(false);
				pwdLoginButton.setBackgroundResource(R.drawable.bt_dl_jxk);
			}
		
		}
	}

	/**
	 * 60 s countdown ticking once a second; a tick with 42300 ms left shows 42s.
	 */
	private CountDownTimer codeCountDown = new CountDownTimer(60000, 1000) {

		@Override public void onTick(long millisUntilFinished) {
			getCodeButton.setText((millisUntilFinished / 1000) + "s");
			// Re-disabled on every tick because any text change calls updateLoginButtonState,
			// which enables get-code whenever the mobile has 11 characters.
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(R.color.red));
		}

		@Override public void onFinish() {
			// Lets the user ask for a new code once the minute has passed.
			getCodeButton.setEnabled(true);
			getCodeButton.setText("重新获取");
			getCodeButton.setTextColor(getResources().getColor(R.color.text_color_848484));
		}
	};
	/**
	 * 手机号的监听事件
	 */
	private TextWatcher mobileWatcher = new TextWatcher() {
		@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void afterTextChanged(Editable editable) {
			//获取手机号
			if(smsLoginMode){
				// Reads the active page's field rather than the one edited, so a number copied in
				// onPageSelected becomes mobile for the new mode.
				mobile = smsMobileInput.getText().toString();	
			}else{
				mobile = pwdMobileInput.getText().toString();
			}
			updateLoginButtonState(smsLoginMode);
		}
	};
	/**
	 * 短信验证码的监听事件
	 */
	private TextWatcher smsCodeWatcher = new TextWatcher() {
		@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void afterTextChanged(Editable editable) {
			// Login only needs a non-empty code; its length is not checked.
			smsCode =smsCodeInput.getText().toString();
			updateLoginButtonState(smsLoginMode);
		}
	};
	/**
	 * 密码的监听事件
	 */
	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void afterTextChanged(Editable editable) {
			password=passwordInput.getText().toString();
			updateLoginButtonState(smsLoginMode);
		}
	};

	/**
	 * 2种方式切换的监听事件
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override public void onPageScrolled(int i, float v, int i1) {

		}

		// Runs after onClick has flipped smsLoginMode, so each branch names the page being
		// entered. Only an 11-character number is copied, and setText fires mobileWatcher, which
		// refreshes mobile and the buttons.
		@Override public void onPageSelected(int i) {
			//将之前界面已经编辑过的EditView覆盖在新的界面
			if(pwdMobileInput!=null){
			
				if(smsLoginMode){//密码变成验证码
					if(!TextUtils.isEmpty(pwdMobileInput.getText().toString())&& pwdMobileInput.getText().toString().length()==11){
						smsMobileInput.setText(pwdMobileInput.getText().toString());
					}
				}else{//验证码变成密码
					if(!TextUtils.isEmpty(smsMobileInput.getText().toString()) && smsMobileInput.getText().toString().length()==11){
						pwdMobileInput.setText(smsMobileInput.getText().toString());
					}
				
				}
			}
	
		}

		@Override public void onPageScrollStateChanged(int i) {

		}
	};


	@Override protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so its callbacks no longer touch the views after destroy.
		if (codeCountDown != null) codeCountDown.cancel();
	}


	/**
	 * Reply to sendSmsCode: success starts the 60 s countdown and enables the code field, while
	 * failure stops the countdown, resets the get-code button and shows the server message; the
	 * keyboard opens either way.
	 */
	@Override public void setSendCodeSuccess(JSONObject jsonObject) {
		this.loginCode = new LoginCode(jsonObject);
		KeyBoardUtil.showKeyboard(smsCodeInput);
		if (loginCode.isSuccess()) {
			codeCountDown.start();
			smsCodeInput.setEnabled(true);
			getCodeButton.setEnabled(false);
		} else if (loginCode.isFailure()) {
			if (codeCountDown != null) {
				codeCountDown.cancel();
			}
			getCodeButton.setText("重新获取");
			getCodeButton.setTextColor(getResources().getColor(R.color.text_color_848484));
			getCodeButton.setEnabled(true);
			//获取验证码失败
			new MYAlertDialog(LoginActivity.this, 4, "提示", loginCode.getMessage(), "", "确定").show();
		}
	}


	@Override public void setLoginSuccess(JSONObject jsonObject) {
		//验证码登录
		Preference.getInstance().put("loginType",true);
		// loginType was stored before the result is checked, so even a failed SMS login makes the
		// next launch open SMS mode.
		loginCode = new LoginCode(jsonObject);
		handleLoginResult(loginCode);
		if (loginCode.isSuccess()) {
			// Push registration uses the number typed on the SMS page.
			WalrusApplication.application.initXGPush(smsMobileInput.getText().toString());
			WalrusApplication.application.initMIPush(smsMobileInput.getText().toString());
		}
	}

	/**
	 * 获取cid成功
	 * @param jsonObject
	 */
	@Override public void startRunSuccess(JSONObject jsonObject) {
		// Reply to startRun: on success the cid is saved, so later calls skip startRun, and the
		// request that was waiting resumes according to the current mode.
		StartRun  startRun=new StartRun(jsonObject);
		if (startRun.isSuccess()){
			//保存cid
			String cid= startRun.getCid();
			Preference.getInstance().put("cid",cid);
			//再发送短信
			if (smsLoginMode){
				interactor2.sendSmsCode(mobile);
			}else {
				interactor2.loginWithPassword(mobile, password);
			}
		}else if (startRun.isFailure()){
			new MYAlertDialog(LoginActivity.this, 4, "提示", startRun.getMessage(), "", "确定").show();
		}
	}

	/**
	 * 密码登录
	 * @param jsonObject
	 */
	@Override public void setPwdLoginSuccess(JSONObject jsonObject) {
		//密码登录
		Preference.getInstance().put("loginType",false);
		// Both isSuccess and isPasswordAccepted must hold before the session is saved and push is
		// set up; success without acceptance leads to the warning and lock handling below.
		loginCode = new LoginCode(jsonObject);
		if(loginCode.isSuccess()){//密码校验成功
			//保存cardCode
			Preference.getInstance().put("cardCode",loginCode.getCardCode());
			if (loginCode.isPasswordAccepted()){
				handleLoginResult(loginCode);
				WalrusApplication.application.initXGPush(pwdMobileInput.getText().toString());
				WalrusApplication.application.initMIPush(pwdMobileInput.getText().toString());
			}else {
				String loginMessage = loginCode.getLoginMessage();
				final boolean isPasswordNotSet = loginCode.isPasswordNotSet();
				// A count warning shows the captcha row, so isCaptchaValid requires it on the next
				// submit.
				if(loginCode.isCountWarning()){
					//出现验证码
					identifyCodeLayout.setVisibility(View.VISIBLE);
					identifyCodeLine.setVisibility(View.VISIBLE);
					captchaImage.setImageBitmap(IdentifyCode.getInstance().getImage());
				}
				// A lock hides the captcha and offers SMS login: the cancel button always
				// switches, and confirm switches only when a password is set.
				if(loginCode.isCountLocked()){
					identifyCodeLayout.setVisibility(View.GONE);
					new MYAlertDialog(LoginActivity.this, 8,"登录失败",loginMessage,"验证码登录","确定") {
						@Override
						public void onCancel() {
							super.onCancel();
							// performClick runs the tv_login_other branch of onClick, flipping
							// both the mode and the page.
							tvloginChange.performClick();
						}

						@Override
						public void onConfirm() {
							super.onConfirm();
							if (!isPasswordNotSet){
								tvloginChange.performClick();
							}

						}
					}.show();
				}else {
					// When a password is set, the dialog's confirm button switches to SMS login;
					// otherwise a plain alert is shown.
					if (!isPasswordNotSet){
						new MYAlertDialog(LoginActivity.this, 8,"登录失败",loginMessage,"取消","验证码登录") {
							@Override
							public void onCancel() {
								super.onCancel();
							}

							@Override
							public void onConfirm() {
								super.onConfirm();
								if (!isPasswordNotSet){
									tvloginChange.performClick();
								}

							}

						}.show();
					}else {
						new MYAlertDialog(LoginActivity.this, 4,"登录失败",loginMessage,"","确定").show();
					}


				}
			}
		}else{
			// Any reply without isSuccess only shows the server message.
			String message = loginCode.getMessage();
			new MYAlertDialog(LoginActivity.this, 4,"登录失败",message,"","确定").show();
		}
	}


	/**
	 * 处理登陆结果
	 *
	 * @param resultObject
	 */
	private void handleLoginResult(LoginCode resultObject) {
		// On success the session values are saved and the next screen is chosen from the from
		// extra; on failure the get-code button is reset for another try.
		if (resultObject.isSuccess()) {
			//保存cardCode
			Preference.getInstance().put("cardCode",resultObject.getCardCode());
			// Keeps the last four digits, indices 7 to 10 of an 11-character number; mobile needs
			// at least 11 characters here, and the login buttons are enabled only at exactly 11.
			WalrusApplication.currentPhoneNumLeft4=mobile.substring(7,11);
			String uid = resultObject.getUid();
			String ticket = resultObject.getTicket();
			String popupFlag = resultObject.getPopupFlag();
			boolean isShowRedPoint = resultObject.isRedPoint();
			Preference.getInstance().put("uid", uid);
			Preference.getInstance().put("ticket", ticket);
			Intent intent = null;
			String from = getIntent().getStringExtra("from");
			// A web page caller gets result code 200 with message [1], and this screen closes.
			if ("WebViewRedirectActivity".equals(from)) {//web页面过来的登录
				intent = new Intent();
				intent.putExtra("message","[1]");
				setResult(200,intent);
				finish();
			} else if("HomeInvestmenlistNewActivity".equals(from) || "TransferListActivity".equals(from)){
				//立即投资列表、转让专区登录过来的
				finish();

			} else {
				// With popupFlag 1, MainActivity opens and isPopup is stored but this screen stays
				// open; otherwise it finishes after starting MainActivity.
				if ("1".equals(popupFlag)) {
					intent = new Intent(LoginActivity.this, MainActivity.class);
					intent.putExtra("isShowRedPoint",isShowRedPoint);
					Preference.getInstance().put("isPopup", "1");
					startActivity(intent);
				} else {
					intent = new Intent(LoginActivity.this, MainActivity.class);
					intent.putExtra("isShowRedPoint",isShowRedPoint);
					intent.putExtra("isSelectActivityCenter",selectActivityCenter);
					startActivity(intent);
					finish();
				}

				// Called for both MainActivity branches only, not for the caller-specific ones
				// above.
				MainNoLoginActivity.finishRemote();
			}
		} else if (resultObject.isFailure()) {
			if (codeCountDown != null) codeCountDown.cancel();
			getCodeButton.setText("重新获取");
			getCodeButton.setTextColor(getResources().getColor(R.color.text_color_848484));
			getCodeButton.setEnabled(true);
			new MYAlertDialog(LoginActivity.this, 4,"提示",resultObject.getMessage(),"","确定").show();
		}
	}


	@Override
	public void retry(String action, String url, String requestBody,String loadingFlag) {
		// Parses the saved body back into JSON and sends it again through the interactor;
		// loadingFlag counts as true only for the text true, in any case. A body that is not valid
		// JSON is logged and nothing is resent.
		super.retry(action,url, requestBody,loadingFlag);
		try {
			JSONObject jsonObject1=new JSONObject(requestBody);
			boolean isHead=Boolean.parseBoolean(loadingFlag);
			this.interactor2.request(action, url, jsonObject1, isHead);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
