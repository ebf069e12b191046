/*
 * Binds AgreementWebActivity's webView and tv_close fields to the views with those ids in the
 * inflated layout, and sets both back to null on reset.
 */
package com.welberel.financing.common_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class AgreementWebActivity$$ViewInjector<T extends com.welberel.financing.common_activity.AgreementWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_agreement_close, "field 'tv_close'");
    target.tv_close = finder.castView(view, R.id.tv_agreement_close, "field 'tv_close'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.tv_close = null;
  }
}
