/*
 * Shows a web page named by the launching intent in a WebView, with a title bar and back button,
 * and bridges that page to native code. The page calls exeNative through the HYHaixiang JavaScript
 * interface. HXWebPageService handles each message on the UI thread and calls back into the
 * HXWebPage methods here, such as navigateToLogin or the WeChat share methods. Results go back to
 * the page by loading a javascript: URL that calls the bridge's callback name. When the intent's
 * cookieFlag is non-zero, a session cookie built from stored preferences is written for the page's
 * host before loading.
 */
package com.welberel.financing.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.HXWebView.HXWebPage;
import com.welberel.financing.global.HXWebView.HXWebPageService;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.ScreenListener;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.wxapi.ShareUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Also handles WeChat responses, so onResp can turn a share result into a page callback.
 */
public class StaticHelpContentActivity extends AppActivity implements HXWebPage, IWXAPIEventHandler {

	@InjectView(R.id.iv_back) RelativeLayout backRela;
	@InjectView(R.id.tv_label_name) TextView title;
	@InjectView(R.id.web_view) WebView webView;

	/**
	 * These three fields are filled from intent extras by initWebView; a cookieFlag of 0 means no
	 * cookie is written before loading.
	 */
	String urlName;
	String urlContent;
	int cookieFlag;

	HXWebPageService webPageService;

	/**
	 * Set just before a WeChat share; being weak, this static field does not keep a finished
	 * activity reachable.
	 */
	public static WeakReference activityRef;
	/**
	 * onActivityResult acts only on this result code.
	 */
	final int messageResultCode = 200;
	final int secondaryCode = 300;
	final int tertiaryCode = 400;

	ScreenListener screenListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.static_help_content_activity_layout);
		ButterKnife.inject(this);
		webPageService = new HXWebPageService();
		// initWebView reads the intent extras and starts the load, so cookieFlag and urlContent
		// are only set after this call; the sync below repeats the one loadContentUrl already did.
		initWebView();
		try {
			if (cookieFlag != 0) syncCookies(urlContent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only screen-on is forwarded; notifyScreenOn lets the page react to it.
		screenListener = new ScreenListener(getApplicationContext());
		screenListener.setScreenStateListener(new ScreenListener.ScreenStateListener() {
			@Override
			public void onScreenOff() {

			}

			@Override
			public void onUserPresent() {

			}

			@Override
			public void onScreenOn() {
				StaticHelpContentActivity.this.notifyScreenOn();
			}
		});

	}

	void initWebView() {
		urlName = getIntent().getStringExtra("url_name");
		urlContent = getIntent().getStringExtra("url_content");
		cookieFlag = getIntent().getIntExtra("cookieFlag", 0);
		// A missing url_name gives an empty title rather than a null text.
		title.setText(urlName == null ? "" : urlName);
		backRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks the page history before closing, matching the hardware back key in
				// onKeyDown.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUserAgentString("user");
		webSettings.setCacheMode(2);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// The client dismisses the loading dialog once a page finishes and keeps link navigation
		// inside this WebView.
		webView.setWebViewClient(new HXWebViewClient(this));
		// Page scripts reach the @JavascriptInterface methods of this activity, here exeNative,
		// under the name HYHaixiang.
		webView.addJavascriptInterface(this, "HYHaixiang");
		loadContentUrl();
	}

	public void loadContentUrl() {
		// A null or empty urlContent shows an alert (address is wrong, try again later) instead of
		// loading, and no loading dialog is opened.
		if (urlContent != null && urlContent.length() > 0) {
			showLoadingDialog("", 0);
			if (cookieFlag != 0) {
				try {
					URL url = new URL(urlContent);
					String sDomain = url.getHost();
					syncCookies(urlContent);
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
			webView.loadUrl(urlContent);
		} else {
			new MYAlertDialog(this, 4, "提示", "地址有误，请稍后再试", "", "确定").show();
		}
	}

	public void syncCookies(String sUrl) throws MalformedURLException {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.acceptCookie();
		StringBuilder sbCookie = new StringBuilder();
		// Joins ticket, uid (default "-1"), cid and a constant 1 with '|'; for example ticket "t",
		// uid "7" and cid "c" give "_u=t|7|c|1".
		sbCookie.append(String.format("_u=%s", Preference.getInstance().getString("ticket", "") + "|" + Preference.getInstance().getString("uid", "-1") + "|" + Preference.getInstance().getString("cid", "") + "|1"));
		URL url = new URL(sUrl);
		String sDomain = url.getHost();
		// The leading dot lets the cookie cover the host and its subdomains; for host a.b the
		// value is "_u=t|7|c|1;Domain=.a.b;Path=/".
		cookieManager.setCookie(sUrl, sbCookie.toString() + ";" + "Domain=." + sDomain + ";" + "Path=/");
		CookieSyncManager.getInstance().sync();
	}

	class HXWebViewClient extends WebViewClient {

		final StaticHelpContentActivity activity;

		HXWebViewClient(StaticHelpContentActivity mActivity) {
			activity = mActivity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			activity.dismissLoadingDialog(true);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation is loaded in this same WebView and reported as handled, so links
			// never open another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			DebugUtil.logError("error code:" + errorCode + ",description" + description);
			DebugUtil.logError("failingUrl" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load without asking the user.
			handler.cancel();
		}

	}

	@JavascriptInterface
	public void exeNative(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webPageService.handleMessage(message, StaticHelpContentActivity.this);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is by result code, not request code; only a 200 result carrying a "message"
		// extra reaches the page, whichever request it answers.
		switch (resultCode) {
			case messageResultCode: {
				if (data != null) {
					String message = data.getStringExtra("message");
					notifyJsResult(webPageService, message);
				}
				break;
			}
		}
	}

	@Override
	public void navigateToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from", "WebViewRedirectActivity");
		// Request code 100; the login result matters only if it comes back with result code 200.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onClose() {

	}

	/**
	 * Re-syncs the session cookie before calling the page, so a fresh login is visible to it; with
	 * callback name "cb" and message "[1]" the loaded URL is "javascript:cb([1])".
	 */
	public void notifyJsResult(HXWebPageService webPageService, final String message) {
		final String callBackName = webPageService.getBridge().getCallbackName();
		// If no callback name is registered, nothing is sent to the page.
		if (!TextUtils.isEmpty(callBackName)) {
			final String url = "javascript:" + callBackName + "(" + message + ")";
			try {
				// This runs whatever cookieFlag is, unlike the loads in onCreate and
				// loadContentUrl.
				syncCookies(urlContent);
			} catch (Exception ie) {
				ie.printStackTrace();
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(url);
					DebugUtil.log(url);
				}
			});
		}
	}

	public void notifyJsCallback(HXWebPageService webPageService, final String message) {
		final String callBackName = webPageService.getBridge().getCallbackName();
		if (!TextUtils.isEmpty(callBackName)) {
			final String url = "javascript:" + callBackName + "(" + message + ")";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(url);
					DebugUtil.log(url);
				}
			});
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// An errCode of 0 reports [1] to the page's callback; any other code reports [0].
		switch (resp.errCode) {
			case 0:
				notifyJsCallback(webPageService, "[1]");
				break;
			default:
				notifyJsCallback(webPageService, "[0]");
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// The back key first steps back through the page history; it is passed on only when there
		// is no history.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return handled;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public void notifyScreenOn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The page must define onCallBackScreenOn for this call to have any effect.
				webView.loadUrl("javascript:onCallBackScreenOn()");
			}
		});
	}

	@Override
	public void shareToSession(JSONObject jsonObj) {

		if (jsonObj != null) {
			ShareUtils shareUtils = new ShareUtils(this, getIntent(), this);
			if (!shareUtils.isWeChatInstalled()) {
				shareUtils.showMessage(this, "请安装微信客户端。");
			} else {
				activityRef = new WeakReference(this);
				// The type is 0 for a session share here and 1 for a timeline share below.
				shareToWeChat(shareUtils, jsonObj, 0);
			}
		}

	}

	@Override
	public void shareToTimeline(JSONObject jsonObj) {

		if (jsonObj != null) {
			ShareUtils shareUtils = new ShareUtils(this, getIntent(), this);
			if (!shareUtils.isWeChatInstalled()) {
				shareUtils.showMessage(this, "请安装微信客户端。");
			} else {
				activityRef = new WeakReference(this);
				shareToWeChat(shareUtils, jsonObj, 1);
			}
		}

	}

	/**
	 * Reads title, url, cover and tagLine from the JSON, loads the cover as a bitmap and shares
	 * once loading ends, so the share happens later on Glide's callback and not within this call.
	 */
	public void shareToWeChat(final ShareUtils utils, final JSONObject jsonObj, int type) {
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		// The share type is left in this activity's intent extras under both keys.
		getIntent().putExtra("shareType", type);
		getIntent().putExtra("fromActivity", type);
		final String title = jsonObj.optString("title");
		final String url = jsonObj.optString("url");
		final String cover = jsonObj.optString("cover");
		final String describe = jsonObj.optString("tagLine");
		final int messageType = type;
		/** 使用 Glide**/
		Glide.with(this).load(cover).asBitmap().into(new SimpleTarget() {
			@Override
			public void onResourceReady(Object o, GlideAnimation glideAnimation) {
				showBitmap((Bitmap) o, glideAnimation);
			}

			public void showBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
				// A null bitmap falls back to the bundled hy_share_icon image.
				if (bitmap != null) {
					utils.shareBitmap(bitmap, title, describe, url, messageType);
				} else {
					utils.shareDefaultImage(getResources(), R.drawable.hy_share_icon, title, describe, url, messageType);
				}
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				// A failed cover load still completes the share, using hy_share_icon as the image.
				utils.shareDefaultImage(getResources(), R.drawable.hy_share_icon, title, describe, url, messageType);
			}
		});

	}


}
