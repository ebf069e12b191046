/*
 * Binds the activity's thirteen view fields to views looked up by id in source, and clears them
 * again. inject fetches each view with findRequiredView, which fails with an error naming the
 * quoted field if the id is not in the layout, then casts it to the field's declared type through
 * castView. reset nulls exactly the same fields, so both methods have to change together when a
 * view field is added or removed.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * ButterKnife locates this injector from the target class name plus the $$ViewInjector suffix, and
 * the type bound lets subclasses of the activity reuse it.
 */
public class InvestmentMoneyCurrentActivity$$ViewInjector<T extends com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity>
        implements ButterKnife.Injector<T> {
    /**
     * ButterKnife.inject(activity) passes the activity as both target and source, so lookups
     * search its content view and can only succeed after setContentView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.listview,"field 'mRecyclerView'"), R.id.listview, "field 'mRecyclerView'");
        target.mSwipeRefreshWidget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
        target.note_data = finder.castView((View) finder.findRequiredView(source, R.id.note_data, "field 'note_data'"), R.id.note_data, "field 'note_data'");
        // The layout id and the field name differ here; the quoted description is only the text
        // used in the error when the view is missing.
        target.bt_tgsy = finder.castView((View) finder.findRequiredView(source, R.id.bt_investentmoney_current_tgsy, "field 'bt_tgsy'"), R.id.bt_investentmoney_current_tgsy, "field 'bt_tgsy'");
        target.tv_zwjl_ts = finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        target.tv_zwjl_tsy = finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'"), R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        target.ll_note_wifi = finder.castView((View) finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'"), R.id.ll_note_wifi, "field 'll_note_wifi'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_investentmoney_current_name, "field 'tv_name'"), R.id.tv_investentmoney_current_name, "field 'tv_name'");
        target.tv_remainday = finder.castView((View) finder.findRequiredView(source, R.id.tv_investentmoney_current_remainday, "field 'tv_remainday'"), R.id.tv_investentmoney_current_remainday, "field 'tv_remainday'");
        target.tv_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_investentmoney_current_status, "field 'tv_status'"), R.id.tv_investentmoney_current_status, "field 'tv_status'");
        target.tv_startdate = finder.castView((View) finder.findRequiredView(source, R.id.tv_investentmoney_current_startdate, "field 'tv_startdate'"), R.id.tv_investentmoney_current_startdate, "field 'tv_startdate'");
        target.tv_rate = finder.castView((View) finder.findRequiredView(source, R.id.tv_investentmoney_current_rate, "field 'tv_rate'"), R.id.tv_investentmoney_current_rate, "field 'tv_rate'");
        target.ll_addrate_card = finder.castView((View) finder.findRequiredView(source, R.id.ll_investentmoney_current_addrate_card, "field 'll_addrate_card'"), R.id.ll_investentmoney_current_addrate_card, "field 'll_addrate_card'");
    }

    /**
     * Drops every view reference so the target stops holding views once its layout is gone.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshWidget = null;
        target.note_data = null;
        target.bt_tgsy = null;
        target.tv_zwjl_ts = null;
        target.tv_zwjl_tsy = null;
        target.ll_note_wifi = null;
        target.tv_name = null;
        target.tv_remainday = null;
        target.tv_status = null;
        target.tv_startdate = null;
        target.tv_rate = null;
        target.ll_addrate_card = null;
    }
}
