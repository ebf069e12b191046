/*
 * Shows the gesture-unlock screen. onCreate runs four steps in a fixed order: inflate the layout,
 * look up the views, read the caller's extras and the saved gesture, then attach click handlers.
 * The order matters because initData places the gesture grid inside gestureContainer, which
 * bindViews must already have found. The grid is a GestureContentView sized from the screen width
 * and given the saved gesture string and a GestureVerifyCallback holding this activity. The two
 * text links both lead back to MainNoLoginActivity on a fresh task.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.home.MainNoLoginActivity;

public class GestureVerifyActivity extends AppActivity implements
		View.OnClickListener {
	/**
	 * Saved gesture from Preference under "gesturepwd", or an empty string when nothing is stored.
	 */
	private String gesturePwd;
	/**
	 * Taken from the PARAM_INTENT_CODE extra; 0 when the caller did not set it.
	 */
	private int intentCode;
	private RelativeLayout topLayout;
	private TextView titleText3, cancelText, phoneText, forgetText,
			otherAccountText;
	private ImageView userLogo;
	TextView tipText;
	private FrameLayout gestureContainer;
	/**
	 * Created in initData, so it is null before onCreate has run that step.
	 */
	GestureContentView gestureContent;
	private String phoneNumber;
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: findViewById in bindViews only finds views after setContentView has
		// run.
		setupLayout();
		bindViews();
		initData();
		bindListeners();
	}

	/**
	 * Opens the page on a new task, so every screen below it is closed.
	 */
	void openPageAndClearStack(Class pageClass) {
		Intent intent = new Intent(this, pageClass);
		// CLEAR_TASK only has an effect when combined with NEW_TASK, so both flags are set;
		// together they finish every activity already in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_forget_gesture:
			// "Forget gesture" and "other account" run identical logout steps. logout() clears the
			// stored login and switches the gesture lock off. MainNoLoginActivity opens on a
			// cleared stack. Keep both branches in step.
			logout();
			openPageAndClearStack(MainNoLoginActivity.class);
			finish();
			break;
		case R.id.text_other_account:
			logout();
			openPageAndClearStack(MainNoLoginActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	protected void bindViews() {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		titleText3 = (TextView) findViewById(R.id.text_title);
		cancelText = (TextView) findViewById(R.id.text_cancel);
		userLogo = (ImageView) findViewById(R.id.user_logo);
		phoneText = (TextView) findViewById(R.id.text_phone_number);
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		forgetText = (TextView) findViewById(R.id.text_forget_gesture);
		otherAccountText = (TextView) findViewById(R.id.text_other_account);
	}

	protected void setupLayout() {
		setContentView(R.layout.activity_gesture_verify);
	}

	protected void initData() {
		// Either extra may be missing: phoneNumber then stays null and intentCode falls back to 0.
		phoneNumber = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
		intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE", 0);
		gesturePwd = (String) Preference.getInstance().get("gesturepwd", "");

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Grid side in pixels is the screen width minus 70dp. For example, on a 1080px-wide screen
		// where dpToPx returns 210, the size is 870.
		int size = metric.widthPixels
				- CommonUtil.dpToPx(this, 70.0F);
		// 初始化一个显示各个点的viewGroup
		gestureContent = new GestureContentView(this, true, gesturePwd, size,
				new GestureVerifyCallback(this));
		// 设置手势解锁显示到哪个布局里面
		gestureContent.setParentView(gestureContainer);
	}

	protected void bindListeners() {
		cancelText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		otherAccountText.setOnClickListener(this);

	}

	protected void onActivityResultOk() {

	}

	protected void onTitleRightClick() {

	}

	/**
	 * Returns false for every key without calling the superclass, so the base Activity handling in
	 * onKeyDown never runs on this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
