/*
 * Screen whose only behaviour is closing itself. bindListeners wires the back image to this
 * activity's onClick, which calls finish() when that image is tapped. The WebView is bound, but
 * initData loads nothing into it.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welberel.financing.R;

public class MoreAcRuleActivity extends BaseActivity {

	private WebView webView;
	private ImageView backButton;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_hdgz:
			// finish() only schedules the activity to close, so execution continues on to
			// super.onClick below.
			finish();
			break;
		}
		super.onClick(v);
	}
	
	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
		backButton = (ImageView) findViewById(R.id.imgv_hdgz);
	}

	@Override
	protected void setupLayout() {
		this.setContentView(R.layout.activity_huodongguize);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResultOk() {
		
	}

	@Override
	protected void onTitleRightClick() {
	}
}
