/*
 * Binds ResetPasswordActivity's single tvResetPwd field: inject finds the view by id and casts it
 * to TextView, and reset nulls it again.
 */
package com.welberel.financing.main.account.passwordmanager.findpassward;

import android.view.View;

import butterknife.ButterKnife;

public class ResetPasswordActivity$$ViewInjector implements ButterKnife.Injector<ResetPasswordActivity> {
  @Override public void inject(ButterKnife.Finder finder, final ResetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558937, "field 'tvResetPwd'");
    target.tvResetPwd = finder.castView(view, 2131558937, "field 'tvResetPwd'");
  }

  /**
   * Clears the one field that inject set.
   */
  @Override public void reset(ResetPasswordActivity target) {
    target.tvResetPwd = null;
  }
}
