/*
 * Binds LoginPwdManagerActivity's view fields to views found by id in the source, and sends clicks
 * on the forget-password and submit views to the target's myClick. inject must run before those
 * fields are read, and reset sets the same fields back to null. findRequiredView fails when an id
 * is absent; the quoted text names the field and method in the error.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welberel.financing.R;

public class LoginPwdManagerActivity$$ViewInjector<T extends com.welberel.financing.main.account.passwordmanager.login_pwd.LoginPwdManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_getback_pwd, "field 'tvGetbackPwd' and method 'myClick'");
    target.tvGetbackPwd = (TextView) finder.castView(view, R.id.tv_getback_pwd, "field 'tvGetbackPwd'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches myClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.myClick(clicked);
        }
      });
    // These three views only fill fields and get no listener.
    target.tvErrorTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_tip, "field 'tvErrorTip'"), R.id.tv_error_tip, "field 'tvErrorTip'");
    target.etloginPwd1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_pwd1, "field 'etloginPwd1'"), R.id.et_login_pwd1, "field 'etloginPwd1'");
    target.etloginPwd2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_pwd2, "field 'etloginPwd2'"), R.id.et_login_pwd2, "field 'etloginPwd2'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'myClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.myClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tvGetbackPwd = null;
    target.tvErrorTip = null;
    target.etloginPwd1 = null;
    target.etloginPwd2 = null;
    target.tvSubmit = null;
  }
}
