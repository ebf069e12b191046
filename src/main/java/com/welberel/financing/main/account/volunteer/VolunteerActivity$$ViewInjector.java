/*
 * Binds the views of VolunteerActivity from a layout source into its eight fields by resource id,
 * and clears them again on reset.
 */
package com.welberel.financing.main.account.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * Typed to VolunteerActivity or a subclass, so the same binding serves either.
 */
public class VolunteerActivity$$ViewInjector<T extends com.welberel.financing.main.account.volunteer.VolunteerActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout given as source must contain all eight ids; castView
   * converts each result to the declared field type, such as RecyclerView or TextView, and names
   * the field if that fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_floatview, "field 'll_floatview'");
    target.ll_floatview = finder.castView(view, R.id.ll_floatview, "field 'll_floatview'");
    view = finder.findRequiredView(source, R.id.ll_volunteering, "field 'll_volunteering'");
    target.ll_volunteering = finder.castView(view, R.id.ll_volunteering, "field 'll_volunteering'");
    view = finder.findRequiredView(source, R.id.ll_volunteered, "field 'll_volunteered'");
    target.ll_volunteered = finder.castView(view, R.id.ll_volunteered, "field 'll_volunteered'");
    view = finder.findRequiredView(source, R.id.tv_volunteering, "field 'tv_volunteering'");
    target.tv_volunteering = finder.castView(view, R.id.tv_volunteering, "field 'tv_volunteering'");
    view = finder.findRequiredView(source, R.id.tv_volunteered, "field 'tv_volunteered'");
    target.tv_volunteered = finder.castView(view, R.id.tv_volunteered, "field 'tv_volunteered'");
    // tv_line is a plain View field, so it takes the found view without a cast.
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = view;
  }

  /**
   * Nulls all eight fields, leaving the activity without view references once reset runs.
   */
  @Override public void reset(T target) {
    target.ll_nodata = null;
    target.recyclerview = null;
    target.ll_floatview = null;
    target.ll_volunteering = null;
    target.ll_volunteered = null;
    target.tv_volunteering = null;
    target.tv_volunteered = null;
    target.tv_line = null;
  }
}
