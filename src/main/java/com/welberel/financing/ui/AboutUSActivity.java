/*
 * Shows an about page in a WebView plus three rows that each open AboutUsContentActivity with a
 * fixed title and text. The overridden hooks supply the layout, look up the views and set up the
 * data. findViewById in bindViews only finds the rows if setupLayout has already set the layout.
 * AboutWebViewClient keeps link navigation inside the WebView and switches between the loading
 * indicator, the page and a network-error dialog.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.welberel.financing.R;

/**
 * <p>
 * Package：com.welberel.financing.ui
 * <p/>
 * FileName：AboutUSActivity.java
 * <p/>
 * Description：关于我们界面
 */
public class AboutUSActivity extends BaseActivity {
    private WebView webView;// 网络加载页

    private RelativeLayout companyDevelopLayout;// 企业发展
    private RelativeLayout developmentHistoryLayout;// 发展历程
    private RelativeLayout companyVisionLayout;// 企业愿景

    @Override
    protected void bindViews() {
        companyDevelopLayout = (RelativeLayout) findViewById(R.id.rel_guanyu_t1);
        developmentHistoryLayout = (RelativeLayout) findViewById(R.id.rel_guanyu_t2);
        companyVisionLayout = (RelativeLayout) findViewById(R.id.rel_guanyu_t3);

        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_guanyuwomen);
    }

    @Override
    protected void initData() {
        // 设置标题
        this.setTitleText("关于我们");

        // JavaScript is turned on and caching off, so every load, including the reload after a
        // result, fetches the page again.
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置缓存模式，不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.loadUrl("http://apps.finance.example/helpcenter/aboutus.html");

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onClick(View v) {
        // Each row passes the extras "title" and "content" that AboutUsContentActivity reads in
        // initData; other ids go on to the base class handler.
        switch (v.getId()) {
            case R.id.rel_guanyu_t1:// 企业发展
                Intent intent = new Intent(AboutUSActivity.this, AboutUsContentActivity.class);
                intent.putExtra("title", "企业发展");
                intent.putExtra("content", "企业发展企业发展");
                startActivity(intent);
                break;
            case R.id.rel_guanyu_t2:// 发展历程
                intent = new Intent(AboutUSActivity.this, AboutUsContentActivity.class);
                intent.putExtra("title", "发展历程");
                intent.putExtra("content", "发展历程发展历程");
                startActivity(intent);
                break;
            case R.id.rel_guanyu_t3:// 企业愿景
                intent = new Intent(AboutUSActivity.this, AboutUsContentActivity.class);
                intent.putExtra("title", "企业愿景");
                intent.putExtra("content", "企业愿景企业愿景");
                startActivity(intent);
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResultOk() {
        // Loading a blank page first clears the old content before the page is fetched again.
        webView.loadUrl("about:blank");
        webView.loadUrl("http://apps.finance.example/helpcenter/aboutus.html");
    }

    @Override
    protected void onTitleRightClick() {
        setTitleText("关于我们");
    }

    class AboutWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every clicked link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);// 根据传入的参数再去加载新的网页
            return true;//表示当前的WebView可以处理打开新网页的超链接请求
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page start makes the WebView visible again after an earlier error hid it.
            AboutUSActivity.this.webView.setVisibility(View.VISIBLE);
            showLoading("加载中...");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 结束
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 加载错误的时候
            AboutUSActivity.this.webView.setVisibility(View.GONE);
            showUnstableNetworkDialog();
        }
    }

}
