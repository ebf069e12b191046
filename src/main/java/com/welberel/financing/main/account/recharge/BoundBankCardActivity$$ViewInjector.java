/*
 * Binds the activity's seventeen annotated view fields to views in its layout, and clears them
 * again. inject looks up each ID in source through the Finder, casts the view to the field's type
 * and stores it on the target. reset sets the same fields back to null. inject must run after the
 * layout is set, because every lookup uses findRequiredView, which makes ButterKnife throw when an
 * ID is absent.
 */
package com.welberel.financing.main.account.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

/**
 * The type bound lets the injector assign the activity's package-private fields directly. Because
 * of that, those fields cannot be made private without breaking this class.
 */
public class BoundBankCardActivity$$ViewInjector<T extends com.welberel.financing.main.account.recharge.BoundBankCardActivity> implements ButterKnife.Injector<T>{
  /**
   * source is the object the Finder searches; for ButterKnife.inject(this) that is the activity
   * itself. The last argument of each call describes the field, and ButterKnife puts it into its
   * error message when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bound_money_more, "field 'et_bound_money_more'");
    target.et_bound_money_more = finder.castView(view, R.id.et_bound_money_more, "field 'et_bound_money_more'");
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'et_bank_card'");
    target.et_bank_card = finder.castView(view, R.id.et_bank_card, "field 'et_bank_card'");
    view = finder.findRequiredView(source, R.id.et_input_real_name, "field 'et_input_real_name'");
    target.et_input_real_name = finder.castView(view, R.id.et_input_real_name, "field 'et_input_real_name'");
    view = finder.findRequiredView(source, R.id.et_bound_card, "field 'et_bound_card'");
    target.et_bound_card = finder.castView(view, R.id.et_bound_card, "field 'et_bound_card'");
    // The layout ID and the field name differ here, as they also do for tv_bankname, iv_bank_icon,
    // v_line, et_phone_two and v_bottom_line. The description string follows the field and the ID
    // follows the layout.
    view = finder.findRequiredView(source, R.id.et_add_bankcard_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_add_bankcard_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_show, "field 'tv_bank_card_show'");
    target.tv_bank_card_show = finder.castView(view, R.id.tv_bank_card_show, "field 'tv_bank_card_show'");
    view = finder.findRequiredView(source, R.id.tv_recharge_name, "field 'tv_recharge_name'");
    target.tv_recharge_name = finder.castView(view, R.id.tv_recharge_name, "field 'tv_recharge_name'");
    view = finder.findRequiredView(source, R.id.ll_name_and_card_show, "field 'll_name_and_card_show'");
    target.ll_name_and_card_show = finder.castView(view, R.id.ll_name_and_card_show, "field 'll_name_and_card_show'");
    // line_name is declared as a plain View, so the found view is stored without a castView step;
    // v_line and v_bottom_line below work the same way.
    view = finder.findRequiredView(source, R.id.line_name, "field 'line_name'");
    target.line_name = view;
    view = finder.findRequiredView(source, R.id.rel_recharge_name, "field 'rel_recharge_name'");
    target.rel_recharge_name = finder.castView(view, R.id.rel_recharge_name, "field 'rel_recharge_name'");
    view = finder.findRequiredView(source, R.id.bt_bound_next_more, "field 'bt_bound_next_more'");
    target.bt_bound_next_more = finder.castView(view, R.id.bt_bound_next_more, "field 'bt_bound_next_more'");
    view = finder.findRequiredView(source, R.id.tv_add_bankcard_bankname, "field 'tv_bankname'");
    target.tv_bankname = finder.castView(view, R.id.tv_add_bankcard_bankname, "field 'tv_bankname'");
    view = finder.findRequiredView(source, R.id.iv_add_bankcard_icon, "field 'iv_bank_icon'");
    target.iv_bank_icon = finder.castView(view, R.id.iv_add_bankcard_icon, "field 'iv_bank_icon'");
    view = finder.findRequiredView(source, R.id.v_add_bankcard_phone_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.et_add_bankcard_phone_two, "field 'et_phone_two'");
    target.et_phone_two = finder.castView(view, R.id.et_add_bankcard_phone_two, "field 'et_phone_two'");
    view = finder.findRequiredView(source, R.id.ll_bdyhk_bottom, "field 'll_bdyhk_bottom'");
    target.ll_bdyhk_bottom = finder.castView(view, R.id.ll_bdyhk_bottom, "field 'll_bdyhk_bottom'");
    view = finder.findRequiredView(source, R.id.v_bangding_bottom_line, "field 'v_bottom_line'");
    target.v_bottom_line = view;
  }

  /**
   * Nulls every reference that inject set, so the activity stops holding those views. Any field
   * read after reset finds null until inject runs again.
   */
  @Override public void reset(T target) {
    target.et_bound_money_more = null;
    target.et_bank_card = null;
    target.et_input_real_name = null;
    target.et_bound_card = null;
    target.et_phone = null;
    target.tv_bank_card_show = null;
    target.tv_recharge_name = null;
    target.ll_name_and_card_show = null;
    target.line_name = null;
    target.rel_recharge_name = null;
    target.bt_bound_next_more = null;
    target.tv_bankname = null;
    target.iv_bank_icon = null;
    target.v_line = null;
    target.et_phone_two = null;
    target.ll_bdyhk_bottom = null;
    target.v_bottom_line = null;
  }
}
