/*
 * Binds the eight view fields of ModifyPasswordActivity to their layout views and clears them
 * again, following ButterKnife's Injector contract. inject looks up each view by resource id in
 * source through the Finder and casts it to the field's type. reset nulls the same fields. inject
 * must run after the layout has been set, because every lookup here is a required one.
 */
package com.welberel.financing.main.account.passwordmanager.modifypassword;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.welberel.financing.R;

public class ModifyPasswordActivity$$ViewInjector implements Injector<ModifyPasswordActivity> {
  /**
   * Each field takes two calls: findRequiredView fails with the quoted field description if the id
   * is missing from source, and castView turns the View into the declared field type. A layout
   * whose view type does not match the field therefore fails here rather than at first use.
   */
  @Override public void inject(Finder finder, ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_password, "field 'et_modify_password'");
    target.et_modify_password = finder.castView(view, R.id.et_modify_password, "field 'et_modify_password'");
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tv_modify_password'");
    target.tv_modify_password = finder.castView(view, R.id.tv_modify_password, "field 'tv_modify_password'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
    target.imgv_xgjymm_srjmm1 = finder.castView(view, R.id.imgv_xgjymm_srjmm1, "field 'imgv_xgjymm_srjmm1'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
    target.imgv_xgjymm_srjmm2 = finder.castView(view, R.id.imgv_xgjymm_srjmm2, "field 'imgv_xgjymm_srjmm2'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
    target.imgv_xgjymm_srjmm3 = finder.castView(view, R.id.imgv_xgjymm_srjmm3, "field 'imgv_xgjymm_srjmm3'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
    target.imgv_xgjymm_srjmm4 = finder.castView(view, R.id.imgv_xgjymm_srjmm4, "field 'imgv_xgjymm_srjmm4'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
    target.imgv_xgjymm_srjmm5 = finder.castView(view, R.id.imgv_xgjymm_srjmm5, "field 'imgv_xgjymm_srjmm5'");
    view = finder.findRequiredView(source, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
    target.imgv_xgjymm_srjmm6 = finder.castView(view, R.id.imgv_xgjymm_srjmm6, "field 'imgv_xgjymm_srjmm6'");
  }

  /**
   * Nulls exactly the fields that inject set, in the same order, so the activity no longer holds
   * references to its views.
   */
  @Override public void reset(ModifyPasswordActivity target) {
    target.et_modify_password = null;
    target.tv_modify_password = null;
    target.imgv_xgjymm_srjmm1 = null;
    target.imgv_xgjymm_srjmm2 = null;
    target.imgv_xgjymm_srjmm3 = null;
    target.imgv_xgjymm_srjmm4 = null;
    target.imgv_xgjymm_srjmm5 = null;
    target.imgv_xgjymm_srjmm6 = null;
  }
}
