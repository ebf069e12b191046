/*
 * Binds AgreementWebActivity's web view and close label by id from the view source that
 * ButterKnife passes in, and nulls both fields again on reset.
 */
package com.welberel.financing.main;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.welberel.financing.R;

public class AgreementWebActivity$$ViewInjector implements Injector<AgreementWebActivity> {
  @Override public void inject(Finder finder, final AgreementWebActivity target, Object source) {
    // findRequiredView fails with the given field description when the id is absent, so a missing
    // view shows up at injection time rather than as a later null.
    target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.tv_close = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'"), R.id.tv_close, "field 'tv_close'");
  }

  @Override public void reset(AgreementWebActivity target) {
    target.webView = null;
    target.tv_close = null;
  }
}
