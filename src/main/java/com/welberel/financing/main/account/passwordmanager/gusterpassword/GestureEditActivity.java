/*
 * Builds the screen where the user draws a new gesture lock pattern. onCreate runs setupLayout,
 * bindViews, initData and bindListeners in that order. Views can only be found after the layout is
 * set, and initData and bindListeners use the views bound before them. initData sizes a
 * GestureContentView from the screen width, places it in the gesture container and hands it a
 * GestureEditCallback holding this activity. Cancel closes the screen, and reset returns to the
 * first drawing step.
 */
package com.welberel.financing.main.account.passwordmanager.gusterpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.view.CommonTitleLayout;

public class GestureEditActivity extends AppActivity implements View.OnClickListener {
	private TextView titleText2, cancelText;
	/**
	 * Unlike their neighbours, these fields are package-private, so other classes in this package
	 * can read and change them.
	 */
	TextView resetText, tipText;
	private LockIndicator lockIndicator;
	private FrameLayout gestureContainer;
	GestureContentView gestureContent;
	private String firstPattern = null;
	boolean isFirstStep = true;
	String tempPattern = null;
	private String savedPattern = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		bindViews();
		initData();
		bindListeners();
	}

	/**
	 * Passing an empty string clears the indicator, as both reset and initData do.
	 */
	final void setPattern(String pas) {
		lockIndicator.setPath(pas);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		case R.id.text_reset:
			// Reset goes back to the first drawing step and clears the indicator path.
			isFirstStep = true;
			setPattern("");
			tipText.setText(getString(R.string.set_gesture_pattern));
			break;
		default:
			break;
		}
	}

	/**
	 * Null or empty input fails, and so does any input shorter than 4 characters, e.g. a
	 * 3-character one.
	 */
	final boolean isValidPattern(String input) {
		return !TextUtils.isEmpty(input) && input.length() >= 4;
	}

	protected void bindViews() {
		titleText2 = (TextView) findViewById(R.id.text_title);
		cancelText = (TextView) findViewById(R.id.text_cancel);
		resetText = (TextView) findViewById(R.id.text_reset);
		// setOnClickListener in bindListeners makes the view clickable again.
		resetText.setClickable(false);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

	}

	protected void setupLayout() {
		setContentView(R.layout.activity_gesture_edit);
	}

	protected void initData() {
		setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "设置手势密码");
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The grid is screen width minus 70 dp, e.g. 1080 px at density 3 gives 1080 - 210 = 870
		// px.
		int size = metric.widthPixels
				- CommonUtil.dpToPx(this, 70.0F);
		// 初始化一个显示各个点的viewGroup
		gestureContent = new GestureContentView(this, false, "", size,
				new GestureEditCallback(this));
		// 设置手势解锁显示到哪个布局里面
		gestureContent.setParentView(gestureContainer);

		// The indicator starts blank, the same state a reset leaves it in.
		setPattern("");
	}

	protected void bindListeners() {
		cancelText.setOnClickListener(this);
		// Reset is clickable from here on, even though bindViews switched it off.
		resetText.setOnClickListener(this);
	}

	protected void onActivityResultOk() {

	}

	protected void onTitleRightClick() {

	}

}
