/*
 * Binds the thirteen view fields of SuccessActivity to views from its layout, and clears them
 * again. inject looks up each view by resource id in the given source and casts it to the field's
 * declared type. reset sets every field back to null. The activity calls ButterKnife.inject right
 * after setContentView, so the fields are filled before any of its code reads them.
 */
package com.welberel.financing.common_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SuccessActivity$$ViewInjector<T extends SuccessActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if an id is missing, findRequiredView fails, and the quoted field
   * description names the field in that error. The one view variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_response_result, "field 'tv_response_result'");
    target.tv_response_result = finder.castView(view, R.id.tv_response_result, "field 'tv_response_result'");
    view = finder.findRequiredView(source, R.id.dispose_result_time_tv, "field 'dispose_result_time_tv'");
    target.dispose_result_time_tv = finder.castView(view, R.id.dispose_result_time_tv, "field 'dispose_result_time_tv'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.btn_invest, "field 'btn_invest'");
    target.btn_invest = finder.castView(view, R.id.btn_invest, "field 'btn_invest'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tv_tishi'");
    target.tv_tishi = finder.castView(view, R.id.tv_tishi, "field 'tv_tishi'");
    view = finder.findRequiredView(source, R.id.tv_cgzh_sjh, "field 'tv_cgzh_sjh'");
    target.tv_cgzh_sjh = finder.castView(view, R.id.tv_cgzh_sjh, "field 'tv_cgzh_sjh'");
    view = finder.findRequiredView(source, R.id.tv_cgts_riqi, "field 'tv_cgts_riqi'");
    target.tv_cgts_riqi = finder.castView(view, R.id.tv_cgts_riqi, "field 'tv_cgts_riqi'");
    view = finder.findRequiredView(source, R.id.ln_tzsb, "field 'ln_tzsb'");
    target.ln_tzsb = finder.castView(view, R.id.ln_tzsb, "field 'ln_tzsb'");
    view = finder.findRequiredView(source, R.id.ln_tzcg, "field 'ln_tzcg'");
    target.ln_tzcg = finder.castView(view, R.id.ln_tzcg, "field 'ln_tzcg'");
    view = finder.findRequiredView(source, R.id.rel_buy_money, "field 'rel_buy_money'");
    target.rel_buy_money = finder.castView(view, R.id.rel_buy_money, "field 'rel_buy_money'");
    view = finder.findRequiredView(source, R.id.dispose_result_money, "field 'dispose_result_money'");
    target.dispose_result_money = finder.castView(view, R.id.dispose_result_money, "field 'dispose_result_money'");
    // tv_data is bound to the tv_dispose_result_data id, so here the field name and the id differ.
    // The description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_dispose_result_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_dispose_result_data, "field 'tv_data'");
    // In the same way, tv_message reads the tv_success_message id.
    view = finder.findRequiredView(source, R.id.tv_success_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_success_message, "field 'tv_message'");
  }

  /**
   * Drops every view reference that inject stored, so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.tv_response_result = null;
    target.dispose_result_time_tv = null;
    target.btn_submit = null;
    target.btn_invest = null;
    target.tv_tishi = null;
    target.tv_cgzh_sjh = null;
    target.tv_cgts_riqi = null;
    target.ln_tzsb = null;
    target.ln_tzcg = null;
    target.rel_buy_money = null;
    target.dispose_result_money = null;
    target.tv_data = null;
    target.tv_message = null;
  }
}
