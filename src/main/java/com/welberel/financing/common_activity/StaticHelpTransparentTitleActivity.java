/*
 * Shows a web page under a title bar that starts fully transparent and turns opaque white as the
 * page scrolls, with a title appearing once the offset passes 255. Before loading, the _u login
 * cookie is written from Preference, and the page then loads in an Android WebView with JavaScript
 * and storage enabled. If share data came in the intent, the title's right button opens a bottom
 * popup for QQ, WeChat friend or WeChat moments sharing through ShareUtils. ButterKnife injects
 * the views right after setContentView.
 */
package com.welberel.financing.common_activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.TransparentTitleWebView;
import com.welberel.financing.wxapi.OnQQShareListener;
import com.welberel.financing.wxapi.ShareUtils;

import java.net.URL;

public class StaticHelpTransparentTitleActivity extends AppActivity implements View.OnClickListener {

    @InjectView(R.id.common_title_left_parent_rela)
    RelativeLayout rl_back;
    @InjectView(R.id.common_title_right_parent_rela)
    RelativeLayout rl_share;
    @InjectView(R.id.webView)
    TransparentTitleWebView webView;
    @InjectView(R.id.ll_title)
    LinearLayout ll_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    String url;
    View sharePopupView;
    CommonShareEntity shareData;
    /**
     * Scroll offset in pixels at which the bar becomes fully opaque. Keeping it at 255 lets the
     * offset be used directly as the alpha value.
     */
    int titleAlphaThreshold = 255; // 标题的透明度变化临界值


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_help_transparent_title);
        ButterKnife.inject(this);
        initViews();
    }

    void initViews(){
        url = getIntent().getStringExtra("url_content");
        try {
            // Runs before loadUrl so the first request carries the cookie. A null or malformed url
            // makes it throw; that is only logged, and the empty check below then shows the
            // dialog.
            setCookie(url);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Null when the launcher passed no share_data; the share button then does nothing.
        shareData = (CommonShareEntity) getIntent().getSerializableExtra("share_data");
        WebSettings wsSettings = webView.getSettings();
        wsSettings.setJavaScriptEnabled(true);
        // Replaces the whole user agent string with this single word.
        wsSettings.setUserAgentString("user");
        // Pages are always fetched from the network instead of the HTTP cache.
        wsSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wsSettings.setAllowFileAccess(true);
        wsSettings.setAppCacheEnabled(true);
        wsSettings.setDomStorageEnabled(true);
        wsSettings.setDatabaseEnabled(true);

        rl_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        
        webView.setOnScrollChangeListener(new TransparentTitleWebView.OnScrollChangeListener() {
            @Override
            public void onScrollTop(int x, int y, int oldX, int oldY) {
                // At the top, the bar is fully transparent and has no title.
                ll_title.setBackgroundColor(Color.argb(0,255,255,255));
                tv_title.setText("");
            }

            @Override
            public void onScrollBottom(int x, int y, int oldX, int oldY) {
                // At the bottom, the bar is opaque, but the title text is left as it was.
                ll_title.setBackgroundColor(Color.argb(255,255,255,255));
            }

            @Override
            public void onScrolling(int x, int y, int oldX, int oldY) {
                // Alpha follows the previous offset. oldY 100 gives alpha 100 of 255, roughly 40%
                // opaque white, with no title. oldY 300 passes the threshold, so the bar is opaque
                // and titled.
                if (oldY <= titleAlphaThreshold){
                    ll_title.setBackgroundColor(Color.argb(oldY,255,255,255));
                    tv_title.setText("");
                }else{
                    ll_title.setBackgroundColor(Color.argb(255,255,255,255));
                    tv_title.setText("项目详情");
                }

            }
        });

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (url != null && url.length() > 0) {
            // The indicator is hidden by onPageFinished.
            showLoading("", NET_PROGRESS);
            HXWebViewClient webViewClient = new HXWebViewClient();
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(url);
        }else {
            hideLoading(true);
            new MYAlertDialog(this, 4, "提示", "地址有误，请稍后再试", "", "确定").show();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left_parent_rela:
                finish();
                break;

            case R.id.common_title_right_parent_rela:
                // Without share data the button is ignored.
                if (shareData != null){
                    showSharePopup();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Writes _u=ticket|uid|cid|1 for the url's host and its subdomains through the framework
     * CookieManager. For example, ticket t, uid 5 and cid c give _u=t|5|c|1; an unset uid becomes
     * -1.
     */
    public void setCookie(String urlPath) throws Exception {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        String value = Preference.getInstance().get("ticket", "") + "|" + Preference.getInstance().get("uid", "-1") + "|" + Preference.getInstance().get("cid","")+ "|1";
        String cookieStr = "";
        cookieStr += String.format("_u=%s", value);
        cookieManager.setCookie(urlPath, cookieStr + ";Domain=." + new URL(urlPath).getHost()+ ";Path=/");
        CookieSyncManager.getInstance().sync();

    }



    private class HXWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps every link inside this view.
            view.loadUrl(url);
            return true;
        }

    }



    private void showSharePopup() {
        // The popup view is inflated once and reused, but a new PopupWindow and new click
        // listeners are created on every call.
        if (sharePopupView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharePopupView = inflater.inflate(R.layout.pop_volunteer_detail_share, null);
        }
        LinearLayout ll_share_qq = (LinearLayout) sharePopupView.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_wxf = (LinearLayout) sharePopupView.findViewById(R.id.ll_share_wxf);
        LinearLayout ll_share_wxm = (LinearLayout) sharePopupView.findViewById(R.id.ll_share_wxm);
        // The popup is focusable (last argument) and gets a background drawable, so outside
        // touches or back can dismiss it.
        final PopupWindow popupWindow = new PopupWindow(sharePopupView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb2000000));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwinow_anim_style);
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
            }
        });
        ll_share_wxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(shareData,0);
            }
        });
        ll_share_wxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(shareData,1);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to 0.7 alpha while the popup is open. The dismiss listener restores
        // 1.0 on the same params object.
        params.alpha = 0.7f;
        final Window activityWindow = getWindow();
        activityWindow.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                activityWindow.setAttributes(params);
            }
        });

    }

    private void shareToQQ(){
        final ShareUtils shareUtils = ShareUtils.getInstance(this);
        // Without QQ, the user is offered an install instead. Otherwise the listener is set before
        // shareToQq is called.
        if(!shareUtils.isQqInstalled()) {
            new MYAlertDialog(StaticHelpTransparentTitleActivity.this, 8, "提示", "请安装QQ客户端", "取消", "安装") {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    shareUtils.installQq();
                }
            }.show();
        }else{
            shareUtils.setQqShareListener(new ShareUtils.QQShareListener(new OnQQShareListener() {
                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onComplete(Object msg) {

                }
            }));

            shareUtils.shareToQq(StaticHelpTransparentTitleActivity.this, shareData);
        }
    }

    /**
     *
     * @param shareType  0 微信好友 1 微信朋友圈
     */
    private void shareToWeChat(CommonShareEntity shareData, int shareType){
        final ShareUtils shareUtils = ShareUtils.getInstance(this);
        if(!shareUtils.isWeChatInstalled()){
            new MYAlertDialog(StaticHelpTransparentTitleActivity.this, 8, "提示", "请安装微信客户端", "取消", "安装") {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    shareUtils.installWeChat();
                }
            }.show();
        }else{
            // shareType goes straight to ShareUtils.share; no result listener is set here.
            shareUtils.share(shareData, shareType);
        }
    }



    @Override
    protected void onDestroy() {
        // super runs first here. The web view's children are removed before destroy, and any
        // exception is logged so destruction still finishes.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
