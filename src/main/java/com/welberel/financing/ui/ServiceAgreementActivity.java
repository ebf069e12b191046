/*
 * Shows the service agreement page in a WebView with JavaScript on and caching off.
 * AgreementWebViewClient keeps ordinary links inside the same view and hands mailto: and tel:
 * links to other apps. It shows a loading indicator while a page loads, and on a load error it
 * hides the view and shows the unstable-network dialog. onActivityResultOk reloads the page.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welberel.financing.R;

public class ServiceAgreementActivity extends BaseActivity{
	private WebView webView;
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_shezhi_fuwuxieyi);
	}

	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true); // 可用JS
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webView.setWebViewClient(new AgreementWebViewClient());
		webView.loadUrl("http://help.example/helpcenter/signup.html");
	}
	@Override
	protected void onActivityResultOk() {
		// Loading about:blank first clears the current content, such as an error page, before the
		// agreement page is requested again.
		webView.loadUrl("about:blank");
		webView.loadUrl("http://help.example/helpcenter/signup.html");
	}
	@Override
	protected void initData() {
		setTitleText("服务协议");
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onTitleRightClick() {
		
	}

	class AgreementWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			if (url.startsWith("mailto:") || url.startsWith("tel:")) {
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				startActivity(intent);
			} else {
				webView.loadUrl(url);
			}
			// Returning true in every case tells the WebView that this method has handled the URL
			// itself.
			return true;
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			// The parameter shadows the field, so the outer instance is named to reach it; this
			// makes the view visible again after an error hid it.
			ServiceAgreementActivity.this.webView.setVisibility(View.VISIBLE);
			showLoading("加载中...");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideLoading();
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			webView.setVisibility(View.GONE);
			showUnstableNetworkDialog();
		}

	}
}
