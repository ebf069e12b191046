/*
 * Binds SuccessOtherActivity's nine view fields to views in its layout, and sets them back to null
 * in reset.
 */
package com.welberel.financing.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class SuccessOtherActivity$$ViewInjector implements ButterKnife.Injector<SuccessOtherActivity> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from source, and
   * castView fails when the view does not fit the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final SuccessOtherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_response_result, "field 'tv_response_result'");
    target.tv_response_result = finder.castView(view, R.id.tv_response_result, "field 'tv_response_result'");
    view = finder.findRequiredView(source, R.id.tv_response_result_time, "field 'tv_response_result_time'");
    target.tv_response_result_time = finder.castView(view, R.id.tv_response_result_time, "field 'tv_response_result_time'");
    view = finder.findRequiredView(source, R.id.top_1_tv, "field 'top_1_tv'");
    target.top_1_tv = finder.castView(view, R.id.top_1_tv, "field 'top_1_tv'");
    view = finder.findRequiredView(source, R.id.top_2_tv, "field 'top_2_tv'");
    target.top_2_tv = finder.castView(view, R.id.top_2_tv, "field 'top_2_tv'");
    view = finder.findRequiredView(source, R.id.content_1_tv, "field 'content_1_tv'");
    target.content_1_tv = finder.castView(view, R.id.content_1_tv, "field 'content_1_tv'");
    view = finder.findRequiredView(source, R.id.content_2_tv, "field 'content_2_tv'");
    target.content_2_tv = finder.castView(view, R.id.content_2_tv, "field 'content_2_tv'");
    view = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // view_top and view_bottom are declared as plain View, so the found view is assigned without
    // castView.
    target.view_top = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Clears the same nine fields that inject sets; keep both lists matching when adding a view.
   */
  @Override public void reset(SuccessOtherActivity target) {
    target.tv_response_result = null;
    target.tv_response_result_time = null;
    target.top_1_tv = null;
    target.top_2_tv = null;
    target.content_1_tv = null;
    target.content_2_tv = null;
    target.view_top = null;
    target.view_bottom = null;
    target.btn_submit = null;
  }
}
