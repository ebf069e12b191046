/*
 * Binds the nine annotated view fields of ActivityGiftMoneyDetail to the views with matching ids,
 * and clears them again. inject finds each required view through the finder, which errors out if
 * the id is absent, and casts it to the field's declared type. reset nulls the same fields so that
 * a discarded target keeps no view references. The ids and field names here must stay in step with
 * the @InjectView annotations on the activity.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.main.account.accountdetail.RoundImageView;

public class ActivityGiftMoneyDetail$$ViewInjector<T extends ActivityGiftMoneyDetail> implements ButterKnife.Injector<T> {
  /**
   * source is what the finder searches, here the activity itself when ButterKnife.inject(this)
   * runs. Each lookup is paired with a cast, so an id that points at the wrong widget type fails
   * here rather than at first use. The quoted text only names the field in error messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_parent, "field 'itemParent'");
    target.itemParent = finder.castView(view, R.id.item_parent, "field 'itemParent'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_head, "field 'senderHeadImg'");
    target.senderHeadImg = finder.castView(view, R.id.gift_money_detail_head, "field 'senderHeadImg'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.gift_money_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_money, "field 'amountMoney'");
    target.amountMoney = finder.castView(view, R.id.gift_money_detail_money, "field 'amountMoney'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_moneyunit, "field 'amountMoneyUnit'");
    target.amountMoneyUnit = finder.castView(view, R.id.gift_money_detail_moneyunit, "field 'amountMoneyUnit'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_money_already_take, "field 'alreadyTake'");
    target.alreadyTake = finder.castView(view, R.id.gift_money_detail_money_already_take, "field 'alreadyTake'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_money_already_take2, "field 'alreadyTake2'");
    target.alreadyTake2 = finder.castView(view, R.id.gift_money_detail_money_already_take2, "field 'alreadyTake2'");
    view = finder.findRequiredView(source, R.id.gift_money_detail_tomydetail_link, "field 'toMydetailLink'");
    target.toMydetailLink = finder.castView(view, R.id.gift_money_detail_tomydetail_link, "field 'toMydetailLink'");
    view = finder.findRequiredView(source, R.id.link_linearlayout, "field 'linkLinearlayout'");
    target.linkLinearlayout = finder.castView(view, R.id.link_linearlayout, "field 'linkLinearlayout'");
  }

  /**
   * Clears every field that inject sets, in the same order; a binding added above needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.itemParent = null;
    target.senderHeadImg = null;
    target.name = null;
    target.amountMoney = null;
    target.amountMoneyUnit = null;
    target.alreadyTake = null;
    target.alreadyTake2 = null;
    target.toMydetailLink = null;
    target.linkLinearlayout = null;
  }
}
