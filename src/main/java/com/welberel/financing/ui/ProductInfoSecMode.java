/*
 * Deprecated screen titled 保障方式 that shows a help-centre page in a WebView with JavaScript
 * enabled. SecModeWebClient keeps followed links in this WebView. A page start shows the WebView
 * and the loading text, and a finish hides the indicator. A load error hides the WebView and shows
 * the unstable-network dialog. onActivityResultOk reloads the same page that initData opens.
 */
package com.welberel.financing.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welberel.financing.R;

@Deprecated
public class ProductInfoSecMode extends BaseActivity {
	private WebView webView;

	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void setupLayout() {
		this.setContentView(R.layout.activity_chanpinxinxi_baozhangfangshi);
	}

	@Override
	protected void initData() {
		this.setTitle("保障方式");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SecModeWebClient());// 那个类继承了WebViewClient
		webView.loadUrl("http://apps.financing.example/helpcenter/investintro1.html");
	}

	@Override
	protected void bindListeners() {
		
	}

	class SecModeWebClient extends WebViewClient {
		/**
		 * 拦截点击连接，只在本WebView中跳转
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading here stops the link from leaving the app; the new page
			// still triggers onPageStarted.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The view is made visible again because an earlier onReceivedError may have set it to
			// GONE.
			ProductInfoSecMode.this.webView.setVisibility(View.VISIBLE);
			showLoading("加载中...");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			ProductInfoSecMode.this.hideLoading();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			ProductInfoSecMode.this.webView.setVisibility(View.GONE);
			showUnstableNetworkDialog();
		}
		
	}
	@Override
	protected void onActivityResultOk() {
		// This reloads the page initData opened, so the loading indicator restarts through
		// onPageStarted.
		this.webView.loadUrl("http://apps.financing.example/helpcenter/investintro1.html");
	}

	@Override
	protected void onTitleRightClick() {
		
	}
}
