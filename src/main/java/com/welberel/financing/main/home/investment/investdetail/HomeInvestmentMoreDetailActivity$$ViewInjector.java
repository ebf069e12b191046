/*
 * Binds the five text views of the more-detail activity: inject looks up each view by its resource
 * id in the given source and casts it into the matching target field, and reset clears those
 * fields again. The activity calls ButterKnife.inject(this) right after setContentView, so every
 * id must exist in that layout.
 */
package com.welberel.financing.main.home.investment.investdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class HomeInvestmentMoreDetailActivity$$ViewInjector<T extends HomeInvestmentMoreDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this quoted field description when the id is absent from the
    // source, so a layout without this view stops inject at this point.
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_qtje, "field 'tv_qtje'");
    target.tv_qtje = finder.castView(view, R.id.tv_investment_moredetail_qtje, "field 'tv_qtje'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_qxsj, "field 'tv_qxsj'");
    target.tv_qxsj = finder.castView(view, R.id.tv_investment_moredetail_qxsj, "field 'tv_qxsj'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_hkfs, "field 'tv_hkfs'");
    target.tv_hkfs = finder.castView(view, R.id.tv_investment_moredetail_hkfs, "field 'tv_hkfs'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_shzr, "field 'tv_shzr'");
    target.tv_shzr = finder.castView(view, R.id.tv_investment_moredetail_shzr, "field 'tv_shzr'");
    view = finder.findRequiredView(source, R.id.tv_investment_moredetail_hkfs_left, "field 'tv_shzr_left'");
    target.tv_shzr_left = finder.castView(view, R.id.tv_investment_moredetail_hkfs_left, "field 'tv_shzr_left'");
  }

  @Override public void reset(T target) {
    target.tv_qtje = null;
    target.tv_qxsj = null;
    target.tv_hkfs = null;
    target.tv_shzr = null;
    target.tv_shzr_left = null;
  }
}
