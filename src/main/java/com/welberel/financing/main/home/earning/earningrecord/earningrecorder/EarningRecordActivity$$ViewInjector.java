/*
 * Binds the views of EarningRecordActivity's layout to its fields and clears them again. inject
 * looks up each id in source, casts the view to the field's type and assigns it, so it must run
 * after the layout is set. reset sets the same six fields back to null.
 */
package com.welberel.financing.main.home.earning.earningrecord.earningrecorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * View injector for EarningRecordActivity.
 *
 * @param <T> the EarningRecordActivity
 */
public class EarningRecordActivity$$ViewInjector<T extends EarningRecordActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails with an error naming the field in the quoted text when an id is
     * absent, so a layout missing any of these six views stops injection at that view.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_earning_record_list, "field 'mRecyclerView'");
        activity.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_earning_record_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.srl_earning_record, "field 'mSwipeRefreshWidget'");
        activity.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.srl_earning_record, "field 'mSwipeRefreshWidget'");
        view = finder.findRequiredView(source, R.id.note_earning_record_data, "field 'note_data'");
        activity.note_data = (LinearLayout) finder.castView(view, R.id.note_earning_record_data, "field 'note_data'");
        view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        activity.tv_zwjl_ts = (TextView) finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        activity.tv_zwjl_tsy = (TextView) finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
        activity.ll_note_wifi = (LinearLayout) finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
    }

    /**
     * Drops the activity's references to its views so they are not kept after unbinding.
     */
    @Override
    public void reset(T activity) {
        activity.mRecyclerView = null;
        activity.mSwipeRefreshWidget = null;
        activity.note_data = null;
        activity.tv_zwjl_ts = null;
        activity.tv_zwjl_tsy = null;
        activity.ll_note_wifi = null;
    }

}
