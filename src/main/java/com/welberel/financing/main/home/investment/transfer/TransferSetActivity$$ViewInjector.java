/*
 * Looks up each view of the transfer settings screen by resource id in the given source and stores
 * it in the matching package-private field of a TransferSetActivity. reset clears those same
 * fields. The activity's onCreate triggers inject through ButterKnife.inject(this), so the fields
 * are filled before its own setup code reads them.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.view.TuneWheel;

public class TransferSetActivity$$ViewInjector<T extends TransferSetActivity> implements ButterKnife.Injector<T> {
    /**
     * Every view is required, so ButterKnife's finder throws, naming the field in its message,
     * when an id is missing from the layout. A layout change that drops one of these ids therefore
     * fails here rather than later as a null field. castView converts each view to the field's
     * declared type, which is TuneWheel for the ruler.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_transfer_set_submit, "field 'bt_submit'");
        target.bt_submit = finder.castView(view, R.id.bt_transfer_set_submit, "field 'bt_submit'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_instructions, "field 'tv_instructions'");
        target.tv_instructions = finder.castView(view, R.id.tv_transfer_set_instructions, "field 'tv_instructions'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_transfer_set_amount, "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_limit, "field 'tv_limit'");
        target.tv_limit = finder.castView(view, R.id.tv_transfer_set_limit, "field 'tv_limit'");
        view = finder.findRequiredView(source, R.id.tw_transfer_set_ruler, "field 'tw_ruler'");
        target.tw_ruler = finder.castView(view, R.id.tw_transfer_set_ruler, "field 'tw_ruler'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_transfer_set_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_copy, "field 'tv_copy'");
        target.tv_copy = finder.castView(view, R.id.tv_transfer_set_copy, "field 'tv_copy'");
        view = finder.findRequiredView(source, R.id.tv_transfer_set_out_rate, "field 'tv_out_rate'");
        target.tv_out_rate = finder.castView(view, R.id.tv_transfer_set_out_rate, "field 'tv_out_rate'");
    }

    /**
     * Drops every view reference so the target stops holding views from the layout.
     */
    @Override public void reset(T target) {
        target.bt_submit = null;
        target.tv_instructions = null;
        target.tv_amount = null;
        target.tv_limit = null;
        target.tw_ruler = null;
        target.tv_count = null;
        target.tv_copy = null;
        target.tv_out_rate = null;
    }
}
