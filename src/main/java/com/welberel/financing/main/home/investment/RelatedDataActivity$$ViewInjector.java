/*
 * ButterKnife binder for RelatedDataActivity. inject looks up four required views by id: the list,
 * the empty-state container and its two text views. It casts each to its field's type and assigns
 * it, failing with the quoted field name if an id is missing from the layout. reset sets all four
 * fields back to null.
 */
package com.welberel.financing.main.home.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class RelatedDataActivity$$ViewInjector<T extends RelatedDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.rv_relate_data_list, "field 'mRecyclerView'"), R.id.rv_relate_data_list, "field 'mRecyclerView'");
    target.note_data = finder.castView((View)finder.findRequiredView(source, R.id.note_data, "field 'note_data'"), R.id.note_data, "field 'note_data'");
    target.tv_zwjl_ts = finder.castView((View)finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    target.tv_zwjl_tsy = finder.castView((View)finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'"), R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.note_data = null;
    target.tv_zwjl_ts = null;
    target.tv_zwjl_tsy = null;
  }
}
