/*
 * Binds the seven calculator widgets of EarningCalculateActivity to their layout views. inject
 * looks up each one by resource id in the given source and casts it to the field's type. reset
 * sets the same fields back to null. inject must run before the activity touches these fields,
 * which is why onCreate calls ButterKnife.inject right after setContentView.
 */
package com.welberel.financing.main.home.investment.earncalculate;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class EarningCalculateActivity$$ViewInjector<T extends EarningCalculateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. A layout
    // missing any of these views therefore stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.invs_et_money, "field 'invs_et_money'");
    target.invs_et_money = finder.castView(view, R.id.invs_et_money, "field 'invs_et_money'");

    view = finder.findRequiredView(source, R.id.invs_et_daynum, "field 'invs_et_daynum'");
    target.invs_et_daynum = finder.castView(view, R.id.invs_et_daynum, "field 'invs_et_daynum'");

    view = finder.findRequiredView(source, R.id.invs_tv_cft, "field 'invs_tv_cft'");
    target.invs_tv_cft = finder.castView(view, R.id.invs_tv_cft, "field 'invs_tv_cft'");

    view = finder.findRequiredView(source, R.id.invs_tv_yhhq, "field 'invs_tv_yhhq'");
    target.invs_tv_yhhq = finder.castView(view, R.id.invs_tv_yhhq, "field 'invs_tv_yhhq'");

    view = finder.findRequiredView(source, R.id.invs_tv_yeb, "field 'invs_tv_yeb'");
    target.invs_tv_yeb = finder.castView(view, R.id.invs_tv_yeb, "field 'invs_tv_yeb'");

    view = finder.findRequiredView(source, R.id.invs_bt_cxjs, "field 'invs_bt_cxjs'");
    target.invs_bt_cxjs = finder.castView(view, R.id.invs_bt_cxjs, "field 'invs_bt_cxjs'");

    view = finder.findRequiredView(source, R.id.ll_jisuan_haixiang, "field 'll_jisuan_haixiang'");
    target.ll_jisuan_haixiang = finder.castView(view, R.id.ll_jisuan_haixiang, "field 'll_jisuan_haixiang'");
  }

  /**
   * Clears every field bound in inject, so the activity drops its references to these views.
   */
  @Override public void reset(T target) {
    target.invs_et_money = null;
    target.invs_et_daynum = null;
    target.invs_tv_cft = null;
    target.invs_tv_yhhq = null;
    target.invs_tv_yeb = null;
    target.invs_bt_cxjs = null;
    target.ll_jisuan_haixiang = null;
  }
}
