/*
 * A menu screen with five rows, each opening one list activity through openPage. The activity
 * itself is the click listener for all five rows, and onClick dispatches on the view id. Besides
 * setting the title, it loads no data.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.welberel.financing.R;

public class EarningDetailActivity extends BaseActivity {
	private LinearLayout recordLayout;
	private LinearLayout investLayout;
	private LinearLayout exceptionLayout;
	private LinearLayout signLayout;
	private LinearLayout monthLayout;

	@Override
	public void onClick(View v) {
		// Each row id maps to exactly one target screen; any other id hits default, and only
		// super.onClick runs.
		switch (v.getId()) {
		case R.id.rel_sz_syjl:
			openPage(EarningRecordActivity.class);
			break;
		case R.id.rel_sz_ztzj:
			openPage(InvestMoneyActivity.class);
			break;
		case R.id.rel_sz_tyj:
			openPage(ExceptionMoneyActivity.class);
			break;
		case R.id.rel_sz_qdjl:
			openPage(SignRecordActivity.class);
			break;
		case R.id.rel_sz_mytj:
			openPage(MonthStaticsListActivity.class);
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		// bindListeners dereferences all five rows, so each id must exist in
		// activity_earningdetail.
		recordLayout = (LinearLayout) findViewById(R.id.rel_sz_syjl);
		investLayout = (LinearLayout) findViewById(R.id.rel_sz_ztzj);
		exceptionLayout = (LinearLayout) findViewById(R.id.rel_sz_tyj);
		signLayout = (LinearLayout) findViewById(R.id.rel_sz_qdjl);
		monthLayout = (LinearLayout) findViewById(R.id.rel_sz_mytj);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_earningdetail);
	}

	@Override
	protected void initData() {
		setTitle("收益详情");
	}

	@Override
	protected void bindListeners() {
		recordLayout.setOnClickListener(this);
		investLayout.setOnClickListener(this);
		exceptionLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		monthLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * Only defers to the base class.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
