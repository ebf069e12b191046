/*
 * Binds the month statistics screen's views to its fields for ButterKnife. inject looks up each of
 * six required views by id inside source, casts it to the target field's type and assigns it.
 * reset sets the same six fields back to null. The ids and field names here must match the
 * @InjectView annotations in MonthStatisticsActivity.
 */
package com.welberel.financing.main.home.earning.earningrecord.monthstatistic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class MonthStatisticsActivity$$ViewInjector<T extends MonthStatisticsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception naming the field when an id is absent from source, so
   * the layout must contain all six ids before inject runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_month_statistics_list, "field 'mRecyclerView'"), R.id.rv_month_statistics_list, "field 'mRecyclerView'");
    target.mSwipeRefreshWidget = finder.castView((View) finder.findRequiredView(source, R.id.srl_month_statistics, "field 'mSwipeRefreshWidget'"), R.id.srl_month_statistics, "field 'mSwipeRefreshWidget'");
    target.note_data = finder.castView((View) finder.findRequiredView(source, R.id.note_month_statistics_data, "field 'note_data'"), R.id.note_month_statistics_data, "field 'note_data'");
    target.tv_zwjl_ts = finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    target.tv_zwjl_tsy = finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'"), R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
    target.ll_note_wifi = finder.castView((View) finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'"), R.id.ll_note_wifi, "field 'll_note_wifi'");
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
