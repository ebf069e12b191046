/*
 * Displays a help page about when withdrawals arrive, in a WebView with JavaScript on and caching
 * off. PayDateWebViewClient keeps all navigation inside the WebView. It also ties the loading
 * indicator and the network-error dialog to page events, so each page start shows loading and each
 * finish hides it.
 */
package com.welberel.financing.ui;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welberel.financing.R;

//提现到账时间说明
public class LiquidPayDateActivity extends BaseActivity {

	private WebView webView;
	@Override
	protected void bindViews() {
		webView=(WebView)findViewById(R.id.webView);
	}
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_guanyuwomen);
	}
	@Override
	protected void initData() {
		setTitle("到账时间");
		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webView.getSettings();
		//设置WebView缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
		//加载需要显示的网页
		webView.setWebViewClient(new PayDateWebViewClient());
		webView.loadUrl("http://apps.wealth-service.example/helpcenter/ata.html");
	}
	@Override
	protected void bindListeners() {
		
		
	}
	
	@Override
	protected void onActivityResultOk() {
		// Loading about:blank first clears the old page before the help page is requested again.
		webView.loadUrl("about:blank");
		webView.loadUrl("http://apps.wealth-service.example/helpcenter/ata.html");
	}
	@Override
	protected void onTitleRightClick() {
		
	}
	
	// Web视图  
	class PayDateWebViewClient extends WebViewClient {

		@Override

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			webView.setVisibility(android.view.View.VISIBLE);
			showLoading("加载中...");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideLoading();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// On error the WebView is hidden and a network dialog is shown; onPageStarted makes
			// the WebView visible again on the next load.
			webView.setVisibility(android.view.View.GONE);
			showUnstableNetworkDialog();
		}
	};
}
