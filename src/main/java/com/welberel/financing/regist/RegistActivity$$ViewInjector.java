/*
 * Binds RegistActivity's phone input, register button, agreement link and back area when
 * RegistActivity calls ButterKnife.inject(this), before initViews adds listeners to them.
 */
package com.welberel.financing.regist;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class RegistActivity$$ViewInjector<T extends RegistActivity> implements ButterKnife.Injector<T> {
  @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks the id, and castView
    // casts to the field's declared type. Renaming an id or changing a view's kind must be matched
    // here and in RegistActivity.
    view = (View) finder.findRequiredView(source, R.id.et_register_mobile, "field 'et_register_mobile'");
    target.et_register_mobile = finder.castView(view, R.id.et_register_mobile, "field 'et_register_mobile'");
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view = (View) finder.findRequiredView(source, R.id.tv_register_agreement, "field 'tv_register_agreement'");
    target.tv_register_agreement = finder.castView(view, R.id.tv_register_agreement, "field 'tv_register_agreement'");
    view = (View) finder.findRequiredView(source, R.id.rel_register_back, "field 'rel_register_back'");
    target.rel_register_back = finder.castView(view, R.id.rel_register_back, "field 'rel_register_back'");
  }

  @Override  public void reset(T target) {
    target.et_register_mobile = null;
    target.tv_register = null;
    target.tv_register_agreement = null;
    target.rel_register_back = null;
  }
}
