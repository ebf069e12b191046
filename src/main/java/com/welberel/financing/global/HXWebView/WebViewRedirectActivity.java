/*
 * Shows the URL from the url_content extra in a WebView and lets the page call native code through
 * a JavaScript object named HYHaixiang. Calls arrive at exeNative, are moved to the UI thread and
 * routed by HXWebPageService back to this activity's HXWebPage methods for login or WeChat
 * sharing. Results come back from LoginActivity via onActivityResult and from WeChat via onResp.
 * Both then reset the session cookie and run the callback that the page named in its last request.
 * Back presses step through WebView history before the activity is left.
 */
package com.welberel.financing.global.HXWebView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.ShareUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

/**
 * 用WebView展示并与H5交互的页面
 */
public class WebViewRedirectActivity extends AppActivity implements HXWebPage, IWXAPIEventHandler {

    @InjectView(R.id.webView)
    WebView webView;

    /**
     * Matched against resultCode in onActivityResult.
     */
    final int loginResultCode = 200;
    final int shareResultCode = 300;

    String urlName, urlContent;

    /**
     * Created in onCreate; it also holds the most recent parsed JS request, whose callback name
     * the onCallJsFunction methods read.
     */
    HXWebPageService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        // exeNative posts its work to the UI thread, so that work cannot run before onCreate
        // returns and service is assigned.
        initWebView();
        service = new HXWebPageService();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * WebView初始化
     */
    void initWebView() {

        urlName = getIntent().getStringExtra("url_name");
        urlContent = getIntent().getStringExtra("url_content");
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), urlName == null ? "" : urlName);
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // 滚动条风格：滚动条覆盖显示在内容区外侧
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 设置Web视图
        webView.setWebViewClient(new HXWebViewClient());
        // 指定要显示的页面
        webView.loadUrl(urlContent);

        // Page scripts reach this activity as window.HYHaixiang; on API 17 and later only methods
        // marked @JavascriptInterface, here exeNative, can be called from the page.
        webView.addJavascriptInterface(this, "HYHaixiang");
    }

    /**
     * Replaces all cookies with a single _u cookie for url, built from stored preferences as
     * ticket|uid|cid with defaults empty, -1 and empty. For example, ticket abc, uid 42 and no cid
     * give _u=abc|42|. The page is then reloaded so it sees the new session.
     */
    public void setCookie(String url) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeAllCookie();
        instance.removeSessionCookie();
        String cookieStr = String.format("_u=%s", Preference.getInstance().get("ticket", "")
                + "|" + Preference.getInstance().get("uid", "-1")
                + "|" + Preference.getInstance().get("cid", ""));
        instance.setCookie(url, cookieStr);
        String cookie = instance.getCookie(url);
        if (cookie != null) {
            // 不输出cookie内容，其中包含登录凭证
            DebugUtil.logError("set cookie");
        }
        webView.reload();
    }

    @JavascriptInterface
    public void exeNative(final String json) {
        // JavaScript bridge calls run on a WebView background thread, so handling is posted to the
        // UI thread before it starts activities or touches the WebView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugUtil.logError(json);
                service.handleJsCall(json, WebViewRedirectActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with non-null data is handled; the message extra is wrapped as
        // [message] and passed on.
        switch (resultCode) {
            case loginResultCode://登录后的成功回调
                if (data != null) {
                    String message = data.getStringExtra("message");
                    onCallJsFunctionLogin(service, "[" + message + "]");
                }
                break;
        }
    }

    /**
     * JS调用native的方法，跳转登录
     */
    @Override
    public void tologin() {
        Toast.makeText(WebViewRedirectActivity.this, "tologin", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(WebViewRedirectActivity.this, LoginActivity.class);
        intent.putExtra("from", "WebViewRedirectActivity");
        // Started for a result so that the login outcome returns to onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * JS调用native的方法，跳转活动页面
     */
    @Override
    public void toCommonActivity() {
    }

    /**
     * JS调用native的方法，分享给微信好友
     */
    @Override
    public void shareWXFriend(JSONObject object) {
        // A null value object from the page means nothing happens, and without WeChat installed a
        // message is shown instead of sharing. share gets 0 here and 1 in shareWXMonments.
        if (object != null) {
            ShareUtils shareUtils = ShareUtils.getInstance(WebViewRedirectActivity.this);

            if (!shareUtils.isWeChatInstalled()) {
                shareUtils.showMessage((Context) this, "请安装微信客户端。");
            } else {
                // 进行微信分享
                getIntent().putExtra("shareType", 0);
                CommonShareEntity entity = new CommonShareEntity(object);
                shareUtils.share(entity, 0);
            }
        }
    }

    /**
     * JS调用native的方法，分享到朋友圈
     */
    @Override
    public void shareWXMonments(JSONObject object) {
        if (object != null) {
            ShareUtils shareUtils = ShareUtils.getInstance(WebViewRedirectActivity.this);

            if (!shareUtils.isWeChatInstalled()) {
                shareUtils.showMessage((Context) this, "请安装微信客户端。");
            } else {
                // 进行微信分享
                CommonShareEntity entity = new CommonShareEntity(object);
                shareUtils.share(entity, 1);
            }
        }
    }

    /**
     * 返回H5登录成功
     */
    public void onCallJsFunctionLogin(HXWebPageService service, String params) {
        // Reads the callback name of the last request parsed by service, so a request must have
        // been handled before this runs; an empty or invalid name means no callback is made.
        final String callbackJS = service.getEntity().getCallbackName();
        // matches requires the whole name to be an identifier path: onLogin or app.cb pass, while
        // alert(1) or a;b fail, so no other script text reaches loadUrl.
        if (TextUtils.isEmpty(callbackJS) || !isCallbackName(callbackJS)) {
            return;
        }
        final String script = "javascript:" + callbackJS + "(\"" + "+param+" + "\")";
        // The cookie is reset and the page reloaded before the callback script is queued.
        setCookie(urlContent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
                DebugUtil.logError(script);
            }
        });
    }


    /**
     * 返回H5分享的结果
     */
    public void onCallJsFunctionShare(HXWebPageService service, String params) {
        // Same steps as onCallJsFunctionLogin, using the callback name of the last request even
        // when that request was not a share.
        final String callbackJS = service.getEntity().getCallbackName();
        if (TextUtils.isEmpty(callbackJS) || !isCallbackName(callbackJS)) {
            return;
        }
        final String script = "javascript:" + callbackJS + "(\"" + "+param+" + "\")";
        setCookie(urlContent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
                DebugUtil.logError(script);
            }
        });
    }

    /**
     * 回调名只能是JS函数名（可带点号的属性路径）
     */
    private static boolean isCallbackName(String name) {
        return name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    /**
     * webview的client
     */
    private class HXWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView; returning true stops the system from
            // handling the URL itself.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugUtil.logError("onResp 分享成功");
        // Every WeChat response, whatever its errCode, reports [1] to the page's callback.
        onCallJsFunctionShare(service, "[1]");
        switch (resp.errCode) {
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and only closes the activity when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
