/*
 * Binds the withdrawal screen's views into the fields of a LiquidActivity and clears them again.
 * inject looks up each view in source by its resource id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on target. reset nulls the same fields so the
 * activity no longer holds on to the views. Both methods must cover the same set of fields, so a
 * newly bound view needs a line in each.
 */
package com.welberel.financing.main.account.liquid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * Assigns the target's fields directly, so those fields must be visible from this package; T lets
 * the same binder serve LiquidActivity or a subclass.
 */
public class LiquidActivity$$ViewInjector<T extends LiquidActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails instead of returning null when the id is not in source, and the
   * quoted field description is the text used in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is followed by castView, which turns the plain View into the field's type, for
    // example LinearLayout or TextView.
    view = finder.findRequiredView(source, R.id.ll_withdraw_bankcard, "field 'll_withdraw_bankcard'");
    target.ll_withdraw_bankcard = finder.castView(view, R.id.ll_withdraw_bankcard, "field 'll_withdraw_bankcard'");
    view = finder.findRequiredView(source, R.id.ll_withdraw_branch_name, "field 'll_withdraw_branch_name'");
    target.ll_withdraw_branch_name = finder.castView(view, R.id.ll_withdraw_branch_name, "field 'll_withdraw_branch_name'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_bankname_zh, "field 'tv_withdraw_bankname_zh'");
    target.tv_withdraw_bankname_zh = finder.castView(view, R.id.tv_withdraw_bankname_zh, "field 'tv_withdraw_bankname_zh'");
    view = finder.findRequiredView(source, R.id.ll_withdraw_yue, "field 'll_withdraw_yue'");
    target.ll_withdraw_yue = finder.castView(view, R.id.ll_withdraw_yue, "field 'll_withdraw_yue'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_yue, "field 'tv_withdraw_yue'");
    target.tv_withdraw_yue = finder.castView(view, R.id.tv_withdraw_yue, "field 'tv_withdraw_yue'");
    view = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'et_withdraw_money'");
    target.et_withdraw_money = finder.castView(view, R.id.et_withdraw_money, "field 'et_withdraw_money'");
    view = finder.findRequiredView(source, R.id.bt_withdraw, "field 'bt_withdraw'");
    target.bt_withdraw = finder.castView(view, R.id.bt_withdraw, "field 'bt_withdraw'");
    view = finder.findRequiredView(source, R.id.im_withdraw_reduce, "field 'im_withdraw_reduce'");
    target.im_withdraw_reduce = finder.castView(view, R.id.im_withdraw_reduce, "field 'im_withdraw_reduce'");
    view = finder.findRequiredView(source, R.id.im_withdraw_plus, "field 'im_withdraw_plus'");
    target.im_withdraw_plus = finder.castView(view, R.id.im_withdraw_plus, "field 'im_withdraw_plus'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_weihao, "field 'tv_withdraw_weihao'");
    target.tv_withdraw_weihao = finder.castView(view, R.id.tv_withdraw_weihao, "field 'tv_withdraw_weihao'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_bankname, "field 'tv_withdraw_bankname'");
    target.tv_withdraw_bankname = finder.castView(view, R.id.tv_withdraw_bankname, "field 'tv_withdraw_bankname'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_describe, "field 'tv_withdraw_describe'");
    target.tv_withdraw_describe = finder.castView(view, R.id.tv_withdraw_describe, "field 'tv_withdraw_describe'");
    // These three fields are declared as plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view_withdraw_money, "field 'view_withdraw_money'");
    target.view_withdraw_money = view;
    view = finder.findRequiredView(source, R.id.view_withdraw_bank, "field 'view_withdraw_bank'");
    target.view_withdraw_bank = view;
    // The id looked up is lin_withdraw_khh while the field and its description use
    // view_withdraw_khh; the id has to match the @InjectView annotation on that field.
    view = finder.findRequiredView(source, R.id.lin_withdraw_khh, "field 'view_withdraw_khh'");
    target.view_withdraw_khh = view;
  }

  /**
   * Nulls exactly the fields set in inject and reads no views, so it can run after the layout is
   * gone.
   */
  @Override public void reset(T target) {
    target.ll_withdraw_bankcard = null;
    target.ll_withdraw_branch_name = null;
    target.tv_withdraw_bankname_zh = null;
    target.ll_withdraw_yue = null;
    target.tv_withdraw_yue = null;
    target.et_withdraw_money = null;
    target.bt_withdraw = null;
    target.im_withdraw_reduce = null;
    target.im_withdraw_plus = null;
    target.tv_withdraw_weihao = null;
    target.tv_withdraw_bankname = null;
    target.tv_withdraw_describe = null;
    target.view_withdraw_money = null;
    target.view_withdraw_bank = null;
    target.view_withdraw_khh = null;
  }
}
