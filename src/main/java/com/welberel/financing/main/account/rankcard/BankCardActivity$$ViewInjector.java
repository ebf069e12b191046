/*
 * Fills BankCardActivity's list field for ButterKnife: inject finds the required view with id
 * recyclerView_mybankcard in the source and casts it into mRecyclerView, and reset sets that field
 * back to null.
 */
package com.welberel.financing.main.account.rankcard;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class BankCardActivity$$ViewInjector<T extends BankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_mybankcard, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_mybankcard, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
