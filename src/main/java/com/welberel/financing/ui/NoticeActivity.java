/*
 * Displays a notice page in a WebView with JavaScript enabled. initData takes a page name from the
 * "noticeUrl" extra and appends it to the help-centre base path. It then adds a newDate query
 * parameter built from the current time.
 */
package com.welberel.financing.ui;

import android.webkit.WebView;

import com.welberel.financing.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 公告
 *
 */
public class NoticeActivity extends BaseActivity {
	
	private WebView webView;

	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void setupLayout() {
		this.setContentView(R.layout.activity_chanpinxinxi_suodingqixian);
	}

	@Override
	protected void initData() {
		this.setTitle("公告");
		// If the extra is absent this is null, and string concatenation then puts the text "null"
		// into the path.
		String url = this.getIntent().getStringExtra("noticeUrl");
		webView.getSettings().setJavaScriptEnabled(true);
		// The pattern yields 14 digits: four for the year, then two each for month, day, 24-hour
		// hour, minute and second. The query string therefore changes every second, so each
		// opening requests a distinct URL.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式     
		String datenow = df.format(new Date(System.currentTimeMillis()));// 当前系统时间
		webView.loadUrl("http://apps.financing.example/helpcenter/"+url+"?newDate="+datenow);
	}

	@Override
	protected void bindListeners() {
		
	}

	@Override
	protected void onActivityResultOk() {
		
	}

	@Override
	protected void onTitleRightClick() {
		
	}

}
