/*
 * Binds the recycler view and the swipe refresh layout of a NotificationActivity by their layout
 * ids, and sets both back to null in reset. Each view is found with findRequiredView on source and
 * cast with castView to the field's type before it is stored.
 */
package com.welberel.financing.main.home.notification;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class NotificationActivity$$ViewInjector<T extends NotificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
