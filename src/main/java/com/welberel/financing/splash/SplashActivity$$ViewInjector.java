/*
 * Binds the view with id line_splash to SplashActivity.mLinearLayout through ButterKnife's finder,
 * failing when that view is missing, and sets the field back to null on reset.
 */
package com.welberel.financing.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SplashActivity$$ViewInjector<T extends com.welberel.financing.splash.SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.line_splash, "field 'mLinearLayout'"), R.id.line_splash, "field 'mLinearLayout'");
  }

  @Override public void reset(T target) {
    target.mLinearLayout = null;
  }
}
