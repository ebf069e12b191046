/*
 * Binds the history screen's list, its pull-to-refresh container, the empty-data note, two text
 * views and the network-error note by resource id, and clears all six fields on reset. The
 * activity calls inject right after setContentView and before initViews reads these fields, so
 * each id must exist in that layout.
 */
package com.welberel.financing.main.home.investment.investlist;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class InvestHistoricalRecordActivity$$ViewInjector<T extends InvestHistoricalRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_invest_historical_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_invest_historical_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_invest_historical, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.srl_invest_historical, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.note_invest_historical_data, "field 'note_data'");
    target.note_data = finder.castView(view, R.id.note_invest_historical_data, "field 'note_data'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    target.tv_zwjl_ts = finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
    target.tv_zwjl_tsy = finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
    // The activity makes ll_note_wifi clickable to reload after a network failure, so a missing id
    // here throws in inject before that listener is ever set.
    view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
    target.ll_note_wifi = finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.note_data = null;
    target.tv_zwjl_ts = null;
    target.tv_zwjl_tsy = null;
    target.ll_note_wifi = null;
  }
}
