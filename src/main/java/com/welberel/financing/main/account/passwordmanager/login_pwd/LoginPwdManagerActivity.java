/*
 * A screen that either sets a first login password or changes an existing one, chosen by the
 * "isSetOrUpdate" extra. Two text watchers copy the fields into password1 and password2 and enable
 * submit only when both hold 6 to 20 characters. Submit md5-hashes both values and sends them
 * through LoginPwdInteractor. The responses return through the LoginPwdView callbacks, which open
 * SuccessActivity or show the server's message. The forget-password link opens ResetPwdActivity
 * and closes this screen.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 登录密码管理
 */
public class LoginPwdManagerActivity extends AppActivity implements
		LoginPwdView {

	// 忘记密码
	@InjectView(R.id.tv_getback_pwd)
	TextView tvGetbackPwd;
	// 密码错误提示
	@InjectView(R.id.tv_error_tip)
	TextView tvErrorTip;
	// 密码1
	@InjectView(R.id.et_login_pwd1)
	EditText etloginPwd1;
	// 密码2
	@InjectView(R.id.et_login_pwd2)
	EditText etloginPwd2;
	// 提交
	@InjectView(R.id.tv_submit)
	TextView tvSubmit;

	/**
	 * The watchers keep these in step with the two fields; they start empty so the length checks
	 * never see null.
	 */
	String password1 = "";
	String password2 = "";
	LoginPwdInteractor interactor;
	/**
	 * In set mode both fields hold the new password; in update mode field 1 is the old password
	 * and field 2 the new one. A missing extra means update mode.
	 */
	boolean setOrUpdate = false;// true表示设置登录密码 false表示修改

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pwd_manager);
		// Must run before initViews, because every injected field is null until now.
		ButterKnife.inject(this);
		interactor = new LoginPwdInteractor(this, this);
		setOrUpdate = this.getIntent().getBooleanExtra("isSetOrUpdate", false);
		initViews();
		// A true "isHideReset" extra hides the forget-password link; a missing extra leaves it
		// visible.
		boolean isHideReset = getIntent().getBooleanExtra("isHideReset", false);
		if (isHideReset) {
			tvGetbackPwd.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initViews() {
		CommonTitleLayout mCommonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
		if (setOrUpdate) {
			this.setupTitle(mCommonTitleLayout, "设置登录密码");
			etloginPwd1.setHint("请输入6-20位密码");
			etloginPwd2.setHint("请重复输入密码");
		} else {
			this.setupTitle(mCommonTitleLayout, "修改登录密码");
			etloginPwd1.setHint("请输入旧密码");
			etloginPwd2.setHint("请输入6-20位新密码");
		}
		etloginPwd1.addTextChangedListener(password1Watcher);
		etloginPwd2.addTextChangedListener(password2Watcher);

		// Stays disabled until both watchers have seen valid lengths.
		tvSubmit.setEnabled(false);
		tvSubmit.setBackgroundResource(R.drawable.bt_dl_jxk);
	}

	@OnClick({ R.id.tv_submit, R.id.tv_getback_pwd, })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			if (setOrUpdate) {
				submitSetPwd();
			} else {
				submitUpdatePwd();
			}
			break;
		case R.id.tv_getback_pwd:

			Intent adIntent = new Intent(this, ResetPwdActivity.class);
			// The type goes as a byte, so the receiving screen must read it as a byte extra.
			adIntent.putExtra("type", (byte) 1);
			startActivity(adIntent);
			// Finishing here means leaving ResetPwdActivity does not return to this screen.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交设置登录密码
	 */
	private void submitSetPwd() {
		if (password1 != null && password2 != null) {
			// Only set mode compares the two entries; on a mismatch it shows the local error text
			// and sends nothing.
			if (!password1.equals(password2)) {
				showError(getResources().getString(R.string.pwd_login_error_tip));
			} else {
				// The entries are equal here, so the server receives the same hash as both
				// firstPassword and secondPassword.
				interactor
						.setPwd(CommonUtil.md5(password1), CommonUtil.md5(password2));
			}
		}
	}

	/**
	 * 提交修改登录密码
	 */
	private void submitUpdatePwd() {
		// There is no equality check because the fields hold different passwords: field 1 goes as
		// oldPassword and field 2 as newPassword.
		interactor
				.updatePwd(CommonUtil.md5(password1), CommonUtil.md5(password2));
	}

	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag) {
		super.retry(action, url, requestBody, loadingFlag);
		try {
			// Rebuilds the body from its JSON text and parses the flag, where "true" in any case
			// gives true and anything else false, then resends under the same tag so the reply
			// still reaches onSuccess.
			JSONObject reqContent = new JSONObject(requestBody);
			boolean isSyncb = Boolean.parseBoolean(loadingFlag);
			interactor.request(action, url, reqContent, isSyncb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setUpdateLoginPwd(JSONObject data) {
		String msg = data.optString("msg");
		String success = data.optString("success");
		// The update reply counts as success when "success" is "1", while the set reply uses
		// "state" equal to "10000"; missing keys give empty strings from optString and go to the
		// error branch.
		if ("1".equals(success)) {
			Intent intent = new Intent(LoginPwdManagerActivity.this,
					SuccessActivity.class);
			intent.putExtra("type", "updateLoginPwd");
			startActivity(intent);
			finish();
		} else {
			// A missing msg shows the tip visible but empty.
			showError(msg);
		}
	}

	private void showError(String msg) {
		tvErrorTip.setVisibility(View.VISIBLE);
		tvErrorTip.setText(msg);
	}

	@Override
	public void setLoginPwd(JSONObject data) {
		String state = data.optString("state");
		String msg = data.optString("msg");
		if ("10000".equals(state)) {
			Intent intent = new Intent(LoginPwdManagerActivity.this,
					SuccessActivity.class);
			intent.putExtra("type", "setLoginPwd");
			startActivity(intent);
			finish();
		} else {
			showError(msg);
		}
	}

	/**
	 * This screen sends neither the SMS-code request nor the reset request, so these callbacks are
	 * empty.
	 */
	@Override
	public void setSmsResponse(JSONObject jsData) {

	}

	@Override
	public void setResetLoginPwd(JSONObject jsData) {

	}

	private TextWatcher password1Watcher = new TextWatcher() {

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
			// Both watchers call the same check, so an edit in either field refreshes the submit
			// button.
			password1 = etloginPwd1.getText().toString();
			updateSubmitState(setOrUpdate);
		}
	};
	private TextWatcher password2Watcher = new TextWatcher() {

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
			password2 = etloginPwd2.getText().toString();
			updateSubmitState(setOrUpdate);
		}
	};

	private void updateSubmitState(boolean isSetPwd) {
		// Bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
		boolean isPassword1Length = password1.length() >= 6
				&& password1.length() <= 20;
		boolean isPassword2Length = password2.length() >= 6
				&& password2.length() <= 20;

		boolean canClick = isPassword1Length && isPassword2Length;
		if (canClick) {
			tvSubmit.setEnabled(true);
			tvSubmit.setBackgroundResource(R.drawable.bg_pressed_show);
		} else {
			tvSubmit.setEnabled(false);
			tvSubmit.setBackgroundResource(R.drawable.bt_dl_jxk);
		}
	}

}
