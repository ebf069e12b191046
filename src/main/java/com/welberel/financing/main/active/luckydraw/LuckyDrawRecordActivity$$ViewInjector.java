/*
 * Binds the five view fields of LuckyDrawRecordActivity to views found in source and clears them
 * again. inject looks each id up through the finder and casts the view to the field's type. If a
 * view is missing, findRequiredView fails and names the field in its quoted description.
 */
package com.welberel.financing.main.active.luckydraw;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class LuckyDrawRecordActivity$$ViewInjector<T extends LuckyDrawRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id and the field name differ: rv_sign_record_list feeds recyclerView. Renaming
    // either one means editing the id and the quoted text here.
    view = finder.findRequiredView(source, R.id.rv_sign_record_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_sign_record_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srl_sign_record, "field 'pullDownRefresh'");
    target.pullDownRefresh = finder.castView(view, R.id.srl_sign_record, "field 'pullDownRefresh'");
    view = finder.findRequiredView(source, R.id.note_sign_record_data, "field 'note_data'");
    target.note_data = finder.castView(view, R.id.note_sign_record_data, "field 'note_data'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_tip1'");
    target.tv_tip1 = finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_tip1'");
    view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_tip2'");
    target.tv_tip2 = finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_tip2'");
  }

  /**
   * Nulls the same five fields that inject set, so the activity must not touch them after a reset.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.pullDownRefresh = null;
    target.note_data = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
  }
}
