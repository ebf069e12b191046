/*
 * Shows one help page in a WebView. initData reads the page address and an optional title from the
 * launching Intent. HelpWebViewClient keeps every link inside the view, shows a loading indicator
 * while a page loads, and on an error hides the view and shows a network dialog;
 * onActivityResultOk reloads the same address.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.welberel.financing.R;

public class HelpContentActivity extends BaseActivity {
	public String pageTitle;
	private String pageUrl;
	private ImageView backButton;
	private WebView webView;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_guanyuwomen_qyfz);
	}

	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new HelpWebViewClient());
		backButton = (ImageView) findViewById(R.id.imgBt_back);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		pageTitle = intent.getStringExtra("title");
		pageUrl = intent.getStringExtra("url");
		// A missing or empty title falls back to a fixed help-center title, so callers such as
		// HelpActivity that pass only a url still get one.
		if (pageTitle == null || "".equals(pageTitle)) {
			this.setTitle("帮助中心");
		} else {
			this.setTitle(pageTitle);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes each visit fetch the page over the network, so a failed fetch
		// reaches onReceivedError instead of showing a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new HelpWebViewClient());
		webView.loadUrl(pageUrl);
	}
	
	class HelpWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each page start makes the view visible again, undoing the GONE set after an earlier
			// error.
			webView.setVisibility(View.VISIBLE);
			showLoading("加载中...");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideLoading();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			webView.setVisibility(View.GONE);
			showUnstableNetworkDialog();
		}
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBt_back:
			finish();
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onActivityResultOk() {
		// about:blank is loaded first to clear the failed page before the same address is
		// requested again.
		webView.loadUrl("about:blank");
		webView.loadUrl(pageUrl);
	}

	@Override
	protected void onTitleRightClick() {
	}
}
