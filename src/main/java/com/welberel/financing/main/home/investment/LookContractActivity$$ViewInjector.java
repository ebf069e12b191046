/*
 * ButterKnife binder: inject finds the required view rv_look_contract_list, casts it and assigns
 * it to mRecyclerView, and fails if the view is absent. reset clears that field.
 */
package com.welberel.financing.main.home.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class LookContractActivity$$ViewInjector<T extends LookContractActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.rv_look_contract_list, "field 'mRecyclerView'"), R.id.rv_look_contract_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
