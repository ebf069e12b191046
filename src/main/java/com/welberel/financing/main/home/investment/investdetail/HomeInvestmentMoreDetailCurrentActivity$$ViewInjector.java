/*
 * Binds three text views of the current-product detail screen by resource id and clears them on
 * reset. The activity calls inject after setContentView, and each id must be present in that
 * layout or findRequiredView fails with the quoted field description.
 */
package com.welberel.financing.main.home.investment.investdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class HomeInvestmentMoreDetailCurrentActivity$$ViewInjector<T extends HomeInvestmentMoreDetailCurrentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_current_qtje, "field 'tv_qtje'");
    target.tv_qtje = finder.castView(view, R.id.tv_investment_moredetail_current_qtje, "field 'tv_qtje'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_current_qxsj, "field 'tv_qxsj'");
    target.tv_qxsj = finder.castView(view, R.id.tv_investment_moredetail_current_qxsj, "field 'tv_qxsj'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_current_sdqx, "field 'tv_sdqx'");
    target.tv_sdqx = finder.castView(view, R.id.tv_investment_moredetail_current_sdqx, "field 'tv_sdqx'");
  }

  /**
   * Nulling the fields lets the target drop its view references once it is unbound.
   */
  @Override public void reset(T target) {
    target.tv_qtje = null;
    target.tv_qxsj = null;
    target.tv_sdqx = null;
  }
}
