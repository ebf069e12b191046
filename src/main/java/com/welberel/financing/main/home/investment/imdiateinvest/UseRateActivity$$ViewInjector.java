/*
 * Binds six fields of UseRateActivity to views from a layout. For each field it looks up the view
 * by resource id in source and then casts it to the field's type. The quoted field name is passed
 * along so that a lookup or cast error names the field involved. reset nulls the same six fields,
 * so the target no longer refers to those views once it is unbound.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class UseRateActivity$$ViewInjector<T extends UseRateActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is the required lookup, which fails instead of returning null when the
        // id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.rv_sign_record_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_sign_record_list, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.srl_sign_record, "field 'mSwipeRefreshWidget'");
        target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.srl_sign_record, "field 'mSwipeRefreshWidget'");
        view = (View) finder.findRequiredView(source, R.id.note_sign_record_data, "field 'note_data'");
        target.note_data = (LinearLayout) finder.castView(view, R.id.note_sign_record_data, "field 'note_data'");
        view = (View) finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        target.tv_zwjl_ts = (TextView) finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        view = (View) finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        target.tv_zwjl_tsy = (TextView) finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        view = (View) finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
        target.ll_note_wifi = (LinearLayout) finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
    }

    /**
     * This method must clear exactly the fields that inject assigns; a field left out would keep
     * its view referenced.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshWidget = null;
        target.note_data = null;
        target.tv_zwjl_ts = null;
        target.tv_zwjl_tsy = null;
        target.ll_note_wifi = null;
    }
}
