/*
 * Generated ButterKnife binder: inject finds the required view with id webView in the source and
 * stores it in the activity's webView field, failing if it is absent; reset clears that field.
 */
package com.welberel.financing.global.HXWebView;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * ButterKnife injector
 */
public class WebViewRedirectActivity$$ViewInjector<T extends WebViewRedirectActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
    }
}
