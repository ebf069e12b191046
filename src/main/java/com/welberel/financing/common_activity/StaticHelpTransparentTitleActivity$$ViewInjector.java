/*
 * Binds the views of StaticHelpTransparentTitleActivity: inject looks up each id in the source,
 * casts the view to the field's type and stores it on the target, and reset clears the same five
 * fields. findRequiredView fails, quoting the field description, when an id is missing, so the
 * layout must contain all five views when ButterKnife.inject runs.
 */
package com.welberel.financing.common_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class StaticHelpTransparentTitleActivity$$ViewInjector<T extends com.welberel.financing.common_activity.StaticHelpTransparentTitleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_left_parent_rela, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.common_title_left_parent_rela, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.common_title_right_parent_rela, "field 'rl_share'");
    target.rl_share = finder.castView(view, R.id.common_title_right_parent_rela, "field 'rl_share'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Only drops the references; listeners already set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.rl_back = null;
    target.rl_share = null;
    target.webView = null;
    target.ll_title = null;
    target.tv_title = null;
  }
}
