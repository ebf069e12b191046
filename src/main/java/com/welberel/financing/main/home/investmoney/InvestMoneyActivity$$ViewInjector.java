/*
 * Binds ten views of an InvestMoneyActivity to its fields and clears them again. inject finds each
 * required view by its layout id in source through the Finder, casts it to the field's declared
 * type, and stores it on target. The quoted text passed with each call names the field, which the
 * Finder can use in its error messages. reset sets the same ten fields back to null, so the order
 * of the two calls is inject first, then reset when the views are released.
 */
package com.welberel.financing.main.home.investmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class InvestMoneyActivity$$ViewInjector<T extends InvestMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout lacking any of these ten ids stops the
   * binding. castView then gives the value the field's own type (RelativeLayout, TextView,
   * ProgressWheel or ImageView).
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_invest_money_hqlc, "field 'rl_invest_money_hqlc'");
    target.rl_invest_money_hqlc = finder.castView(view, R.id.rl_invest_money_hqlc, "field 'rl_invest_money_hqlc'");
    view = finder.findRequiredView(source, R.id.rl_invest_money_dqlc, "field 'rl_invest_money_dqlc'");
    target.rl_invest_money_dqlc = finder.castView(view, R.id.rl_invest_money_dqlc, "field 'rl_invest_money_dqlc'");
    view = finder.findRequiredView(source, R.id.rl_invest_money_tyj, "field 'rl_invest_money_tyj'");
    target.rl_invest_money_tyj = finder.castView(view, R.id.rl_invest_money_tyj, "field 'rl_invest_money_tyj'");
    view = finder.findRequiredView(source, R.id.tv_invest_money_hqlc, "field 'tv_invest_money_hqlc'");
    target.tv_invest_money_hqlc = finder.castView(view, R.id.tv_invest_money_hqlc, "field 'tv_invest_money_hqlc'");
    view = finder.findRequiredView(source, R.id.tv_invest_money_dqlc, "field 'tv_invest_money_dqlc'");
    target.tv_invest_money_dqlc = finder.castView(view, R.id.tv_invest_money_dqlc, "field 'tv_invest_money_dqlc'");
    view = finder.findRequiredView(source, R.id.tv_invest_money_tyj, "field 'tv_invest_money_tyj'");
    target.tv_invest_money_tyj = finder.castView(view, R.id.tv_invest_money_tyj, "field 'tv_invest_money_tyj'");
    view = finder.findRequiredView(source, R.id.progress_invest_money, "field 'progress_invest_money'");
    target.progress_invest_money = finder.castView(view, R.id.progress_invest_money, "field 'progress_invest_money'");
    // The field name differs from the id here: the view with id iv_invest_money_hqlc goes into
    // iv_hqlc, and the same pattern follows for iv_dqlc and tv_total_money.
    view = finder.findRequiredView(source, R.id.iv_invest_money_hqlc, "field 'iv_hqlc'");
    target.iv_hqlc = finder.castView(view, R.id.iv_invest_money_hqlc, "field 'iv_hqlc'");
    view = finder.findRequiredView(source, R.id.iv_invest_money_dqlc, "field 'iv_dqlc'");
    target.iv_dqlc = finder.castView(view, R.id.iv_invest_money_dqlc, "field 'iv_dqlc'");
    view = finder.findRequiredView(source, R.id.tv_invest_money_total, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_invest_money_total, "field 'tv_total_money'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so no bound view is still held by the target
   * afterwards.
   */
  @Override public void reset(T target) {
    target.rl_invest_money_hqlc = null;
    target.rl_invest_money_dqlc = null;
    target.rl_invest_money_tyj = null;
    target.tv_invest_money_hqlc = null;
    target.tv_invest_money_dqlc = null;
    target.tv_invest_money_tyj = null;
    target.progress_invest_money = null;
    target.iv_hqlc = null;
    target.iv_dqlc = null;
    target.tv_total_money = null;
  }
}
