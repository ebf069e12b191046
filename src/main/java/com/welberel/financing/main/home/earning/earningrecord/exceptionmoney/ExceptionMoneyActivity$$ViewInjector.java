/*
 * Binds the list activity's views by id and clears them again. inject looks up the recycler view,
 * the swipe-refresh container, the empty-state layout with its two texts and button, and the
 * network-failure layout, and stores each in the matching field of the target. reset undoes this
 * by nulling the same fields.
 */
package com.welberel.financing.main.home.earning.earningrecord.exceptionmoney;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ExceptionMoneyActivity$$ViewInjector<T extends ExceptionMoneyActivity> implements ButterKnife.Injector<T> {
    /**
     * For each of the seven fields, findRequiredView looks the id up in source and castView
     * converts the result to the field's declared type. The quoted field name is used in
     * ButterKnife's error message when a view is missing or has the wrong type, so inject fails
     * fast rather than leaving a field null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_exception_money_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_exception_money_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.srl_exception_money, "field 'mSwipeRefreshWidget'");
        target.mSwipeRefreshWidget = finder.castView(view, R.id.srl_exception_money, "field 'mSwipeRefreshWidget'");
        view = finder.findRequiredView(source, R.id.note_exception_money_data, "field 'note_data'");
        target.note_data = finder.castView(view, R.id.note_exception_money_data, "field 'note_data'");
        view = finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        target.tv_zwjl_ts = finder.castView(view, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
        view = finder.findRequiredView(source, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        target.tv_zwjl_tsy = finder.castView(view, R.id.tv_zwjl_tsy, "field 'tv_zwjl_tsy'");
        view = finder.findRequiredView(source, R.id.bt_hqtyj, "field 'bt_hqtyj'");
        target.bt_hqtyj = finder.castView(view, R.id.bt_hqtyj, "field 'bt_hqtyj'");
        view = finder.findRequiredView(source, R.id.ll_note_wifi, "field 'll_note_wifi'");
        target.ll_note_wifi = finder.castView(view, R.id.ll_note_wifi, "field 'll_note_wifi'");
    }

    /**
     * Nulls every field that inject assigns, so the target no longer holds references to the
     * views.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshWidget = null;
        target.note_data = null;
        target.tv_zwjl_ts = null;
        target.tv_zwjl_tsy = null;
        target.bt_hqtyj = null;
        target.ll_note_wifi = null;
    }
}
