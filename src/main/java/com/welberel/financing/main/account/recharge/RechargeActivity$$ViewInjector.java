/*
 * Binds the eleven view fields of RechargeActivity to their views by resource id, and clears them
 * again. inject looks up each id in the source through the Finder and casts the view to the
 * field's declared type. reset sets those same fields back to null, so the activity stops holding
 * the views.
 */
package com.welberel.financing.main.account.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

// Generated code from Butter Knife. Do not modify!
public class RechargeActivity$$ViewInjector<T extends com.welberel.financing.main.account.recharge.RechargeActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when the id
   * is missing from the inflated layout. A layout that drops one of these ids therefore breaks
   * inject instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and the cast result is stored straight into the
    // target's package-visible field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_bancard_query, "field 'll_bancard_query'");
    target.ll_bancard_query = finder.castView(view, R.id.ll_bancard_query, "field 'll_bancard_query'");
    view = finder.findRequiredView(source, R.id.et_recharge_money, "field 'et_recharge_money'");
    target.et_recharge_money = finder.castView(view, R.id.et_recharge_money, "field 'et_recharge_money'");
    view = finder.findRequiredView(source, R.id.ll_recharge_bottom, "field 'll_recharge_bottom'");
    target.ll_recharge_bottom = finder.castView(view, R.id.ll_recharge_bottom, "field 'll_recharge_bottom'");
    view = finder.findRequiredView(source, R.id.bottom_recharge, "field 'bottom_recharge'");
    target.bottom_recharge = finder.castView(view, R.id.bottom_recharge, "field 'bottom_recharge'");
    view = finder.findRequiredView(source, R.id.bt_recharge, "field 'bt_recharge'");
    target.bt_recharge = finder.castView(view, R.id.bt_recharge, "field 'bt_recharge'");
    view = finder.findRequiredView(source, R.id.im_recharge_reduce, "field 'im_recharge_reduce'");
    target.im_recharge_reduce = finder.castView(view, R.id.im_recharge_reduce, "field 'im_recharge_reduce'");
    view = finder.findRequiredView(source, R.id.im_recharge_plus, "field 'im_recharge_plus'");
    target.im_recharge_plus = finder.castView(view, R.id.im_recharge_plus, "field 'im_recharge_plus'");
    view = finder.findRequiredView(source, R.id.tv_recharge_bankcard, "field 'tv_recharge_bankcard'");
    target.tv_recharge_bankcard = finder.castView(view, R.id.tv_recharge_bankcard, "field 'tv_recharge_bankcard'");
    view = finder.findRequiredView(source, R.id.tv_recharge_weihao, "field 'tv_recharge_weihao'");
    target.tv_recharge_weihao = finder.castView(view, R.id.tv_recharge_weihao, "field 'tv_recharge_weihao'");
    view = finder.findRequiredView(source, R.id.tv_show_limit_money, "field 'tv_show_limit_money'");
    target.tv_show_limit_money = finder.castView(view, R.id.tv_show_limit_money, "field 'tv_show_limit_money'");
    view = finder.findRequiredView(source, R.id.tv_recharge_content, "field 'tv_recharge_content'");
    target.tv_recharge_content = finder.castView(view, R.id.tv_recharge_content, "field 'tv_recharge_content'");
  }

  /**
   * Nulls every field that inject assigned; the list must stay in step with inject, or a view
   * reference is left behind after reset.
   */
  @Override public void reset(T target) {
    target.ll_bancard_query = null;
    target.et_recharge_money = null;
    target.ll_recharge_bottom = null;
    target.bottom_recharge = null;
    target.bt_recharge = null;
    target.im_recharge_reduce = null;
    target.im_recharge_plus = null;
    target.tv_recharge_bankcard = null;
    target.tv_recharge_weihao = null;
    target.tv_show_limit_money = null;
    target.tv_recharge_content = null;
  }
}
