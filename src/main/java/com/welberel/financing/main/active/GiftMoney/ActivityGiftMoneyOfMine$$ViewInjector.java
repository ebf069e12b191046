/*
 * Binds the five annotated view fields of ActivityGiftMoneyOfMine to their layout ids and clears
 * them on reset. Each view is required and is cast to its field's declared type, so the ids and
 * types must match the annotations on the activity.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ActivityGiftMoneyOfMine$$ViewInjector<T extends ActivityGiftMoneyOfMine> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in declaration order; the first missing id stops injection with an error that
   * names that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_money_tv_use, "field 'use'");
    target.use = finder.castView(view, R.id.gift_money_tv_use, "field 'use'");
    view = finder.findRequiredView(source, R.id.gift_money_tv_use_tip, "field 'useTip'");
    target.useTip = finder.castView(view, R.id.gift_money_tv_use_tip, "field 'useTip'");
    view = finder.findRequiredView(source, R.id.gift_money_profit, "field 'profit'");
    target.profit = finder.castView(view, R.id.gift_money_profit, "field 'profit'");
    view = finder.findRequiredView(source, R.id.gift_money_total, "field 'giftMoney'");
    target.giftMoney = finder.castView(view, R.id.gift_money_total, "field 'giftMoney'");
    view = finder.findRequiredView(source, R.id.gift_money_layout, "field 'giftMoneyAmountParent'");
    target.giftMoneyAmountParent = finder.castView(view, R.id.gift_money_layout, "field 'giftMoneyAmountParent'");
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  @Override public void reset(T target) {
    target.use = null;
    target.useTip = null;
    target.profit = null;
    target.giftMoney = null;
    target.giftMoneyAmountParent = null;
  }
}
