/*
 * Binds MyBankCardActivity's three view fields from the inflated layout and clears them again.
 * inject looks each view up by resource id, which fails with the quoted field name if the view is
 * absent, then casts it to the field's type; reset nulls the same fields.
 */
package com.welberel.financing.main.account.rankcard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class MyBankCardActivity$$ViewInjector<T extends MyBankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unbind_tip, "field 'tv_unbind_tip'");
    target.tv_unbind_tip = finder.castView(view, R.id.tv_unbind_tip, "field 'tv_unbind_tip'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The field tv_unbind is bound from the tv_my_bankcard_unbind id, so renaming either side
    // means changing this line and the field's annotation together.
    view = finder.findRequiredView(source, R.id.tv_my_bankcard_unbind, "field 'tv_unbind'");
    target.tv_unbind = finder.castView(view, R.id.tv_my_bankcard_unbind, "field 'tv_unbind'");
  }

  @Override public void reset(T target) {
    target.tv_unbind_tip = null;
    target.mRecyclerView = null;
    target.tv_unbind = null;
  }
}
