/*
 * Binds the ten views of the transfer details screen into the activity's package-visible fields
 * and clears them again. inject looks up each view by id in the given source and casts it to the
 * field's type. reset sets every one of those fields back to null, so the target holds no view
 * references after it runs.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.view.RoundProgressBar;

/**
 * 转让详情页的视图注入
 */
public class TransferDetailsActivity$$ViewInjector<T extends TransferDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field takes a find-then-cast pair. findRequiredView fails when an id is absent, so
     * every id listed must exist in the inflated layout. The quoted text only names the target
     * field for that failure message. The describe text view is stored in the field named
     * bt_describe, as declared on the activity.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rpb_transfer_details_progress_current, "field 'rpb_progress_current'");
        target.rpb_progress_current = finder.castView(view, R.id.rpb_transfer_details_progress_current, "field 'rpb_progress_current'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_progress_num_current, "field 'tv_progress_num_current'");
        target.tv_progress_num_current = finder.castView(view, R.id.tv_transfer_details_progress_num_current, "field 'tv_progress_num_current'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_total_amount, "field 'tv_total_amount'");
        target.tv_total_amount = finder.castView(view, R.id.tv_transfer_details_total_amount, "field 'tv_total_amount'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_limit, "field 'tv_limit'");
        target.tv_limit = finder.castView(view, R.id.tv_transfer_details_limit, "field 'tv_limit'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_transfer_details_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_account_balance, "field 'tv_account_balance'");
        target.tv_account_balance = finder.castView(view, R.id.tv_transfer_details_account_balance, "field 'tv_account_balance'");
        view = finder.findRequiredView(source, R.id.bt_transfer_details_total_submit, "field 'bt_submit'");
        target.bt_submit = finder.castView(view, R.id.bt_transfer_details_total_submit, "field 'bt_submit'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_describe, "field 'bt_describe'");
        target.bt_describe = finder.castView(view, R.id.tv_transfer_details_describe, "field 'bt_describe'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_instructions_top, "field 'tv_instructions_top'");
        target.tv_instructions_top = finder.castView(view, R.id.tv_transfer_details_instructions_top, "field 'tv_instructions_top'");
        view = finder.findRequiredView(source, R.id.tv_transfer_details_instructions_bottom, "field 'tv_instructions_bottom'");
        target.tv_instructions_bottom = finder.castView(view, R.id.tv_transfer_details_instructions_bottom, "field 'tv_instructions_bottom'");
    }

    /**
     * Clears exactly the fields set in inject. When a view is added to or removed from inject,
     * change this list to match, or the target keeps a reference to that view.
     */
    @Override public void reset(T target) {
        target.rpb_progress_current = null;
        target.tv_progress_num_current = null;
        target.tv_total_amount = null;
        target.tv_limit = null;
        target.tv_number = null;
        target.tv_account_balance = null;
        target.bt_submit = null;
        target.bt_describe = null;
        target.tv_instructions_top = null;
        target.tv_instructions_bottom = null;
    }
}
