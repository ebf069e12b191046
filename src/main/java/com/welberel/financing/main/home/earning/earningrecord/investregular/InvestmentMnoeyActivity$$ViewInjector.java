/*
 * Binds the eight view fields of the regular-investment list screen to views looked up by id, and
 * clears them again. inject resolves each field through the finder from the given source and casts
 * it to the field's declared type. reset sets the same eight fields back to null, so it pairs with
 * inject once the views are no longer needed.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class InvestmentMnoeyActivity$$ViewInjector<T extends com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyActivity>
		implements ButterKnife.Injector<T> {
	/**
	 * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes
	 * ButterKnife throw with the quoted field description instead of leaving the field null. The
	 * same description is passed to castView, so a type mismatch names the same field.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.mRecyclerView = finder.castView(
				(View) finder.findRequiredView(source, R.id.listview,
						"field 'mRecyclerView'"), R.id.listview,
				"field 'mRecyclerView'");
		target.mSwipeRefreshWidget = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'"),
				R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
		target.note_data = finder.castView(
				(View) finder.findRequiredView(source, R.id.note_data,
						"field 'note_data'"), R.id.note_data,
				"field 'note_data'");
		target.tv_zwjl_ts = finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_zwjl_ts,
						"field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts,
				"field 'tv_zwjl_ts'");
		target.tv_zwjl_tsy = finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_zwjl_tsy,
						"field 'tv_zwjl_tsy'"), R.id.tv_zwjl_tsy,
				"field 'tv_zwjl_tsy'");
		target.tv_total_amount = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.tv_investmentmoney_regular_total_amount,
						"field 'tv_total_amount'"),
				R.id.tv_investmentmoney_regular_total_amount,
				"field 'tv_total_amount'");
		target.tv_total_revenue = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.tv_investmentmoney_regular_total_revenue,
						"field 'tv_total_revenue'"),
				R.id.tv_investmentmoney_regular_total_revenue,
				"field 'tv_total_revenue'");
		target.ll_note_wifi = finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_note_wifi,
						"field 'll_note_wifi'"), R.id.ll_note_wifi,
				"field 'll_note_wifi'");
	}

	/**
	 * Dropping these references means the target no longer holds the views, and any later use of
	 * these fields sees null.
	 */
	@Override
	public void reset(T target) {
		target.mRecyclerView = null;
		target.mSwipeRefreshWidget = null;
		target.note_data = null;
		target.tv_zwjl_ts = null;
		target.tv_zwjl_tsy = null;
		target.tv_total_amount = null;
		target.tv_total_revenue = null;
		target.ll_note_wifi = null;
	}
}
