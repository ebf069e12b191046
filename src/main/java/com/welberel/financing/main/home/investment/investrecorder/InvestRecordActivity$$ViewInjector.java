/*
 * Binds the view fields of InvestRecordActivity by id for ButterKnife. inject looks up each
 * required view in source, casts it to the field's declared type and assigns it, with one pair of
 * calls per field. reset sets the same seven fields back to null. The activity calls
 * ButterKnife.inject(this) right after setContentView, so every id here must exist in that layout.
 */
package com.welberel.financing.main.home.investment.investrecorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class InvestRecordActivity$$ViewInjector<T extends com.welberel.financing.main.home.investment.investrecorder.InvestRecordActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView call fails when its id is absent from source, and the quoted text
	 * names the field in that error. The id, the field and the text must therefore be changed
	 * together.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.listview, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
		target.mSwipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
		view = finder.findRequiredView(source, R.id.note_data, "field 'note_data'");
		target.note_data = finder.castView(view, R.id.note_data, "field 'note_data'");
		view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
		target.tv_zwjl_ts = finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
		view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
		target.tv_zwjl_tsy = finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
		view = finder.findRequiredView(source, R.id.tv_invest_record_title_date, "field 'tv_title_date'");
		target.tv_title_date = finder.castView(view, R.id.tv_invest_record_title_date, "field 'tv_title_date'");
		view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
		target.ll_note_wifi = finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
	}

	/**
	 * Must null exactly the fields that inject sets, so adding a binding means adding it in both
	 * methods.
	 */
	@Override public void reset(T target) {
		target.mRecyclerView = null;
		target.mSwipeRefreshWidget = null;
		target.note_data = null;
		target.tv_zwjl_ts = null;
		target.tv_zwjl_tsy = null;
		target.tv_title_date = null;
		target.ll_note_wifi = null;
	}
}
