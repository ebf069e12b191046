/*
 * Copies six views from the activity's layout into CreditorMatchActivity's fields, and clears them
 * again. inject looks up each id with findRequiredView, then castView checks its type, so a
 * missing id or a view of the wrong type fails with a message naming the field. reset nulls the
 * same six fields so the views can be released. The fields must stay non-private and keep these
 * names for the assignments to compile.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class CreditorMatchActivity$$ViewInjector<T extends CreditorMatchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_creditor_match_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_creditor_match_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_creditor_match, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.srl_creditor_match, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.note_creditor_match_data, "field 'note_data'");
    target.note_data = (LinearLayout) finder.castView(view, R.id.note_creditor_match_data, "field 'note_data'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    target.tv_zwjl_ts = (TextView) finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
    target.tv_zwjl_tsy = (TextView) finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
    view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
    target.ll_note_wifi = (LinearLayout) finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
  }

  /**
   * After reset, any listener or response handler in the activity that still runs would throw,
   * since each one touches these fields.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.note_data = null;
    target.tv_zwjl_ts = null;
    target.tv_zwjl_tsy = null;
    target.ll_note_wifi = null;
  }
}
