/*
 * Binds CommitActivity's five view fields (code input, submit button, resend link, phone label and
 * back area) when CommitActivity calls ButterKnife.inject(this), before initViews reads them.
 */
package com.welberel.financing.regist;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class CommitActivity$$ViewInjector<T extends CommitActivity> implements ButterKnife.Injector<T> {
  @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the quoted field, if the id is missing, and castView
    // casts to the field's type. The field types in CommitActivity and the view kinds in the
    // layout must therefore agree.
    view = (View) finder.findRequiredView(source, R.id.et_commit_mobile, "field 'et_commit_mobile'");
    target.et_commit_mobile = finder.castView(view, R.id.et_commit_mobile, "field 'et_commit_mobile'");
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = (View) finder.findRequiredView(source, R.id.tv_recive_getcode, "field 'tv_recive_getcode'");
    target.tv_recive_getcode = finder.castView(view, R.id.tv_recive_getcode, "field 'tv_recive_getcode'");
    view = (View) finder.findRequiredView(source, R.id.tv_register_phone, "field 'tv_register_phone'");
    target.tv_register_phone = finder.castView(view, R.id.tv_register_phone, "field 'tv_register_phone'");
    view = (View) finder.findRequiredView(source, R.id.rel_register_back, "field 'rel_register_back'");
    target.rel_register_back = finder.castView(view, R.id.rel_register_back, "field 'rel_register_back'");
  }

  /**
   * Nulls every injected field so the target no longer holds the views.
   */
  @Override  public void reset(T target) {
    target.et_commit_mobile = null;
    target.tv_commit = null;
    target.tv_recive_getcode = null;
    target.tv_register_phone = null;
    target.rel_register_back = null;
  }
}
