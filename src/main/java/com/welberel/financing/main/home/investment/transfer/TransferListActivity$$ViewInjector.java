/*
 * Binds the thirteen views from TransferListActivity's layout to the activity's package-private
 * fields, and nulls them again. inject looks up each id in source through the Finder, passing a
 * description of the field for use if the view is missing, and then casts the view to the field's
 * type. ButterKnife.inject(this) in the activity reaches this class through its "$$ViewInjector"
 * name, so each id and field here must match the @InjectView annotations there.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The bound on T lets the same injector serve any subclass of the activity.
 */
public class TransferListActivity$$ViewInjector<T extends TransferListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The string names the field, so a missing or wrongly typed view can be traced to the field it
    // was meant for.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mRecyclerView'"), R.id.listview, "field 'mRecyclerView'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.note_data = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.note_data, "field 'note_data'"), R.id.note_data, "field 'note_data'");
    target.tv_zwjl_ts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'"), R.id.tv_zwjl_ts, "field 'tv_zwjl_ts'");
    // Field names do not follow the ids here, e.g. rl_submit is bound to rl_transfer_list_submit.
    // Renaming an id means changing both this line and the annotation.
    target.rl_submit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_transfer_list_submit, "field 'rl_submit'"), R.id.rl_transfer_list_submit, "field 'rl_submit'");
    target.bt_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_transfer_list_submit, "field 'bt_submit'"), R.id.bt_transfer_list_submit, "field 'bt_submit'");
    target.mLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_trasfer_list, "field 'mLinearLayout'"), R.id.ll_trasfer_list, "field 'mLinearLayout'");
    target.mRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_trasfer_list_top, "field 'mRelativeLayout'"), R.id.rl_trasfer_list_top, "field 'mRelativeLayout'");
    // line is a plain View, so no cast is needed and castView is skipped.
    target.line = (View) finder.findRequiredView(source, R.id.v_trasfer_list_line, "field 'line'");
    target.tv_default = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_list_default, "field 'tv_default'"), R.id.tv_transfer_list_default, "field 'tv_default'");
    target.tv_limit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_default_list_limit, "field 'tv_limit'"), R.id.tv_transfer_default_list_limit, "field 'tv_limit'");
    target.tv_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_list_rate, "field 'tv_rate'"), R.id.tv_transfer_list_rate, "field 'tv_rate'");
    target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_default_list_money, "field 'tv_money'"), R.id.tv_transfer_default_list_money, "field 'tv_money'");
  }

  /**
   * Nulls exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.note_data = null;
    target.tv_zwjl_ts = null;
    target.rl_submit = null;
    target.bt_submit = null;
    target.mLinearLayout = null;
    target.mRelativeLayout = null;
    target.line = null;
    target.tv_default = null;
    target.tv_limit = null;
    target.tv_rate = null;
    target.tv_money = null;
  }
}
