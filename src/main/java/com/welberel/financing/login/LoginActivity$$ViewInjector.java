/*
 * Binds four LoginActivity widgets by looking up each id in the source and casting it into the
 * matching field on the target, and reset clears those fields again. Every lookup is required, so
 * a layout missing any of these ids makes inject fail.
 */
package com.welberel.financing.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberel.financing.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_other, "field 'tvloginChange'");
    target.tvloginChange = (TextView) finder.castView(view, R.id.tv_login_other, "field 'tvloginChange'");
    view = finder.findRequiredView(source, R.id.rel_login_back, "field 'rel_login_back'");
    target.rel_login_back = (RelativeLayout) finder.castView(view, R.id.rel_login_back, "field 'rel_login_back'");
    view = finder.findRequiredView(source, R.id.img_touxiang, "field 'img_touxiang'");
    target.img_touxiang = (ImageView) finder.castView(view, R.id.img_touxiang, "field 'img_touxiang'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  /**
   * Drops the view references so the target no longer holds the views once unbound.
   */
  @Override public void reset(T target) {
    target.tvloginChange = null;
    target.rel_login_back = null;
    target.img_touxiang = null;
    target.convenientBanner = null;
  }
}
