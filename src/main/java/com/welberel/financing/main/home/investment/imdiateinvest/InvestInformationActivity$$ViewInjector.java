/*
 * Binds the sixteen views of the invest-information screen to fields of InvestInformationActivity,
 * and clears them again. inject looks up each view by its resource id in the given source, casts
 * it to the field's type and assigns it. reset sets the same fields back to null. Both methods
 * must list the same fields, so a new view field on the activity needs a lookup pair here and a
 * null assignment in reset.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * Implements ButterKnife.Injector for the activity or any subclass and writes straight to its
 * package-visible fields, so those fields cannot be made private.
 */
public class InvestInformationActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.imdiateinvest.InvestInformationActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs when the activity calls ButterKnife.inject(this) in onCreate, after setContentView, so
   * the layout's views already exist when they are looked up.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the id, so every id
    // here must exist in activity_investinformation_layout. castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.img_investinformation_num_minus, "field 'iv_num_minus'");
    target.iv_num_minus = finder.castView(view, R.id.img_investinformation_num_minus, "field 'iv_num_minus'");
    view = finder.findRequiredView(source, R.id.img_investinformation_num_add, "field 'iv_num_add'");
    target.iv_num_add = finder.castView(view, R.id.img_investinformation_num_add, "field 'iv_num_add'");
    view = finder.findRequiredView(source, R.id.et_investinformation_num_input, "field 'et_num_input'");
    target.et_num_input = finder.castView(view, R.id.et_investinformation_num_input, "field 'et_num_input'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_statement, "field 'tv_statement'");
    target.tv_statement = finder.castView(view, R.id.tv_investinformation_statement, "field 'tv_statement'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_haixiang, "field 'tv_investinformation_haixiang'");
    target.tv_investinformation_haixiang = finder.castView(view, R.id.tv_investinformation_haixiang, "field 'tv_investinformation_haixiang'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_bank, "field 'tv_investinformation_bank'");
    target.tv_investinformation_bank = finder.castView(view, R.id.tv_investinformation_bank, "field 'tv_investinformation_bank'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_agreement, "field 'tv_agreement'");
    target.tv_agreement = finder.castView(view, R.id.tv_investinformation_agreement, "field 'tv_agreement'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_agreement_left, "field 'tv_agreement_left'");
    target.tv_agreement_left = finder.castView(view, R.id.tv_investinformation_agreement_left, "field 'tv_agreement_left'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_t1, "field 'tv_t1'");
    target.tv_t1 = finder.castView(view, R.id.tv_investinformation_t1, "field 'tv_t1'");
    view = finder.findRequiredView(source, R.id.bt_investinformation_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_investinformation_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_haixiang_describe, "field 'tv_haixiang_describe'");
    target.tv_haixiang_describe = finder.castView(view, R.id.tv_investinformation_haixiang_describe, "field 'tv_haixiang_describe'");
    view = finder.findRequiredView(source, R.id.ll_investinformation, "field 'll_investinformation'");
    target.ll_investinformation = finder.castView(view, R.id.ll_investinformation, "field 'll_investinformation'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_frequency, "field 'tv_frequency'");
    target.tv_frequency = finder.castView(view, R.id.tv_investinformation_frequency, "field 'tv_frequency'");
    view = finder.findRequiredView(source, R.id.rl_invest_money_addrate, "field 'rl_addrate'");
    target.rl_addrate = finder.castView(view, R.id.rl_invest_money_addrate, "field 'rl_addrate'");
    view = finder.findRequiredView(source, R.id.tv_investinformation_addrate, "field 'tv_addrate'");
    target.tv_addrate = finder.castView(view, R.id.tv_investinformation_addrate, "field 'tv_addrate'");
    view = finder.findRequiredView(source, R.id.iv_investinformation_addrate_reddot, "field 'iv_reddot'");
    target.iv_reddot = finder.castView(view, R.id.iv_investinformation_addrate_reddot, "field 'iv_reddot'");
  }

  /**
   * Drops every reference assigned in inject so the activity no longer holds the views; after
   * this, any use of these fields throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.iv_num_minus = null;
    target.iv_num_add = null;
    target.et_num_input = null;
    target.tv_statement = null;
    target.tv_investinformation_haixiang = null;
    target.tv_investinformation_bank = null;
    target.tv_agreement = null;
    target.tv_agreement_left = null;
    target.tv_t1 = null;
    target.bt_submit = null;
    target.tv_haixiang_describe = null;
    target.ll_investinformation = null;
    target.tv_frequency = null;
    target.rl_addrate = null;
    target.tv_addrate = null;
    target.iv_reddot = null;
  }
}
