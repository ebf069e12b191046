/*
 * Binds SuccessActivity's view fields to the views in its layout, and clears them again in reset;
 * inject has to run after the activity's content view is set, or the lookups find nothing.
 */
package com.welberel.financing.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SuccessActivity$$ViewInjector implements ButterKnife.Injector<SuccessActivity> {
  /**
   * For each field, findRequiredView looks the id up in source and fails with the quoted field
   * name if the view is absent, then castView converts it to the field's declared type and fails
   * on a type mismatch; so all twelve ids must exist in the layout that source holds.
   */
  @Override public void inject(ButterKnife.Finder finder, final SuccessActivity target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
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
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
  }

  /**
   * Nulls the same twelve fields that inject fills, so afterwards target holds no view references;
   * a field added to inject needs a matching line here.
   */
  @Override public void reset(SuccessActivity target) {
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
  }
}
