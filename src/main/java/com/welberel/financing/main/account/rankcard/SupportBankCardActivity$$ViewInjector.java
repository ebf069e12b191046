/*
 * Binds SupportBankCardActivity's list view and retry layout from their resource ids, failing with
 * the quoted field name if either is missing; reset nulls both fields again.
 */
package com.welberel.financing.main.account.rankcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SupportBankCardActivity$$ViewInjector<T extends SupportBankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The ListView field mRecyclerView is bound from the recyclerView_mybankcard id.
    view = finder.findRequiredView(source, R.id.recyclerView_mybankcard, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_mybankcard, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
    target.ll_note_wifi = finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.ll_note_wifi = null;
  }
}
