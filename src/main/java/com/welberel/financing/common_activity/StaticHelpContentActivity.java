/*
 * Shows a web page in an embedded browser view, with its title and address taken from the
 * launching Intent, and links that page to native login and WeChat sharing. newInstance packs the
 * extras, onCreate reads them through initViews, optionally writes a session cookie for the page's
 * host, and then loads the address. The page asks for login or sharing through the HXWebPage
 * callbacks. Results go back to the page as javascript: URLs built from the callback name held by
 * the shared HXWebPageService. Back presses walk the browser history before the activity closes,
 * and a screen-on event is also passed to the page as a JavaScript call.
 */
package com.welberel.financing.common_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.HXWebView.HXWebPage;
import com.welberel.financing.global.HXWebView.HXWebPageService;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.ScreenListener;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.HYHaixiang;
import com.welberel.financing.wxapi.OnShareListener;
import com.welberel.financing.wxapi.ShareUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.net.URL;

import org.json.JSONObject;

public class StaticHelpContentActivity extends AppActivity implements View.OnClickListener,HXWebPage {
    HYHaixiang webView;
    String urlName,urlContent; //url名字url内容
    HXWebPageService webPageService;
    /**
     * codeLogin is compared with the result code in onActivityResult, not with the request code;
     * tologin starts the login screen with request code 100.
     */
    final int codeLogin = 200,codeShare = 300,codeExtra = 400;
    /**
     * Read from the "cookieFlag" extra with a default of 0; any nonzero value makes setCookie()
     * write the session cookie before the first load.
     */
    int cookieFlag;//cookie标记

    ScreenListener screenListener;  //屏幕锁定监听广播

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.inject(this);
        // initViews must run first, because setCookie() and loadUrl read the urlContent and
        // cookieFlag it fills in from the Intent.
        initViews();
        try {
            setCookie();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setCookie() showed its bad-address dialog, so a null or empty urlContent
        // still reaches loadUrl.
        webView.loadUrl(urlContent);

        //监听屏幕锁定
        screenListener = new ScreenListener(getApplicationContext());
        screenListener.setScreenStateListener(new ScreenListener.ScreenStateListener(){

            @Override
            public void onScreenOn() {
                onCallBackScreenOn();
            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }
        });


    }


    void initViews(){
        urlName = getIntent().getStringExtra("url_name");
        urlContent = getIntent().getStringExtra("url_content");
        cookieFlag = getIntent().getIntExtra("cookieFlag",0);
        CommonTitleLayout layout = (CommonTitleLayout) this.findViewById(R.id.common_title);
        // A missing "url_name" extra gives an empty title instead of passing null to setupTitle.
        setupTitle((CommonTitleLayout) this.findViewById(R.id.common_title), urlName == null ? "" : urlName);
        layout.setLeftClickListener(this);

        webView = (HYHaixiang) findViewById(R.id.webView);
        webView.setHxWebPage(this);

        // The same service instance is handed to the web view and later passed to the JS
        // callbacks, so callback names the page registers through it are the ones read back in
        // onCallJsFunctionLogin and onCallJsFunctionShare.
        webPageService = new HXWebPageService();
        webView.setService(webPageService);
        webView.setWebViewClient(new HXWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * The title bar's left button acts like the system back key: it steps back through the web
     * history first and closes the activity only when there is nothing left.
     */
    @Override
    public void onClick(View v) {
         switch (v.getId()) {
             case R.id.common_title_left_parent_rela:
                 if (webView.canGoBack()) {
                     webView.goBack();
                 }else {
                     finish();
                 }
                 break;
         }
    }

    /**
     * Shows the progress indicator for any non-empty address, and HXWebViewClient.onPageFinished
     * hides it again. The cookie is written only when cookieFlag is nonzero, and a malformed URL
     * is caught and printed so the page still loads without it.
     */
    public void setCookie() {
        if (urlContent != null && urlContent.length() > 0) {
            showLoading("", NET_PROGRESS);
            if (cookieFlag != 0) {
                try {
                    URL tempUrl = new URL(urlContent);
                    String domainStr = tempUrl.getHost();
                    setCookie(urlContent);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else {
            new MYAlertDialog(this, 4, "提示", "地址有误，请稍后再试", "", "确定")
                    .show();
        }
    }

    public void setCookie(String urlPath) throws Exception {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        // Joins ticket, uid and cid from Preference with '|' and adds a fixed trailing 1. Missing
        // values fall back to "", "-1" and "", so an empty store gives "|-1||1".
        String value = Preference.getInstance().get("ticket", "") + "|" + Preference.getInstance().get("uid", "-1") + "|" + Preference.getInstance().get("cid","") + "|1";
        String cookieStr = "";
        cookieStr += String.format("_u=%s", value);
        cookieManager.setCookie(urlPath, cookieStr + ";Domain=." + new URL(urlPath).getHost()+ ";Path=/");
        // Flushes the cookie store so the cookie is in place before the following loadUrl or
        // JavaScript call.
        CookieSyncManager.getInstance().sync();



    }



    // 登录回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // The "message" extra is passed to the page unchanged as the JS argument, so it must
            // already be valid JavaScript text.
            case codeLogin:
                if (data != null) {
                    // 登录后携带回来的数据
                    String loginData = data.getStringExtra("message");
                    // 调js登录方法
                    onCallJsFunctionLogin(webPageService, loginData);
                }
                break;
        }
    }

    @Override
    public void toCommonActivity() {

    }

    @Override
    public void tologin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", "WebViewRedirectActivity");
        startActivityForResult(intent, 100);
    }

    // 微信好友分享
    @Override
    public void shareWXFriend(JSONObject jsonObject) {
        // A null payload is ignored. If WeChat is missing, a dialog is shown whose confirm button
        // calls installWeChat, and nothing is shared.
        if (jsonObject != null) {
            final ShareUtils shareUtils = ShareUtils.getInstance(getApplicationContext());
            if (!shareUtils.isWeChatInstalled()) {
                new MYAlertDialog(this, 8, "提示", "请安装微信客户端", "取消", "安装") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        shareUtils.installWeChat();

                    }
                }.show();

            } else {
                // Keeps a static weak reference to this activity while the share is in progress,
                // so the activity can be reached without being held alive.
                tempInstance = new WeakReference<StaticHelpContentActivity>(this);
                CommonShareEntity shareEntity = new CommonShareEntity(jsonObject);
                // Target 0 is used for the friend share here, and shareWXMonments passes 1. The
                // listener is set after share() is called.
                shareUtils.share(shareEntity, 0);
                shareUtils.setShareListener(new OnShareListener() {
                    @Override
                    public void onShareSuccess() {
                        String shareParmas = "[1]";
                        // The page's callback receives "[1]" on success and "[0]" on failure.
                        onCallJsFunctionShare(webPageService, shareParmas);
                    }

                    @Override
                    public void onShareFailed() {
                        String shareParmas = "[0]";
                        onCallJsFunctionShare(webPageService, shareParmas);
                    }
                });

            }
        }
    }

    // 微信朋友圈分享
    @Override
    public void shareWXMonments(JSONObject jsonObject) {
        if (jsonObject != null) {
            final ShareUtils shareUtils = ShareUtils.getInstance(getApplicationContext());
            if (!shareUtils.isWeChatInstalled()) {
                new MYAlertDialog(this, 8, "提示", "请安装微信客户端", "取消", "安装") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        shareUtils.installWeChat();

                    }
                }.show();
            } else {
                tempInstance = new WeakReference<StaticHelpContentActivity>(this);
                CommonShareEntity shareEntity = new CommonShareEntity(jsonObject);
                shareUtils.share(shareEntity, 1);
                shareUtils.setShareListener(new OnShareListener() {
                    @Override
                    public void onShareSuccess() {
                        String shareParams = "[1]";
                        onCallJsFunctionShare(webPageService, shareParams);
                    }

                    @Override
                    public void onShareFailed() {
                        String shareParams = "[0]";
                        onCallJsFunctionShare(webPageService, shareParams);
                    }
                });

            }
        }
    }

    // 登录回调
    public void onCallJsFunctionLogin(HXWebPageService service, String params) {
        // Uses whatever callback name the page last stored in the service entity; an empty name
        // means no JavaScript is run. For example, a name "cb" with params "{...}" becomes
        // "javascript:cb({...})".
        String functionName = service.getEntity().getCallbackName();
        if (!TextUtils.isEmpty(functionName)) {
            final String jsFuncStr = "javascript:" + functionName + "(" + params + ")";

            try {
                // Rewrites the _u cookie from Preference, which now holds the values from the new
                // login, before the page's callback runs and may call the server.
                setCookie(urlContent);
            }catch (Exception e) {
                e.printStackTrace();
            }

            // Posted to the UI thread because loadUrl must run there, and this method can be
            // reached from other threads such as the share listener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsFuncStr);
                    DebugUtil.logError(jsFuncStr);
                }
            });

        }


    }

    // 微信分享回调
    public void onCallJsFunctionShare(HXWebPageService service, String para) {
        String functionName = service.getEntity().getCallbackName();
        if (!TextUtils.isEmpty(functionName)) {
            final String jsFuncStr = "javascript:" + functionName + "(" + para + ")";

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsFuncStr);
                    DebugUtil.logError(jsFuncStr);
                }
            });

        }


    }

    /**
     * The back key is handled here while there is history, so onBackPressed's own canGoBack check
     * only runs when there is no history to go back to.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the loading indicator when a page finishes, only logs load errors, and keeps every
     * followed link inside this view.
     */
    private class HXWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading(true);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            DebugUtil.logInfo("error code:" + errorCode + ",description" + description);
            DebugUtil.logInfo("failingUrl" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            // An invalid certificate aborts the load instead of proceeding.
            sslErrorHandler.cancel();// 证书无效时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this view rather
            // than handing the link to another app.
            view.loadUrl(url);
            return true;
        }

    }


    /**
     * Tells the page that the screen turned back on by calling its global onCallBackScreenOn
     * function; nothing is sent for screen-off or unlock.
     */
    public void onCallBackScreenOn() {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final String jsFuncStr = "javascript:onCallBackScreenOn()";
                webView.loadUrl(jsFuncStr);

            }
        });
    }



    public static WeakReference<StaticHelpContentActivity> tempInstance;// 临时，用于分享

    /**
     * The extras written here are the ones initViews reads. Because the context may be an
     * Application, no activity result is expected from this start.
     */
    public static void newInstance(Context context, String url_name, String url_content, int cookieFlag) {
        Intent intent = new Intent(context, StaticHelpContentActivity.class);
        intent.putExtra("url_name", url_name);
        intent.putExtra("url_content", url_content);
        intent.putExtra("cookieFlag", cookieFlag);
        context.startActivity(intent);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Browser timers are paused while the activity is not visible and resumed in onResume.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {//清除WebView的所有资源和所有与之关联的监听器
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (screenListener != null) {
            screenListener.release();
        }
        super.onDestroy();
    }
}
