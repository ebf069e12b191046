/*
 * Logs a user in with a mobile number and an SMS verification code. Tapping the send-code text
 * checks the number, moves focus to the code field and requests a code. Tapping login sends the
 * number and code, but only once registerInfo is set. Both requests go through requestData with
 * their own callbacks. pendingAction lets onActivityResultOk repeat whichever request it names. A
 * VerifyCodeTimer bound to the send-code text is created in bindViews and stopped in onDestroy.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.RegisterVo;
import com.welberel.financing.util.VerifyCodeTimer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//登录
public class LoginActivity extends BaseActivity {
	private LinearLayout errorLayout;
	private LinearLayout loginImgLayout;
	private TextView registerLink;
	/**
	 * Accepts exactly 11 digits starting with 1: "13812345678" matches, while a 10-digit number or
	 * one starting with 2 does not.
	 */
	private String phoneRegex = "^(1)\\d{10}$";
	EditText codeInput;
	Button loginButton;
	EditText phoneInput;
	TextView sendCodeText;
	RegisterVo registerInfo;
	VerifyCodeTimer codeTimer;
	String messageCode="";
	String fromWhere;
	protected Dialog loadingDialog5 = null;
	protected Dialog tipDialog = null;
	String phoneNumber="";
	DateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	/**
	 * Names the request for onActivityResultOk to repeat: "getPhoneCode" or "loginCommit". Any
	 * other value, including the empty default, repeats nothing.
	 */
	String pendingAction="";	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_dl://登录
			// While registerInfo is null, no login request is sent and the user is told to get a
			// code first.
			if(registerInfo!=null){
				submitLogin();
			}else{
				showToast("请获取验证码后再登录", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.bt_zcxyh://注册
			openPage(RegisterActivity.class);
			// Finishing this screen after opening registration removes it from the back stack.
			finish();
			break;
		case R.id.tv_dl_djhq://点击获取验证码按钮
			// Checks the phoneNumber field, not phoneInput's text directly; its empty starting
			// value fails the pattern.
			Matcher matcher = Pattern.compile(phoneRegex).matcher(phoneNumber);
			if(!matcher.matches()){
				showToast("手机号码不符合规范", Toast.LENGTH_SHORT);
			}else{
				// Focus moves to the code field before the request goes out, so the code can be
				// typed as soon as it arrives.
				codeInput.setFocusableInTouchMode(true);
				codeInput.requestFocus();
				codeInput.requestFocusFromTouch();
				
				sendVerifyCode();
			}
			
			break;
		case R.id.et_dl_shoujihao:
			// Touching either input field hides loginImgLayout.
			loginImgLayout.setVisibility(View.GONE);
			break;	
		case R.id.et_dl_yzm:
			loginImgLayout.setVisibility(View.GONE);
			break;
		case R.id.img_error:
			this.openPageAndClearStack(MainNoLoginActivity.class);
			break;
		}
		super.onClick(v);
	}
	@Override
	protected void bindViews() {
		loginButton=(Button)findViewById(R.id.bt_dl);
		registerLink=(TextView)findViewById(R.id.bt_zcxyh);
		sendCodeText=(TextView)findViewById(R.id.tv_dl_djhq);
		phoneInput=(EditText)findViewById(R.id.et_dl_shoujihao);
		codeInput=(EditText)findViewById(R.id.et_dl_yzm);
		errorLayout=(LinearLayout)findViewById(R.id.img_error);
		loginImgLayout=(LinearLayout)findViewById(R.id.login_img);
		
		phoneInput.requestFocus();
		
		// The timer works on sendCodeText and is stopped in onDestroy.
		codeTimer =new VerifyCodeTimer(sendCodeText, currentActivity);
		
	}
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_login);
	}
	@Override
	protected void initData() {
		// Both the login and send-code controls start disabled.
		loginButton.setEnabled(false);
		sendCodeText.setEnabled(false);
		// Null when the caller passed no "fromwhere" extra.
		fromWhere=getIntent().getStringExtra("fromwhere");
	}
	
	@Override
	protected void bindListeners() {
		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
		codeInput.addTextChangedListener(codeWatcher);
		errorLayout.setOnClickListener(this);
		loginImgLayout.setOnClickListener(this);
		phoneInput.setOnClickListener(this);
		codeInput.setOnClickListener(this);
	}
	/**
	 * Field initialisers run when the activity is constructed, so both watchers exist before
	 * bindListeners attaches them.
	 */
	private TextWatcher codeWatcher=new CodeTextWatcher(LoginActivity.this);
	private TextWatcher phoneWatcher = new PhoneTextWatcher(LoginActivity.this);;
	
	
	@Override
	protected void onActivityResultOk() {
		// Only the two named actions are replayed; the same request is rebuilt from the current
		// field values.
		if(pendingAction.equals("getPhoneCode")){
			sendVerifyCode();
		}else if(pendingAction.equals("loginCommit")){
			submitLogin();
		}
	}
	@Override
	protected void onTitleRightClick() {
		
	}
	private void sendVerifyCode(){
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		JSONObject params=new JSONObject();
		try {
			params.put("transNo", "memberservice_sendMsg");
			params.put("mobilePhone", phoneNumber);
			params.put("messageFlag",2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=params;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new SendCodeCallback(this));
	}
	
	private void submitLogin(){
		ApiRequest request = new ApiRequest();
		request.context = currentActivity;
		// Sign-in posts to its own explicit URL, while the code request sets none.
		request.url="https://erp.wealth-service.example/appservice/memberservice_signIn";
		JSONObject params=new JSONObject();
		try {
			params.put("transNo", "signIn");
			params.put("mobilePhone", phoneNumber);
			// messageCode is sent as the field holds it, an empty string by default.
			params.put("messageCode", messageCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=params;
		request.parser = new EntityParser(BackResultEntity.class);
		requestData(3, request, new SignInCallback(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{//判断是否是返回键
			// Opens the logged-out main screen on back, then still passes the key to the base
			// class, so the default back handling runs as well.
			openPage(MainNoLoginActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the code timer created in bindViews.
		codeTimer.stop();
	}
	
}
