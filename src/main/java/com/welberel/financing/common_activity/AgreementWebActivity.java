/*
 * Shows a page whose address comes from the launching Intent's url_content extra in a WebView,
 * with a close control that finishes the activity. onCreate inflates the layout and injects the
 * views before setupWebView and bindListeners, which both use the injected fields. A progress
 * indicator is shown while the page loads and the inner client hides it when loading finishes; a
 * missing or empty address shows an alert instead. A static helper rewrites the cookie store for a
 * given address from stored preference values.
 */
package com.welberel.financing.common_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;

public class AgreementWebActivity extends AppActivity implements View.OnClickListener{
	
	@InjectView(R.id.webView)
	WebView webView;
    String url;
    
    @InjectView(R.id.tv_agreement_close)
    TextView tv_close;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement_web);
		ButterKnife.inject(this);
		setupWebView();
		bindListeners();
	}
	
    void setupWebView(){
        /** 从Intent中获取地址 **/
        url = getIntent().getStringExtra("url_content");
        WebSettings webSettings = webView.getSettings();
        /*设置WebView属性，能够执行Javascript脚本*/
        webSettings.setJavaScriptEnabled(true);
        // Replaces the whole default user agent with this literal instead of appending to it.
        webSettings.setUserAgentString("user");
        // 注意此处，WebView缓存控制
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Both a null extra and an empty string take the alert branch, so the indicator is only
        // shown when a load really starts.
        if (url!=null && url.length()>0){
        	super.showLoading("",NET_PROGRESS);
        	// The client is set before loadUrl so the first page's onPageFinished already reaches
        	// it and hides the indicator.
        	webView.setWebViewClient(new HXWebViewClient());
			webView.loadUrl(url);
		}else{
			hideLoading(true);
	        MYAlertDialog alertDialog = new MYAlertDialog(this, 4, "提示", "地址有误，请稍后再试", "", "确定");
	        alertDialog.show();
		}
    }
    
    private void bindListeners(){
    	tv_close.setOnClickListener(this);
    }
    
    /**
     * Clears every stored cookie, session or persistent, then sets one _u cookie for url whose
     * value is ticket|cid|uid from Preference, each defaulting to -1, giving _u=-1|-1|-1 when
     * nothing is stored. Any exception is swallowed.
     */
    public static void synCookies(Context context, String url) { 
    	try { 
    		 // cookie 信息 
         	CookieSyncManager.createInstance(context);
	        CookieManager cookieManager = CookieManager.getInstance();
	        cookieManager.setAcceptCookie(true); 
	        cookieManager.removeSessionCookie();
	        cookieManager.removeAllCookie();
	        if (cookieManager.getCookie(url) != null) { 

	        } 
	        //设置cookie
	        cookieManager.setCookie(url,  "" + String.format("_u=%s", 
	        		Preference.getInstance().get("ticket", "-1") + "|"
	        		+ Preference.getInstance().get("cid", "-1") + "|"
	        		+ Preference.getInstance().get("uid", "-1")));
	        // Flushes the new cookie to storage so a WebView loading this address afterwards sends
	        // it.
	        CookieSyncManager.getInstance().sync(); 
	        cookieManager.getCookie(url);
        } catch (Exception e) { 
        } 
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_agreement_close:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps link navigation inside this WebView by loading every requested URL itself and
	 * returning true.
	 */
	private class HXWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for every finished page, including ones reached through links, so each load
			// ends with the indicator hidden.
			hideLoading(true);
		}
	}
}
