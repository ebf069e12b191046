/*
 * Shows a web page whose address arrives in the launching intent under "url_content", with a close
 * label that finishes the activity. onCreate sets the layout, injects the views, then configures
 * the web view and the click listener. Injection must come before both steps, because they use the
 * injected fields. When the address is missing, an error alert is shown instead of loading
 * anything.
 */
package com.welberel.financing.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.MYAlertDialog;

public class AgreementWebActivity extends AppActivity implements View.OnClickListener {

    @InjectView(R.id.webView)               WebView webView;
    @InjectView(R.id.tv_close)              TextView tv_close;

    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968607);
        ButterKnife.inject(this);

        setupWebView();

        setupListeners();

    }

    void setupWebView(){
        url = this.getIntent().getStringExtra("url_content");

        // JavaScript, DOM storage and databases are turned on, file access is off, and loads skip
        // the HTTP cache.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("user");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Both a null extra and an empty string take the else branch.
        if ((url != null) && (url.length() > 0)) {
            // The loading indicator opened here is closed by onPageFinished in the client below,
            // once a page finishes.
            showLoadingDialog("", 0);
            // Keep navigation inside this WebView and hide the loading indicator once a page is done
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    dismissLoadingDialog(true);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    webView.loadUrl(str);
                    // Returning true stops WebView's default handling, because loadUrl above has
                    // already started the same load.
                    return true;
                }
            });
            webView.loadUrl(url);
        } else {
            // On this path no loading dialog was opened, so the dismiss call only guards against
            // one left open.
            dismissLoadingDialog(true);
            new MYAlertDialog(this, 4, "提示", "地址有误，请稍后再试", "", "确定").show();
        }
    }

    private void setupListeners(){
        tv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the close label is handled here; clicks from any other view fall through and do
            // nothing.
            case R.id.tv_close: {
                this.finish();
                break;
            }
        }
    }
}
