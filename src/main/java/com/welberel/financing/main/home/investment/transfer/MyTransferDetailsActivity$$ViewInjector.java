/*
 * Binds the transfer detail screen's eleven view fields to layout views by id on inject, and
 * clears them on reset. Every lookup goes through findRequiredView, so inject fails as soon as one
 * id is absent from the inflated layout. castView fails if the view found is not assignable to
 * TextView, and the quoted field name identifies the field in either error.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class MyTransferDetailsActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.transfer.MyTransferDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this) in onCreate, after setContentView, so all ids are
   * looked up in the activity_my_transfer_details content view.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_name, "field 'tv_name'"), R.id.tv_my_transfer_details_name, "field 'tv_name'");
    target.tv_total_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_total_amount, "field 'tv_total_amount'"), R.id.tv_my_transfer_details_total_amount, "field 'tv_total_amount'");
    target.tv_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_rate, "field 'tv_rate'"), R.id.tv_my_transfer_details_rate, "field 'tv_rate'");
    target.tv_limit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_limit, "field 'tv_limit'"), R.id.tv_my_transfer_details_limit, "field 'tv_limit'");
    target.tv_existing_revenue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_existing_revenue, "field 'tv_existing_revenue'"), R.id.tv_my_transfer_details_existing_revenue, "field 'tv_existing_revenue'");
    target.tv_transfer_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_transfer_amount, "field 'tv_transfer_amount'"), R.id.tv_my_transfer_details_transfer_amount, "field 'tv_transfer_amount'");
    target.tv_retained = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_retained, "field 'tv_retained'"), R.id.tv_my_transfer_details_retained, "field 'tv_retained'");
    target.tv_out_earnings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_out_earnings, "field 'tv_out_earnings'"), R.id.tv_my_transfer_details_out_earnings, "field 'tv_out_earnings'");
    target.tv_out_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_out_rate, "field 'tv_out_rate'"), R.id.tv_my_transfer_details_out_rate, "field 'tv_out_rate'");
    // bt_submit is bound as a TextView, so the layout view only needs to be a TextView or a
    // subclass such as Button.
    target.bt_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_my_transfer_details_submit, "field 'bt_submit'"), R.id.bt_my_transfer_details_submit, "field 'bt_submit'");
    // tv_instructions is the view the countdown writes to on each tick and hides when it finishes.
    target.tv_instructions = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_transfer_details_instructions, "field 'tv_instructions'"), R.id.tv_my_transfer_details_instructions, "field 'tv_instructions'");
  }

  /**
   * Nulls every field so the activity keeps no view references after a reset; any later read of
   * these fields gets null.
   */
  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_total_amount = null;
    target.tv_rate = null;
    target.tv_limit = null;
    target.tv_existing_revenue = null;
    target.tv_transfer_amount = null;
    target.tv_retained = null;
    target.tv_out_earnings = null;
    target.tv_out_rate = null;
    target.bt_submit = null;
    target.tv_instructions = null;
  }
}
