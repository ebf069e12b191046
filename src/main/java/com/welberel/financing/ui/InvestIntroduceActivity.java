/*
 * Shows a help page in a WebView. initData enables JavaScript, installs PageLoadClient and loads
 * the first page, and a successful activity result loads a different page into the same view.
 * PageLoadClient keeps every link inside this WebView and shows a loading indicator while a page
 * loads. On an error it hides the WebView and shows the unstable-network dialog.
 */
package com.welberel.financing.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welberel.financing.R;

/**
 * @Description:如何投资
 */
@Deprecated
public class InvestIntroduceActivity extends BaseActivity{

	private WebView webView;
	
	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_touzijieshao);
	}

	@Override
	protected void bindViews() {
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initData() {
		setTitle("如何投资");
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The client is set before loadUrl so the first page's start, finish and error events
		// already reach it.
		webView.setWebViewClient(new PageLoadClient());
		webView.loadUrl("https://apps.lending.example/helpcenter/investintro3.html");
	}

	@Override
	protected void bindListeners() {
		
	}
	
	@Override
	protected void onActivityResultOk() {
		webView.loadUrl("https://apps.lending.example/helpcenter/investintro1.html");
	}
	
	@Override
	protected void onTitleRightClick() {
		
	}
	
	class PageLoadClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// This undoes the GONE set by onReceivedError, so a page that starts loading after an
			// error is visible again.
			webView.setVisibility(View.VISIBLE);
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
			webView.setVisibility(View.GONE);
			showUnstableNetworkDialog();
		}
		
	}

}
