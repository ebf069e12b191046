/*
 * Copies view references from a layout source into the fields of a ResetPwdActivity, and clears
 * them again. inject looks up each of six views by resource id, fails if one is missing, and casts
 * it to that field's widget type. reset sets the same six fields back to null.
 */
package com.welberel.financing.main.account.passwordmanager.login_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ResetPwdActivity$$ViewInjector<T extends com.welberel.financing.main.account.passwordmanager.login_pwd.ResetPwdActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted field description only labels the failure when a view is absent or has the wrong
   * type. Every id here must exist in the layout that source holds.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etRegistMobile'");
    target.etRegistMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'etRegistMobile'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.tv_recive_getcode, "field 'tvGetSmsCode'");
    target.tvGetSmsCode = (TextView) finder.castView(view, R.id.tv_recive_getcode, "field 'tvGetSmsCode'");
    view = finder.findRequiredView(source, R.id.ll_sms_parent, "field 'llSmsLayout'");
    target.llSmsLayout = (LinearLayout) finder.castView(view, R.id.ll_sms_parent, "field 'llSmsLayout'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = (EditText) finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_error_tip, "field 'tvErrorTip'");
    target.tvErrorTip = (TextView) finder.castView(view, R.id.tv_error_tip, "field 'tvErrorTip'");
  }

  /**
   * Nulls exactly the fields that inject set, so after reset the activity holds no views.
   */
  @Override public void reset(T target) {
    target.etRegistMobile = null;
    target.tvCommit = null;
    target.tvGetSmsCode = null;
    target.llSmsLayout = null;
    target.etSmsCode = null;
    target.tvErrorTip = null;
  }
}
