/*
 * Binds the four view fields of ActivityCenterMoreGiftShareActivity to views found in source, and
 * clears them again in reset. Each lookup goes through findRequiredView and then castView for the
 * field's type. A missing id makes the finder fail, quoting the field name.
 */
package com.welberel.financing.main.active.more;

import android.view.View;

import butterknife.ButterKnife;

import com.welberel.financing.R;

public class ActivityCenterMoreGiftShareActivity$$ViewInjector<T extends ActivityCenterMoreGiftShareActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_giftmoney_share, "field 'bt_giftmoney_share'");
    target.bt_giftmoney_share = finder.castView(view, R.id.bt_giftmoney_share, "field 'bt_giftmoney_share'");
    // The id tv_daylimit feeds the field daylimit, so the quoted name must follow the field and
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_daylimit, "field 'daylimit'");
    target.daylimit = finder.castView(view, R.id.tv_daylimit, "field 'daylimit'");
    view = finder.findRequiredView(source, R.id.tv_share_amount, "field 'tv_share_amount'");
    target.tv_share_amount = finder.castView(view, R.id.tv_share_amount, "field 'tv_share_amount'");
    view = finder.findRequiredView(source, R.id.tv_lucky_giftmoney_amount, "field 'tv_lucky_giftmoney_amount'");
    target.tv_lucky_giftmoney_amount = finder.castView(view, R.id.tv_lucky_giftmoney_amount, "field 'tv_lucky_giftmoney_amount'");
  }

  /**
   * Nulls exactly the four fields inject assigned.
   */
  @Override public void reset(T target) {
    target.bt_giftmoney_share = null;
    target.daylimit = null;
    target.tv_share_amount = null;
    target.tv_lucky_giftmoney_amount = null;
  }
}
