/*
 * Binds the list screen's view fields to layout views by id on inject, and drops those references
 * on reset. Each lookup goes through findRequiredView, so inject fails if the layout lacks any of
 * these ids. castView fails if the view found has another type, and the quoted field name appears
 * in either error.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class MyRegularListActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.transfer.MyRegularListActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this) in onCreate, after setContentView, so every field is
   * set before initView uses it.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mRecyclerView'"), R.id.listview, "field 'mRecyclerView'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.note_data = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.note_data, "field 'note_data'"), R.id.note_data, "field 'note_data'");
    target.tv_zwjl_ts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    target.tv_zwjl_tsy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'"), R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
  }

  /**
   * Clears every bound field so the activity no longer holds views after a reset; code reading
   * these fields afterwards gets null.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.note_data = null;
    target.tv_zwjl_ts = null;
    target.tv_zwjl_tsy = null;
  }
}
