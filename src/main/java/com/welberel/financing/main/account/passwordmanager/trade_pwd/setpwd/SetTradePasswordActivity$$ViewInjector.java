/*
 * Binds the set-trade-password layout's views to SetTradePasswordActivity's fields and clears them
 * again, following ButterKnife's Injector contract. inject looks up each id with findRequiredView,
 * which fails with the given field description if the id is missing, then casts the view to the
 * field's type. reset nulls the same eight fields, so the activity stops referencing its views.
 */
package com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SetTradePasswordActivity$$ViewInjector<T extends SetTradePasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * The activity calls ButterKnife.inject(this), so here the activity is both target and source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. The quoted description only appears in the error
    // raised when an id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.et_modify_password, "field 'modify_password'");
    target.modify_password = (EditText) finder.castView(view, R.id.et_modify_password, "field 'modify_password'");
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tv_modify_password'");
    target.tv_modify_password = (TextView) finder.castView(view, R.id.tv_modify_password, "field 'tv_modify_password'");
    // The six dot images are bound to fields 1 to 6. The activity adds them to pwdImageViews in
    // that order, so field number minus one is the digit index.
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
    target.imgv_xgjymm_srjmm1 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
    target.imgv_xgjymm_srjmm2 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
    target.imgv_xgjymm_srjmm3 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
    target.imgv_xgjymm_srjmm4 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
    target.imgv_xgjymm_srjmm5 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
    target.imgv_xgjymm_srjmm6 = (ImageView) finder.castView(view, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
  }

  /**
   * Mirrors inject field for field. Any field added to inject must also be nulled here.
   */
  @Override public void reset(T target) {
    target.modify_password = null;
    target.tv_modify_password = null;
    target.imgv_xgjymm_srjmm1 = null;
    target.imgv_xgjymm_srjmm2 = null;
    target.imgv_xgjymm_srjmm3 = null;
    target.imgv_xgjymm_srjmm4 = null;
    target.imgv_xgjymm_srjmm5 = null;
    target.imgv_xgjymm_srjmm6 = null;
  }
}
