/*
 * Sets up the page's WebView in both constructors and bridges script calls into native code. Calls
 * arrive on the bridge thread and are reposted to the view's thread. There they are dropped unless
 * setHxWebPage and setService have both been called; the two setters may be called in either
 * order.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.welberel.financing.global.HXWebView.HXWebPage;
import com.welberel.financing.global.HXWebView.HXWebPageService;
import com.tencent.smtt.sdk.WebView;

/**
 * The H5 page's WebView. Scripts are on, and the page reaches the app through the object
 * "HYHaixiang": HYHaixiang.exeNative(json) passes {type, value, callback} to the service's
 * handleJsCall on the main thread, for the page set with setHxWebPage.
 */
public class HYHaixiang extends WebView {

    private HXWebPage hxWebPage;
    private HXWebPageService service;

    public HYHaixiang(Context context) {
        super(context);
        init();
    }

    public HYHaixiang(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Lets the page use DOM storage such as localStorage.
        getSettings().setDomStorageEnabled(true);
        // The page calls the bridge under this name; the bridge reads this view's fields when each
        // call runs.
        addJavascriptInterface(new JsBridge(), "HYHaixiang");
    }

    public void setHxWebPage(HXWebPage hxWebPage) {
        this.hxWebPage = hxWebPage;
    }

    public void setService(HXWebPageService service) {
        this.service = service;
    }

    private class JsBridge {
        @JavascriptInterface
        public void exeNative(final String json) {
            // Script calls arrive off the main thread, and post moves handleJsCall onto the view's
            // thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the call runs, so a call made before both setters is dropped
                    // without notice.
                    if (service != null && hxWebPage != null) {
                        service.handleJsCall(json, hxWebPage);
                    }
                }
            });
        }
    }
}
